// Stand-in for the host application: the cursor gate, in percent of the record.
package tek.apps.dso.sda;

public class PositionGate {
    private double startPosition = 0.0;
    private double stopPosition = 100.0;

    public double getStartPosition() {
        return startPosition;
    }

    public double getStopPosition() {
        return stopPosition;
    }
}
