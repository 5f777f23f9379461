/*
 * Reuses the shared deterministic jitter algorithm unchanged, giving InfiniBand a separate class
 * that only forwards the measurement to its parent.
 */
package tek.apps.dso.sda.InfiniBand.meas;

import tek.apps.dso.sda.meas.DeterministicJitterAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class IbaDeterministicJitterAlgorithm extends DeterministicJitterAlgorithm {

	public IbaDeterministicJitterAlgorithm(AbstractMeasurement measurement) {
		super(measurement);
	}
    
}
