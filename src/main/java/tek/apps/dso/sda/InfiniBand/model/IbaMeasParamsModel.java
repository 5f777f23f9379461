/*
 * Keeps one shared set of analysis options: two switches that limit rise/fall and amplitude
 * measurements to transition bits, and the compliance pattern's name and its length in bits, which
 * IBATestPointModel reads to set the horizontal scale. The options round-trip through a Properties
 * table and through a bracketed section written in a fixed key order. Both restore paths call the
 * setters, so the two switches notify listeners on recall while the pattern name and length change
 * silently.
 */
package tek.apps.dso.sda.InfiniBand.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Properties;

import tek.apps.dso.sda.InfiniBand.interfaces.IBConstants;
import tek.apps.dso.sda.InfiniBand.interfaces.IBDefaultValues;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.control.SdaSaveRecallDispatcher;
import tek.apps.dso.sda.interfaces.AnalysisMeasParamsInterface;
import tek.apps.dso.sda.interfaces.Constants;
import tek.util.SaveRecallIniFormatInterface;
import tek.util.SaveRecallObject;

/**
 * Singleton holding the InfiniBand analysis parameters: whether rise/fall and amplitude are
 * measured on transition bits only, and the compliance pattern. It is saved and recalled as an
 * INI-style section and fires property changes under the public *_NAME keys.
 */
public class IbaMeasParamsModel implements AnalysisMeasParamsInterface, IBDefaultValues, SaveRecallObject, SaveRecallIniFormatInterface {
    public static final String RISE_FALL_TRANS_BITS_NAME = "riseFallTransitionBitsOnly";
    public static final String AMPLITUDE_TRANS_BITS_NAME = "amplitudeTransitionBitsOnly";
    public static final String PATTERN_TYPE_NAME = "patternType";
    public static final String PATTERN_LENGTH_NAME = "patternLength";

    /**
     * Created lazily by getInstance, whose synchronization keeps concurrent first calls from
     * creating two instances.
     */
    private static IbaMeasParamsModel instance = null;

    private boolean riseFallTransitionBitsOnly = DEFAULT_RISE_FALL_TRANS_BITS;
    private boolean amplitudeTransitionBitsOnly = DEFAULT_AMPLITUDE_TRANS_BITS;
    /**
     * Pattern name and length are kept as a pair, but neither setter touches the other field, so a
     * caller changing the pattern must set both.
     */
    private String patternType = IBConstants.PATTERN_TYPE_B2BTS1;
    private int patternLength = IBConstants.PATTERN_LEN_B2BTS1;
    private PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private IbaMeasParamsModel()
    {
    }

    public static synchronized IbaMeasParamsModel getInstance() {
      if (null == instance) {
        instance = new IbaMeasParamsModel();
      }
      return instance;
    }

    public boolean isRiseFallTransitionBitsOnly() {
        return riseFallTransitionBitsOnly;
    }

    public synchronized void setRiseFallTransitionBitsOnly(boolean value) {
      boolean oldValue = riseFallTransitionBitsOnly;
      riseFallTransitionBitsOnly = value;
      // Fires on every call, but PropertyChangeSupport drops the event when the old and new values
      // are equal, so only a real change reaches listeners.
      pcs.firePropertyChange(RISE_FALL_TRANS_BITS_NAME, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean isAmplitudeTransitionBitsOnly() {
        return amplitudeTransitionBitsOnly;
    }

    public synchronized void setAmplitudeTransitionBitsOnly(boolean value) {
      boolean oldValue = amplitudeTransitionBitsOnly;
      amplitudeTransitionBitsOnly = value;
      // Same as the rise/fall switch: an unchanged value produces no event.
      pcs.firePropertyChange(AMPLITUDE_TRANS_BITS_NAME, Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public String getPatternType() {
        return patternType;
    }

    public synchronized void setPatternType(String value) {
        // Unlike the two switches, no change event is fired for the pattern name or length.
        patternType = value;
    }

    public int getPatternLength() {
        return patternLength;
    }

    public synchronized void setPatternLength(int value) {
        patternLength = value;
    }

    public synchronized void addPropertyChangeListener(
        String name, PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(name, listener);
    }

    public synchronized void removePropertyChangeListener(
        String name, PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(name, listener);
    }

    /**
     * Same keys in the same order as toString, but holding the start-up values the fields are
     * initialized with.
     */
    public String defaultSettingString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[IbaMeasParamsModel]").append(Constants.LINE_SEPARATOR);
        sb.append(RISE_FALL_TRANS_BITS_NAME).append("=").append(DEFAULT_RISE_FALL_TRANS_BITS).append(Constants.LINE_SEPARATOR);
        sb.append(AMPLITUDE_TRANS_BITS_NAME).append("=").append(DEFAULT_AMPLITUDE_TRANS_BITS).append(Constants.LINE_SEPARATOR);
        sb.append(PATTERN_TYPE_NAME).append("=").append(IBConstants.PATTERN_TYPE_B2BTS1).append(Constants.LINE_SEPARATOR);
        sb.append(PATTERN_LENGTH_NAME).append("=").append(IBConstants.PATTERN_LEN_B2BTS1).append(Constants.LINE_SEPARATOR);
        return sb.toString();
    }

    public synchronized void setDefaultProperties(Properties props) {
        props.setProperty(RISE_FALL_TRANS_BITS_NAME, String.valueOf(DEFAULT_RISE_FALL_TRANS_BITS));
        props.setProperty(AMPLITUDE_TRANS_BITS_NAME, String.valueOf(DEFAULT_AMPLITUDE_TRANS_BITS));
        props.setProperty(PATTERN_TYPE_NAME, IBConstants.PATTERN_TYPE_B2BTS1);
        props.setProperty(PATTERN_LENGTH_NAME, String.valueOf(IBConstants.PATTERN_LEN_B2BTS1));
    }

    public synchronized void setProperties(Properties props) {
        props.setProperty(RISE_FALL_TRANS_BITS_NAME, String.valueOf(isRiseFallTransitionBitsOnly()));
        props.setProperty(AMPLITUDE_TRANS_BITS_NAME, String.valueOf(isAmplitudeTransitionBitsOnly()));
        props.setProperty(PATTERN_TYPE_NAME, getPatternType());
        props.setProperty(PATTERN_LENGTH_NAME, String.valueOf(getPatternLength()));
    }

    /**
     * Values are applied in order. Boolean.valueOf gives false for a missing entry or anything
     * other than "true", while a missing or non-numeric pattern length makes Integer.parseInt
     * throw. That exception is printed after the first three values are already set.
     */
    public synchronized void loadProperties(Properties props) {
        try {
            setRiseFallTransitionBitsOnly(Boolean.valueOf(props.getProperty(RISE_FALL_TRANS_BITS_NAME)).booleanValue());
            setAmplitudeTransitionBitsOnly(Boolean.valueOf(props.getProperty(AMPLITUDE_TRANS_BITS_NAME)).booleanValue());
            setPatternType(props.getProperty(PATTERN_TYPE_NAME));
            setPatternLength(Integer.parseInt(props.getProperty(PATTERN_LENGTH_NAME)));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the four keys in the order recallFromReader reads them back. Reordering lines here
     * without changing that method would load values into the wrong fields.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[IbaMeasParamsModel]").append(Constants.LINE_SEPARATOR);
        sb.append(RISE_FALL_TRANS_BITS_NAME).append("=").append(isRiseFallTransitionBitsOnly()).append(Constants.LINE_SEPARATOR);
        sb.append(AMPLITUDE_TRANS_BITS_NAME).append("=").append(isAmplitudeTransitionBitsOnly()).append(Constants.LINE_SEPARATOR);
        sb.append(PATTERN_TYPE_NAME).append("=").append(getPatternType()).append(Constants.LINE_SEPARATOR);
        sb.append(PATTERN_LENGTH_NAME).append("=").append(getPatternLength()).append(Constants.LINE_SEPARATOR);
        return sb.toString();
    }

    public void saveToStream(DataOutputStream dos) {
        try {
            dos.writeBytes(toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the values back in the order toString writes them; rewinds the reader when the next
     * section belongs to another object.
     */
    public void recallFromReader(BufferedReader br) {
        try {
            // The header line can be pushed back only while it fits within the 500-character
            // read-ahead limit.
            br.mark(500);
            String str = br.readLine();
            // indexOf is case-sensitive, so this header never matches the "IBATestPointModel"
            // section, and the other way round.
            if (null == str || -1 == str.indexOf("IbaMeasParamsModel")) {
                br.reset();
            } else {
                SdaSaveRecallDispatcher saveRecallDispatcher = SDAApp.getApplication().getSdaSaveRecallDispatcher();
                // Each call takes the next value from the reader, in toString's order. A pattern
                // length that does not parse throws NumberFormatException after the first three
                // values have been applied.
                setRiseFallTransitionBitsOnly(Boolean.valueOf(saveRecallDispatcher.getStringFromReader(br)).booleanValue());
                setAmplitudeTransitionBitsOnly(Boolean.valueOf(saveRecallDispatcher.getStringFromReader(br)).booleanValue());
                setPatternType(saveRecallDispatcher.getStringFromReader(br));
                setPatternLength(Integer.parseInt(saveRecallDispatcher.getStringFromReader(br)));
            }
        } catch (Exception e) {
            // Catches any exception, including parse failures, not only I/O errors; only a message
            // is printed.
            System.err.println("recallFromReader::IbaMeasParamsModel failed \n");
        }
    }
}
