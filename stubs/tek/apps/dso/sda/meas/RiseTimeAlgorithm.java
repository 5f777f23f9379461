// Stand-in for the host application: the "Rise Time" algorithm (results put in by a test or a try).
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public class RiseTimeAlgorithm extends SdaAlgorithm {
    public RiseTimeAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "Rise Time", "s");
    }
}
