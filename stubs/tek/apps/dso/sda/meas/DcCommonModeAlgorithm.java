// Stand-in for the host application: the "CM Voltage" algorithm (results put in by a test or a try).
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public class DcCommonModeAlgorithm extends SdaAlgorithm {
    public DcCommonModeAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "CM Voltage", "V");
    }
}
