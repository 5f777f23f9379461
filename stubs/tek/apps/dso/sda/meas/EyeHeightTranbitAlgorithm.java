// Stand-in for the host application: the "Eye Height Transition Bits" algorithm (results put in by a test or a try).
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public class EyeHeightTranbitAlgorithm extends SdaAlgorithm {
    public EyeHeightTranbitAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "Eye Height Transition Bits", "V", SdaResults.EYE_STAT_NAMES);
    }
}
