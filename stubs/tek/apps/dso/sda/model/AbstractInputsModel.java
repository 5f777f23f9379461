// Stand-in for the host application: the input sources (live channels, references or files).
package tek.apps.dso.sda.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Properties;

import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.util.SaveRecallIniFormatInterface;

public abstract class AbstractInputsModel implements InputsInterface, SaveRecallIniFormatInterface {
    private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private String sourceType = "Live";
    private String differentialChannelSource = "Ch1";
    private String dPlusMinusChannelSource = "Ch1, Ch3";
    private String differentialFileName = "";
    private String dPlusFileName = "";
    private String dMinusFileName = "";
    private boolean singleEnded = false;

    protected AbstractInputsModel() {
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String type) {
        String old = sourceType;
        sourceType = type;
        pcs.firePropertyChange("sourceType", old, type);
    }

    public boolean isSingleEnded() {
        return singleEnded;
    }

    public void setSingleEnded(boolean singleEnded) {
        this.singleEnded = singleEnded;
    }

    public String getDifferentialChannelSource() {
        return differentialChannelSource;
    }

    public void setDifferentialChannelSource(String source) {
        String old = differentialChannelSource;
        differentialChannelSource = source;
        pcs.firePropertyChange("differentialChannelSource", old, source);
    }

    /** The pair is "D+, D-", for example "Ch1, Ch3". */
    public void setSEDPlusDMinusChannelsSourceString(String pair) {
        String old = dPlusMinusChannelSource;
        dPlusMinusChannelSource = pair;
        pcs.firePropertyChange("dPlusMinusChannelSource", old, pair);
    }

    public String[] getDPlusMinusSrcArrayForCombinedSource() {
        String[] legs = dPlusMinusChannelSource.split(",");
        return new String[] {legs[0].trim(), legs.length > 1 ? legs[1].trim() : null};
    }

    public String getDPlusSource() {
        return getDPlusMinusSrcArrayForCombinedSource()[0];
    }

    public String getDifferentialFileName() {
        return differentialFileName;
    }

    public void setDifferentialFileName(String name) {
        String old = differentialFileName;
        differentialFileName = name;
        pcs.firePropertyChange("differentialFileName", old, name);
    }

    public String getDPlusFileName() {
        return dPlusFileName;
    }

    public void setDPlusFileName(String name) {
        String old = dPlusFileName;
        dPlusFileName = name;
        pcs.firePropertyChange("dPlusFileName", old, name);
    }

    public String getDMinusFileName() {
        return dMinusFileName;
    }

    public void setDMinusFileName(String name) {
        String old = dMinusFileName;
        dMinusFileName = name;
        pcs.firePropertyChange("dMinusFileName", old, name);
    }

    public void setDefaultProperties(Properties props) {
        props.setProperty("sourceType", "Live");
        props.setProperty("differentialChannelSource", "Ch1");
        props.setProperty("dPlusMinusChannelSource", "Ch1, Ch3");
        props.setProperty("differentialFileName", "");
        props.setProperty("dPlusFileName", "");
        props.setProperty("dMinusFileName", "");
    }

    public void setProperties(Properties props) {
        props.setProperty("sourceType", sourceType);
        props.setProperty("differentialChannelSource", differentialChannelSource);
        props.setProperty("dPlusMinusChannelSource", dPlusMinusChannelSource);
        props.setProperty("differentialFileName", differentialFileName);
        props.setProperty("dPlusFileName", dPlusFileName);
        props.setProperty("dMinusFileName", dMinusFileName);
    }

    public void loadProperties(Properties props) {
        setSourceType(props.getProperty("sourceType"));
        setDifferentialChannelSource(props.getProperty("differentialChannelSource"));
        setSEDPlusDMinusChannelsSourceString(props.getProperty("dPlusMinusChannelSource"));
        setDifferentialFileName(props.getProperty("differentialFileName"));
        setDPlusFileName(props.getProperty("dPlusFileName"));
        setDMinusFileName(props.getProperty("dMinusFileName"));
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}
