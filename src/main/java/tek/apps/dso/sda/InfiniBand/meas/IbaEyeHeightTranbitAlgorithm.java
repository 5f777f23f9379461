/*
 * Wraps the shared transition-bit eye height algorithm in an InfiniBand class that only forwards
 * the measurement to it.
 */
package tek.apps.dso.sda.InfiniBand.meas;

import tek.apps.dso.sda.meas.EyeHeightTranbitAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class IbaEyeHeightTranbitAlgorithm extends EyeHeightTranbitAlgorithm {

	public IbaEyeHeightTranbitAlgorithm(AbstractMeasurement measurement) {
		super(measurement);
	}
    
}
