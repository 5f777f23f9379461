// Stand-in for the host application: the "Eye Opening" algorithm (results put in by a test or a try).
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public class EyeOpenAlgorithm extends SdaAlgorithm {
    public EyeOpenAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "Eye Opening", "s");
    }
}
