/*
 * Gives InfiniBand a differential voltage class backed by DifferentialCyCyPkPkVoltageAlgorithm,
 * adding nothing beyond passing the measurement to its parent.
 */
package tek.apps.dso.sda.InfiniBand.meas;

import tek.apps.dso.sda.meas.DifferentialCyCyPkPkVoltageAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class IbaDifferentialVoltageAlgorithm extends DifferentialCyCyPkPkVoltageAlgorithm {

	public IbaDifferentialVoltageAlgorithm(AbstractMeasurement measurement) {
		super(measurement);
	}
    
}
