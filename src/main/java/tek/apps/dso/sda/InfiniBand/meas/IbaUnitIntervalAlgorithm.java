/*
 * Reuses the shared unit interval algorithm for InfiniBand, overriding only getName so that it
 * returns "Unit Interval".
 */
package tek.apps.dso.sda.InfiniBand.meas;

import tek.apps.dso.sda.meas.UnitIntervalAlgorithm;
import tek.dso.meas.AbstractMeasurement;

public class IbaUnitIntervalAlgorithm extends UnitIntervalAlgorithm {

	public IbaUnitIntervalAlgorithm(AbstractMeasurement measurement) {
		super(measurement);
	}
	
	public String getName(){
		return "Unit Interval";
	}
    
}
