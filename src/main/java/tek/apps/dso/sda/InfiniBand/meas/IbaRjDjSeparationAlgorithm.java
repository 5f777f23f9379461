/*
 * Wraps the shared RjDjSeparation algorithm in an InfiniBand class that only forwards the
 * measurement.
 */
package tek.apps.dso.sda.InfiniBand.meas;

import tek.apps.dso.sda.meas.RjDjSeparation;
import tek.dso.meas.AbstractMeasurement;

public class IbaRjDjSeparationAlgorithm extends RjDjSeparation {

	public IbaRjDjSeparationAlgorithm(AbstractMeasurement measurement) {
		super(measurement);
	}
    
}
