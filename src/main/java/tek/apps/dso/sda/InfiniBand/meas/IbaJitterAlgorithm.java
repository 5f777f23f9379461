/*
 * Reuses the shared jitter algorithm for InfiniBand, overriding only getName so that it returns
 * "Jitter @ BER".
 */
package tek.apps.dso.sda.InfiniBand.meas;

import tek.apps.dso.sda.meas.JitterAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class IbaJitterAlgorithm extends JitterAlgorithm {

	public IbaJitterAlgorithm(AbstractMeasurement measurement) {
		super(measurement);
	}
	
	public String getName(){
		return "Jitter @ BER";
	}
    
}
