// Stand-in for the host application: the sequencer; one pass executes the selected algorithm
// and fires "sequencerState" ("Sequencing", then "Ready").
package tek.apps.dso.sda.control;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Properties;

import tek.apps.dso.sda.meas.CompositeAlgorithm;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.ModuleInterface;
import tek.apps.dso.sda.model.ModuleModel;
import tek.util.SaveRecallIniFormatInterface;

public class SdaSequencer implements SaveRecallIniFormatInterface {
    private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private SdaSequencingState sequencingState = new SdaSequencingState();
    private String sequencingMode = "FreeRun";
    private String activeStateName = "Ready";

    public void startSequencing() {
        ModuleInterface module = ModuleModel.getInstance().getActiveModule();
        setActiveStateName("Sequencing");
        if (null != module) module.disableComponentsForSequencing();
        try {
            ((SdaAlgorithm) SdaMeasurement.getInstance().getAlgorithm()).execute();
        } finally {
            setActiveStateName("Ready");
            if (null != module) module.enableComponentsAfterSequencing();
        }
    }

    private void setActiveStateName(String state) {
        String old = activeStateName;
        activeStateName = state;
        pcs.firePropertyChange("sequencerState", old, state);
    }

    public String getActiveStateName() {
        return activeStateName;
    }

    public void resetMeasurement() {
        CompositeAlgorithm.getInstance().reset();
    }

    public String getSequencingMode() {
        return sequencingMode;
    }

    public void setSequencingMode(String mode) {
        sequencingMode = mode;
    }

    public SdaSequencingState getSdaSequencingState() {
        return sequencingState;
    }

    public void setDefaultProperties(Properties props) {
        props.setProperty("sequencingMode", "FreeRun");
    }

    public void setProperties(Properties props) {
        props.setProperty("sequencingMode", sequencingMode);
    }

    public void loadProperties(Properties props) {
        setSequencingMode(props.getProperty("sequencingMode"));
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}
