/*
 * Keeps one shared test point name and uses it in two ways: its lower limits, read from the limits
 * data, set the scope's vertical scale, and the pattern length from the measurement parameters,
 * times a fixed 400 ps unit interval, sets the horizontal scale. The name is written and read back
 * both as a Properties entry and as a bracketed section on a stream. Both restore paths go through
 * setTestPoint, so listeners registered for "TestPoint" hear about recalls as well as direct
 * edits.
 */
package tek.apps.dso.sda.InfiniBand.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Properties;

import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.proxies.VerticalSystemInterface;
import tek.apps.dso.sda.InfiniBand.interfaces.IBDefaultValues;
import tek.apps.dso.sda.InfiniBand.interfaces.TestPointInterface;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.Constants;
import tek.util.SaveRecallIniFormatInterface;
import tek.util.SaveRecallObject;

/**
 * Singleton holding the InfiniBand test point. It sets the scope's scales for the test point, is
 * saved and recalled as an INI-style section and fires "TestPoint" when the test point changes.
 */
public class IBATestPointModel implements TestPointInterface, IBDefaultValues, SaveRecallObject, SaveRecallIniFormatInterface {
    public static final String TEST_POINT_NAME = "TestPoint";

    /**
     * The unit interval at 2.5 Gb/s, in seconds.
     */
    private static final double UNIT_INTERVAL = 400e-12;

    /**
     * Created lazily by getIBATestPointModel; the constructor is private, so that accessor is the
     * only way to obtain an instance.
     */
    private static IBATestPointModel fieldIBATestPointModel = null;

    private String testPoint = DEFAULT_TEST_POINT;
    private PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private IBATestPointModel()
    {
    }

    /**
     * Synchronized so two threads asking at the same time cannot each create an instance.
     */
    public static synchronized IBATestPointModel getIBATestPointModel() {
      if (null == fieldIBATestPointModel) {
        fieldIBATestPointModel = new IBATestPointModel();
      }
      return fieldIBATestPointModel;
    }

    public String getTestPoint() {
      return testPoint;
    }

    public synchronized void setTestPoint(String value) {
      String oldValue = testPoint;
      // A change event is fired only when the name really differs, so setting the same test point
      // again notifies nobody.
      if (!(testPoint.equals(value)) ) {
        testPoint = value;
        pcs.firePropertyChange(TEST_POINT_NAME, oldValue, testPoint);
      }
    }

    /**
     * The lower "Min" limit of the test point's differential amplitude, or the default swing when
     * the limits have none.
     */
    public double getAmplitudeForCurrentTP() {
        return getLowerLimit("Differential Amplitude", DEFAULT_HIGH_LEVEL - DEFAULT_LOW_LEVEL);
    }

    public double getEyeOpeningForCurrentTP() {
        // With no active lower limit the eye opening is taken as 0.0.
        return getLowerLimit("Eye Opening", 0.0);
    }

    /**
     * Looks up the "Min" statistic's limits under the test point name joined directly to the
     * measurement name, with no separator between them. When no limits object exists or its lower
     * limit is switched off, the caller's fallback is returned instead.
     */
    private double getLowerLimit(String measName, double noLimit) {
        MeasurementsLimits measLimits = (MeasurementsLimits) LimitsData.getLimitsData()
                .getLimitsForMeasStat(getTestPoint() + measName, "Min");
        if (null == measLimits || !measLimits.isLowerActive())
            return noLimit;
        return measLimits.getLower();
    }

    /**
     * Sets the vertical scale so the amplitude spans 8 divisions: the whole amplitude on the
     * differential channel, half of it on each single-ended leg.
     */
    public void setVerticalScopeScale() {
        InputsModel inputs = InputsModel.getInstance();
        VerticalSystemInterface vertical = ScopeProxyRegistry.getRegistry().getVerticalSystemProxy();
        double amplitude = getAmplitudeForCurrentTP();
        // For a lower limit of 0.8 V, the differential channel gets 0.8 / 8 = 0.1 V per division
        // and each single-ended leg gets 0.8 / 2 / 8 = 0.05 V per division.
        if (inputs.isSingleEnded()) {
            // Elements 0 and 1 are the two legs of the combined source, and both get the same
            // scale.
            String[] dplus_dminus = inputs.getDPlusMinusSrcArrayForCombinedSource();
            vertical.setScaleForChannel(dplus_dminus[0], amplitude / 2 / 8);
            vertical.setScaleForChannel(dplus_dminus[1], amplitude / 2 / 8);
        } else {
            vertical.setScaleForChannel(inputs.getDifferentialChannelSource(), amplitude / 8);
        }
    }

    /**
     * Sets the horizontal scale so the 10 divisions hold one repeat of the pattern.
     */
    public void setHorizScopeScale() {
        // For example, a 40-bit pattern gives 40 × 400 ps / 10 = 1.6 ns per division.
        ScopeProxyRegistry.getRegistry().getHorizontalSystemProxy().setHorizontalScale(
                IbaMeasParamsModel.getInstance().getPatternLength() * UNIT_INTERVAL / 10);
    }

    public synchronized void addPropertyChangeListener(
        String name, PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(name, listener);
    }

    public synchronized void removePropertyChangeListener(
        String name, PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(name, listener);
    }

    public String defaultSettingString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[IBATestPointModel]").append(Constants.LINE_SEPARATOR);
        sb.append(TEST_POINT_NAME).append("=").append(DEFAULT_TEST_POINT).append(Constants.LINE_SEPARATOR);
        return sb.toString();
    }

    public synchronized void setDefaultProperties(Properties props) {
        props.setProperty(TEST_POINT_NAME, DEFAULT_TEST_POINT);
    }

    public synchronized void setProperties(Properties props) {
        props.setProperty(TEST_POINT_NAME, getTestPoint());
    }

    /**
     * Any exception thrown while applying the value is printed rather than passed back to the
     * caller.
     */
    public synchronized void loadProperties(Properties props) {
        try {
            setTestPoint(props.getProperty(TEST_POINT_NAME));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout as defaultSettingString but with the current name; saveToStream writes exactly
     * this text, and recallFromReader expects this header line followed by the value.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[IBATestPointModel]").append(Constants.LINE_SEPARATOR);
        sb.append(TEST_POINT_NAME).append("=").append(getTestPoint()).append(Constants.LINE_SEPARATOR);
        return sb.toString();
    }

    public void saveToStream(DataOutputStream dos) {
        try {
            // writeBytes keeps only the low eight bits of each character.
            dos.writeBytes(toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewinds the reader when the next section belongs to another object.
     */
    public void recallFromReader(BufferedReader br) {
        try {
            // The mark lets the header line be pushed back, but only while that line fits within
            // the 500-character read-ahead limit; past it, reset throws.
            br.mark(500);
            String str = br.readLine();
            // End of input or a header naming another section rewinds the reader, so the next
            // object's recall sees the same line.
            if (null == str || -1 == str.indexOf("IBATestPointModel")) {
                br.reset();
            } else {
                setTestPoint(SDAApp.getApplication().getSdaSaveRecallDispatcher().getStringFromReader(br));
            }
        } catch (IOException e) {
            // Covers a failed reset as well as a failed read; only a message is printed and the
            // test point is left as it was.
            System.err.println("recallFromReader::IBATestPointModel failed \n");
        }
    }
}
