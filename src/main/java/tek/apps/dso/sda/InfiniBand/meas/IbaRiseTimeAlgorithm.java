/*
 * Reuses the shared rise time algorithm for InfiniBand, overriding only getName so that it returns
 * "Rise Time".
 */
package tek.apps.dso.sda.InfiniBand.meas;

import tek.apps.dso.sda.meas.RiseTimeAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class IbaRiseTimeAlgorithm extends RiseTimeAlgorithm {

	public IbaRiseTimeAlgorithm(AbstractMeasurement measurement) {
		super(measurement);
	}
	
	public String getName(){
		return "Rise Time";
	}
}
