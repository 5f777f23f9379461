/*
 * Defines the InfiniBand rise/fall time measurement on top of SdaAlgorithm. It returns the same
 * NAME for both getDisplayName and getName, and offers two plot types plus the name "measTrans"
 * through getMatlabMeasName. The constructor marks all four crossing kinds on the Vdiff waveform
 * crossings as required. execute and reset only defer to the parent.
 */
package tek.apps.dso.sda.InfiniBand.meas;

import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.WaveformCrossings;
import tek.dso.meas.AbstractMeasurement;

public class IbaTransAlgorithm extends SdaAlgorithm {

    public static final String PLOT_TYPE_ARRAY[] = new String[]{"Time Trend","Histogram"};
	
	public static final String NAME = "Rise/Fall Time";
	
	private static final String MATLAB_MEAS_NAME = "measTrans";
	
    public IbaTransAlgorithm(AbstractMeasurement measurement) {
        super(measurement);
        // If getting or configuring the crossings fails, the error is only printed. The object is
        // still built, and some crossing flags may be left unset.
        try {
            WaveformCrossings vdiff = getVdiff();
            vdiff.setHighNegCrossRequired(true);    
            vdiff.setHighPosCrossRequired(true);                
            vdiff.setLowNegCrossRequired(true);                
            vdiff.setLowPosCrossRequired(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	public String getDisplayName() {
    	return NAME;
	}

	public String getName() {
    	return NAME;
    }
	
    public String[] getPlotNameArray() {
        return PLOT_TYPE_ARRAY;
    }
	
	public String getMatlabMeasName() {
		return MATLAB_MEAS_NAME;
	}
    
	public void execute() {
		super.execute();
	}

    public void reset() {
    	super.reset();
	}
}
