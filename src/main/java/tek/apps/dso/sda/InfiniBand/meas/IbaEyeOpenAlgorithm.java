/*
 * Wraps the shared eye opening algorithm in an InfiniBand class that only forwards the
 * measurement.
 */
package tek.apps.dso.sda.InfiniBand.meas;

import tek.apps.dso.sda.meas.EyeOpenAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class IbaEyeOpenAlgorithm extends EyeOpenAlgorithm {

	public IbaEyeOpenAlgorithm(AbstractMeasurement measurement) {
		super(measurement);
	}
    
}
