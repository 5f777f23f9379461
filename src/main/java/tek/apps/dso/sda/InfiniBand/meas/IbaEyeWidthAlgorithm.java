/*
 * Wraps the shared eye width algorithm in an InfiniBand class that only forwards the measurement.
 */
package tek.apps.dso.sda.InfiniBand.meas;

import tek.apps.dso.sda.meas.EyeWidthAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class IbaEyeWidthAlgorithm extends EyeWidthAlgorithm {

	public IbaEyeWidthAlgorithm(AbstractMeasurement measurement) {
		super(measurement);
	}
    
}
