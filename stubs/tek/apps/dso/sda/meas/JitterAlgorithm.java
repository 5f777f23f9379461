// Stand-in for the host application: the "Jitter @ BER" algorithm (results put in by a test or a try).
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public class JitterAlgorithm extends SdaAlgorithm {
    public JitterAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "Jitter @ BER", "s");
    }
}
