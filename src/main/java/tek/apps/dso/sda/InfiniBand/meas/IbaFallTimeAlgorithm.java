/*
 * Reuses the shared fall time algorithm for InfiniBand, overriding only getName so that it returns
 * "Fall Time".
 */
package tek.apps.dso.sda.InfiniBand.meas;

import tek.apps.dso.sda.meas.FallTimeAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class IbaFallTimeAlgorithm extends FallTimeAlgorithm {

	public IbaFallTimeAlgorithm(AbstractMeasurement measurement) {
		super(measurement);
	}
	
	public String getName(){
		return "Fall Time";
	}

}
