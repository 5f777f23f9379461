// Stand-in for the host application: the "Eye Height Non-Transition Bits" algorithm (results put in by a test or a try).
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public class EyeHeightNonTranbitAlgorithm extends SdaAlgorithm {
    public EyeHeightNonTranbitAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "Eye Height Non-Transition Bits", "V", SdaResults.EYE_STAT_NAMES);
    }
}
