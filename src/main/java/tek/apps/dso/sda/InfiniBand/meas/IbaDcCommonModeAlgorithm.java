/*
 * Reuses the shared DC common-mode algorithm for InfiniBand, changing only the reported name,
 * which becomes "CM Voltage".
 */
package tek.apps.dso.sda.InfiniBand.meas;

import tek.apps.dso.sda.meas.DcCommonModeAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class IbaDcCommonModeAlgorithm extends DcCommonModeAlgorithm {

	public IbaDcCommonModeAlgorithm(AbstractMeasurement measurement) {
		super(measurement);
	}
	
	
	public String getName(){
		return "CM Voltage";
	}	
    
}
