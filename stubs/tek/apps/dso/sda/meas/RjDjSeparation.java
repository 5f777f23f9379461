// Stand-in for the host application: the "RjDj Separation" algorithm (results put in by a test or a try).
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;

public class RjDjSeparation extends SdaAlgorithm {
    public RjDjSeparation(AbstractMeasurement measurement) {
        super(measurement, "RjDj Separation", "s");
    }
}
