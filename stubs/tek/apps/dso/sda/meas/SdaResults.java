// Stand-in for the host application: the statistics of one algorithm; a test or a try fills them.
package tek.apps.dso.sda.meas;

import java.util.Arrays;

import tek.apps.dso.sda.interfaces.ResultsInterface;
import tek.dso.meas.MeasurementAlgorithm;

public class SdaResults implements ResultsInterface {
    public static final String[] STAT_NAMES = {"Mean", "StdDev", "Max", "Min", "Pk-Pk", "Population"};
    public static final String[] EYE_STAT_NAMES = {"Mean", "StdDev", "Max", "Min", "Pk-Pk", "Population",
                                                   "Mask UI Count", "Mask Hits"};

    private MeasurementAlgorithm parent;
    private String units;
    private String[] names;
    private Object[] current;
    private Object[] all;

    SdaResults(MeasurementAlgorithm parent, String units, String[] names) {
        this.parent = parent;
        this.units = units;
        this.names = names;
        clear();
    }

    /** Puts in the values of the current acquisition and of all acquisitions, in name order. */
    public synchronized void setResults(double[] currentValues, double[] allValues) {
        for (int i = 0; i < names.length; i++) {
            current[i] = Double.valueOf(currentValues[i]);
            all[i] = Double.valueOf(allValues[i]);
        }
    }

    synchronized void clear() {
        current = new Object[names.length];
        all = new Object[names.length];
        Arrays.fill(current, Double.valueOf(0.0));
        Arrays.fill(all, Double.valueOf(0.0));
    }

    public synchronized boolean isPopulationZero() {
        return ((Double) getAllResult("Population")).doubleValue() == 0.0;
    }

    public String getUnits() {
        return units;
    }

    public synchronized Object[] getCurrentResults() {
        return current.clone();
    }

    public synchronized Object[] getAllResults() {
        return all.clone();
    }

    public synchronized Object getAllResult(String statName) {
        int index = getIndexOfStatNamed(statName);
        return index < 0 ? null : all[index];
    }

    public String[] getAllNames() {
        return names;
    }

    public String[] getCurrentNames() {
        return names;
    }

    public boolean isAllResultsActive() {
        return true;
    }

    public boolean isCurrentStats() {
        return true;
    }

    public int getIndexOfStatNamed(String statName) {
        return Arrays.asList(names).indexOf(statName);
    }

    public MeasurementAlgorithm getParent() {
        return parent;
    }
}
