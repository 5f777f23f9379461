/*
 * Wraps the shared non-transition-bit eye height algorithm in an InfiniBand class that only
 * forwards the measurement to it.
 */
package tek.apps.dso.sda.InfiniBand.meas;

import tek.apps.dso.sda.meas.EyeHeightNonTranbitAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class IbaEyeHeightNonTranbitAlgorithm extends EyeHeightNonTranbitAlgorithm {

	public IbaEyeHeightNonTranbitAlgorithm(AbstractMeasurement measurement) {
		super(measurement);
	}
}
