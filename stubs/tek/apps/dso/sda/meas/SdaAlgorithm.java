// Stand-in for the host application: an analysis algorithm; the scope analysis itself is not
// rebuilt, its results are put in through getResults() by a test or a try.
package tek.apps.dso.sda.meas;

import tek.dso.meas.AbstractMeasurement;
import tek.dso.meas.MeasurementAlgorithm;

public class SdaAlgorithm extends MeasurementAlgorithm {
    private WaveformCrossings vdiff = new WaveformCrossings();
    private SdaResults results;
    private boolean reset = true;

    public SdaAlgorithm(AbstractMeasurement measurement) {
        this(measurement, "", "s");
    }

    protected SdaAlgorithm(AbstractMeasurement measurement, String name, String units) {
        this(measurement, name, units, SdaResults.STAT_NAMES);
    }

    protected SdaAlgorithm(AbstractMeasurement measurement, String name, String units, String[] statNames) {
        super(name);
        results = new SdaResults(this, units, statNames);
    }

    public WaveformCrossings getVdiff() {
        return vdiff;
    }

    public String getDisplayName() {
        return getName();
    }

    public String[] getPlotNameArray() {
        return new String[0];
    }

    public String getMatlabMeasName() {
        return "";
    }

    public void execute() {
        System.out.println("execute: " + getName());
        reset = false;
    }

    public void reset() {
        results.clear();
        reset = true;
    }

    public boolean isReset() {
        return reset;
    }

    public SdaResults getResults() {
        return results;
    }
}
