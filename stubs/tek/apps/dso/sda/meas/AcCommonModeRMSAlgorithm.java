// Stand-in for the host application: the "AC CM RMS Voltage" algorithm (results put in by a test or a try).
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public class AcCommonModeRMSAlgorithm extends SdaAlgorithm {
    public AcCommonModeRMSAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "AC CM RMS Voltage", "V");
    }
}
