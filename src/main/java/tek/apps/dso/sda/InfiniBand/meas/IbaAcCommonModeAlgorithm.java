/*
 * Gives InfiniBand its own AC common-mode RMS class that passes the measurement straight to the
 * parent.
 */
package tek.apps.dso.sda.InfiniBand.meas;

import tek.apps.dso.sda.meas.AcCommonModeRMSAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class IbaAcCommonModeAlgorithm extends AcCommonModeRMSAlgorithm {

	public IbaAcCommonModeAlgorithm(AbstractMeasurement measurement) {
		super(measurement);
	}
    
}
