// Stand-in for the host application: the "Unit Interval" algorithm (results put in by a test or a try).
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public class UnitIntervalAlgorithm extends SdaAlgorithm {
    public UnitIntervalAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "Unit Interval", "s");
    }
}
