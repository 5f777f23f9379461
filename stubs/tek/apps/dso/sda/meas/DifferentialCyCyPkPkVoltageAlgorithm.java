// Stand-in for the host application: the "Differential Amplitude" algorithm (results put in by a test or a try).
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public class DifferentialCyCyPkPkVoltageAlgorithm extends SdaAlgorithm {
    public DifferentialCyCyPkPkVoltageAlgorithm(AbstractMeasurement measurement) {
        super(measurement, "Differential Amplitude", "V");
    }
}
