/*
 * Wraps the shared eye height algorithm in an InfiniBand class that only forwards the measurement.
 */
package tek.apps.dso.sda.InfiniBand.meas;

import tek.apps.dso.sda.meas.EyeHeightAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class IbaEyeHeightAlgorithm extends EyeHeightAlgorithm {

	public IbaEyeHeightAlgorithm(AbstractMeasurement measurement) {
		super(measurement);
	}
    
}
