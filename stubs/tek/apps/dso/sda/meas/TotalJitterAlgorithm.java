// Stand-in for the host application: the "Total Jitter" algorithm (results put in by a test or a try).
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public class TotalJitterAlgorithm extends SdaAlgorithm {
    public TotalJitterAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "Total Jitter", "s");
    }
}
