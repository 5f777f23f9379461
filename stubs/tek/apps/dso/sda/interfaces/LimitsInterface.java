// Stand-in for the host application: the limits of a module.
package tek.apps.dso.sda.interfaces;

public interface LimitsInterface {
    public MeasurementLimitsInterface getLimitsForMeasStat(String measName, String statName);
}
