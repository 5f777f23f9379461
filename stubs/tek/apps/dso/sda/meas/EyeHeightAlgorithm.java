// Stand-in for the host application: the "Eye Height" algorithm (results put in by a test or a try).
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public class EyeHeightAlgorithm extends SdaAlgorithm {
    public EyeHeightAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "Eye Height", "V", SdaResults.EYE_STAT_NAMES);
    }
}
