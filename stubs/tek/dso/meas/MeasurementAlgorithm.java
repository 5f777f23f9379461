// Stand-in for the host application: base of a measurement algorithm, known by its name.
package tek.dso.meas;

public abstract class MeasurementAlgorithm {
    private String name;

    protected MeasurementAlgorithm(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
