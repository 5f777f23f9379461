// Stand-in for the host application: the "TIE Jitter" algorithm (results put in by a test or a try).
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public class DataTIEAlgorithm extends SdaAlgorithm {
    public DataTIEAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "TIE Jitter", "s");
    }
}
