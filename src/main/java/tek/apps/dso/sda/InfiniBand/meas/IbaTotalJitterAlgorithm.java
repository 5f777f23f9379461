/*
 * Wraps the shared total jitter algorithm in an InfiniBand class that only forwards the
 * measurement to its parent.
 */
package tek.apps.dso.sda.InfiniBand.meas;

import tek.apps.dso.sda.meas.TotalJitterAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class IbaTotalJitterAlgorithm extends TotalJitterAlgorithm {

	public IbaTotalJitterAlgorithm(AbstractMeasurement measurement) {
		super(measurement);
	}
}
