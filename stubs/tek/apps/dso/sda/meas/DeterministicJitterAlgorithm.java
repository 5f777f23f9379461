// Stand-in for the host application: the "Deterministic Jitter" algorithm (results put in by a test or a try).
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public class DeterministicJitterAlgorithm extends SdaAlgorithm {
    public DeterministicJitterAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "Deterministic Jitter", "s");
    }
}
