/*
 * Holds the InfiniBand defaults: both transition-bit flags off, high, mid and low levels of 0.4, 0
 * and -0.4 around a zero mid, 0.03 hysteresis, test point TP1 and plot rendering "On".
 */
package tek.apps.dso.sda.InfiniBand.interfaces;

public interface IBDefaultValues {
	
	public static final boolean DEFAULT_RISE_FALL_TRANS_BITS = false; 
	public static final boolean DEFAULT_AMPLITUDE_TRANS_BITS = false; 
	public static final double DEFAULT_HIGH_LEVEL = 0.400;
	public static final double DEFAULT_MID_LEVEL  = 0.000;
	public static final double DEFAULT_LOW_LEVEL  = -0.400;
	public static final double DEFAULT_HYSTERESIS = 0.030;
	public static final String DEFAULT_TEST_POINT = "TP1";
	public static final String DEFAULT_PLOT_REP_RENDERING = "On";
	
}
