// Stand-in for the host application: the measurement that keeps the available, the active and
// the selected algorithms, and fires "measurementActivated"/"measurementDeactivated".
package tek.apps.dso.sda.meas;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import tek.dso.meas.AbstractMeasurement;
import tek.dso.meas.MeasurementAlgorithm;
import tek.util.SaveRecallIniFormatInterface;

public class SdaMeasurement extends AbstractMeasurement implements AlgorithmSelectionInterface, SaveRecallIniFormatInterface {
    private static SdaMeasurement instance = null;
    private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private Hashtable availableAlgorithms = new Hashtable();
    private List activeAlgorithms = new ArrayList();
    private MeasurementAlgorithm selectedAlgorithm;

    private SdaMeasurement() {
        addAlgorithm(new RefLevelsAlgorithm());
        addAlgorithm(CompositeAlgorithm.getInstance());
        selectedAlgorithm = CompositeAlgorithm.getInstance();
    }

    public static synchronized SdaMeasurement getInstance() {
        if (null == instance) instance = new SdaMeasurement();
        return instance;
    }

    public static AlgorithmSelectionInterface getSelectionInstance() {
        return getInstance();
    }

    public synchronized void addAlgorithm(MeasurementAlgorithm algorithm) {
        availableAlgorithms.put(algorithm.getName(), algorithm);
    }

    public synchronized void removeAlgorithm(MeasurementAlgorithm algorithm) {
        deactivateAlgorithm(algorithm.getName());
        availableAlgorithms.remove(algorithm.getName());
    }

    public List getActiveAlgorithms() {
        return activeAlgorithms;
    }

    public Hashtable getAvailableAlgorithms() {
        return availableAlgorithms;
    }

    public MeasurementAlgorithm getAlgorithm() {
        return selectedAlgorithm;
    }

    public MeasurementAlgorithm getAlgorithmNamed(String name) {
        return (MeasurementAlgorithm) availableAlgorithms.get(name);
    }

    public void selectAlgorithmNamed(String name) {
        if (availableAlgorithms.containsKey(name)) selectedAlgorithm = getAlgorithmNamed(name);
    }

    public void activateAlgorithm(String name) {
        MeasurementAlgorithm algorithm = getAlgorithmNamed(name);
        if (null == algorithm || activeAlgorithms.contains(algorithm)) return;
        activeAlgorithms.add(algorithm);
        pcs.firePropertyChange("measurementActivated", null, name);
    }

    public void deactivateAlgorithm(String name) {
        if (activeAlgorithms.remove(getAlgorithmNamed(name))) {
            pcs.firePropertyChange("measurementDeactivated", null, name);
        }
    }

    public void deactivateAllActiveAlgorithms() {
        Iterator it = new ArrayList(activeAlgorithms).iterator();
        while (it.hasNext()) {
            deactivateAlgorithm(((MeasurementAlgorithm) it.next()).getName());
        }
    }

    public void setDefaultProperties(Properties props) {
        props.setProperty("activeAlgorithms", "");
    }

    public void setProperties(Properties props) {
        StringBuffer names = new StringBuffer();
        Iterator it = activeAlgorithms.iterator();
        while (it.hasNext()) {
            names.append(((MeasurementAlgorithm) it.next()).getName()).append(it.hasNext() ? "," : "");
        }
        props.setProperty("activeAlgorithms", names.toString());
    }

    public void loadProperties(Properties props) {
        deactivateAllActiveAlgorithms();
        String[] names = props.getProperty("activeAlgorithms", "").split(",");
        for (int i = 0; i < names.length; i++) {
            activateAlgorithm(names[i]);
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String name, PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(name, listener);
    }

    public void removePropertyChangeListener(String name, PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(name, listener);
    }
}
