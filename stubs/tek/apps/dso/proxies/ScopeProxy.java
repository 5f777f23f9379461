// Stand-in for the host application: one pretend scope; it keeps the settings it is given and
// measures nothing.
package tek.apps.dso.proxies;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ScopeProxy extends AbstractGpibProxy implements AcquisitionSystemInterface, WaveformAccessInterface,
        VerticalSystemInterface, HorizontalSystemInterface, WfmpreSystemInterface {
    private Set sourcesOn = new HashSet();
    private Map verticalScales = new HashMap();
    private double horizontalScale = 2.0e-9;
    private int recordLength = 5000;
    private int pointOffset = 0;
    private int dataStart = 1;
    private String repetState = "0";
    private int numAcq = 0;
    private String stopCondition = "RUNSTOP";
    private String acquisitionState = "STOP";

    ScopeProxy() {
        sourcesOn.add("Ch1");
    }

    public boolean isTDS6000() {
        return false;
    }

    public String getRepetState() {
        return repetState;
    }

    public void setRepetState(String state) {
        repetState = state;
    }

    public int getNumAcq() {
        return numAcq;
    }

    public void setStopCondition(String condition) {
        stopCondition = condition;
    }

    public void setAcquisitionState(String state) {
        acquisitionState = state;
        if ("RUN".equals(state)) {
            numAcq++;
            System.out.println("scope: acquire (" + stopCondition + ")");
        }
    }

    public boolean isSourceReference(String source) {
        return source.startsWith("Ref");
    }

    public boolean isSourceOn(String source) {
        return sourcesOn.contains(source);
    }

    public void turnOnSource(String source) throws SourceInvalidException {
        if (!source.matches("(Ch|Ref)[1-4]")) throw new SourceInvalidException(source);
        sourcesOn.add(source);
    }

    public double getScaleForChannel(String channel) {
        Double scale = (Double) verticalScales.get(channel);
        return null == scale ? 0.1 : scale.doubleValue();
    }

    public void setScaleForChannel(String channel, double voltsPerDivision) {
        verticalScales.put(channel, Double.valueOf(voltsPerDivision));
    }

    public double getHorizontalScale() {
        return horizontalScale;
    }

    public void setHorizontalScale(double secondsPerDivision) {
        horizontalScale = secondsPerDivision;
    }

    public int getRecordLength(String source) {
        return recordLength;
    }

    public void setDataStart(int start) {
        dataStart = start;
    }

    public int getPt_off(String source) {
        return pointOffset;
    }
}
