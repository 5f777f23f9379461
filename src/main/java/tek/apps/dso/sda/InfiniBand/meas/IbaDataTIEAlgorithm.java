/*
 * Wraps the shared data TIE algorithm in an InfiniBand class that only forwards the measurement to
 * its parent.
 */
package tek.apps.dso.sda.InfiniBand.meas;

import tek.apps.dso.sda.meas.DataTIEAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class IbaDataTIEAlgorithm extends DataTIEAlgorithm {

	public IbaDataTIEAlgorithm(AbstractMeasurement measurement) {
		super(measurement);
	}

}
