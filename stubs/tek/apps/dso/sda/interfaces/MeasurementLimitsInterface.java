// Stand-in for the host application: the limits of one statistic.
package tek.apps.dso.sda.interfaces;

public interface MeasurementLimitsInterface {
}
