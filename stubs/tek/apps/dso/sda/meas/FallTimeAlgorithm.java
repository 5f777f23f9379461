// Stand-in for the host application: the "Fall Time" algorithm (results put in by a test or a try).
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public class FallTimeAlgorithm extends SdaAlgorithm {
    public FallTimeAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "Fall Time", "s");
    }
}
