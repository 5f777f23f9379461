// Stand-in for the host application: the "Eye Width" algorithm (results put in by a test or a try).
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public class EyeWidthAlgorithm extends SdaAlgorithm {
    public EyeWidthAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "Eye Width", "s");
    }
}
