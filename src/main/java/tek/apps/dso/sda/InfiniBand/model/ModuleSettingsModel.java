/*
 * Holds the InfiniBand module's device id, description, differential voltage mode, probe type and
 * test mode in one lazily created shared instance, and tells PropertyChangeSupport listeners about
 * each real change. Values come in through the setters, from a Properties object in
 * loadProperties, from a saved text section in recallFromReader, and from the remote variable
 * "reportDeviceID" in propertyChange. They go out through setProperties, toString and
 * saveToStream. Changing the probe type or test mode also updates other shared objects: the
 * sequencer, InputsModel and the report generator panel. The limits file name is checked and read
 * through LimitsFileParser, and line breaks in the description are encoded as markers so the
 * description fits on one line.
 */
package tek.apps.dso.sda.InfiniBand.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.sda.InfiniBand.ui.meas.IBALimitsDialog;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.control.SdaSaveRecallDispatcher;
import tek.apps.dso.sda.interfaces.ComplianceDeviceDetailsInterface;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.interfaces.ModuleSettingsInterface;
import tek.apps.dso.sda.rg.ReportGeneratorPanel;
import tek.apps.dso.sda.util.RemoteVariableAccessor;
import tek.util.Programmable;
import tek.util.SaveRecallIniFormatInterface;
import tek.util.SaveRecallObject;

public class ModuleSettingsModel implements ModuleSettingsInterface, ComplianceDeviceDetailsInterface, SaveRecallObject, Programmable, PropertyChangeListener, SaveRecallIniFormatInterface {
    public static final String DEVICE_ID_NAME = "deviceId";
    public static final String DEVICE_DESC_NAME = "deviceDescription";
    public static final String DIFF_VOLT_MODE_NAME = "diffVoltageMode";    
    public static final String PROBE_TYPE_NAME = "probeType";
    public static final String TEST_MODE_NAME = "testMode";
    
    private static ModuleSettingsModel fieldModuleSettingsModel = null;

    private String deviceId = "";    
    private String deviceDescription = "";
    private String diffVoltageMode = "Disable";
    private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private String probeType = "Single Ended";
    private String testMode = "Driver";

    /**
     * Registers with the remote dispatcher only when the system property "tekProgrammable" is set.
     * It then sets the bridge variable "reportDeviceID" to "0". Any exception is printed and
     * construction still completes.
     */
    private ModuleSettingsModel()
    {
        try {
            if( null != System.getProperties().getProperty("tekProgrammable") )
                RemoteVariableAccessor.getDispatcher().addProgrammable( this );
            ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy().setVariableToValue("reportDeviceID", "0");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Synchronized so that two threads calling this for the first time at once still create only
     * one instance.
     */
    public static synchronized ModuleSettingsModel getInstance() {
      if (null == fieldModuleSettingsModel) {
        fieldModuleSettingsModel = new ModuleSettingsModel();
      }
      return fieldModuleSettingsModel;
    }

    public String getDeviceId() {
      return deviceId;
    }

    /**
     * Comparing with equals means repeating the current value fires no event. A null value is
     * never equal, so it is stored and fired.
     */
    public synchronized void setDeviceId(String value) {
      String oldValue = deviceId;
      if (!(deviceId.equals(value)) ) {
        deviceId = value;
        pcs.firePropertyChange(DEVICE_ID_NAME, oldValue, deviceId);
      }
    }

    public String getDeviceDescription() {
      return deviceDescription;
    }

    public synchronized void setDeviceDescription(String value) {
      String oldValue = deviceDescription;
      if (!(deviceDescription.equals(value))) {
        deviceDescription = value;
        pcs.firePropertyChange(DEVICE_DESC_NAME, oldValue, deviceDescription);
      }
    }

    public String getDiffVoltageMode() {
        return diffVoltageMode;
    }

    public synchronized void setDiffVoltageMode(String value) {
      String oldValue = diffVoltageMode;
      if (!(diffVoltageMode.equals(value)) ) {
        diffVoltageMode = value;
        pcs.firePropertyChange(DIFF_VOLT_MODE_NAME, oldValue, diffVoltageMode);
      }
    }

    public synchronized void addPropertyChangeListener(
        String name, PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(name, listener);
    }

    public synchronized void removePropertyChangeListener(
        String name, PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(name, listener);
    }

    public synchronized void addPropertyChangeListener(
        PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public synchronized void removePropertyChangeListener(
        PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public String getProbeType() {
        return probeType;
    }

    /**
     * The sequencer measurement is reset before listeners hear of the change. InputsModel is set
     * to single ended only for exactly "Single Ended"; "Differential" or any other string gives
     * false.
     */
    public synchronized void setProbeType(String value) {
      String oldValue = probeType;
      if  (! (probeType.equals( value)) ) {
        probeType = value;
        SDAApp.getApplication().getSdaSequencer().resetMeasurement();
        pcs.firePropertyChange(PROBE_TYPE_NAME, oldValue, value);
          InputsModel.getInstance().setSingleEnded(  "Single Ended".equals(probeType) );
      }
    }

    public String getTestMode() {
        return testMode;
    }

    /**
     * Listeners are notified before the file choosers are repointed. A value other than the three
     * known names, for example "Unknown", points the choosers as "Driver" does.
     */
    public synchronized void setTestMode(String value) {
      String oldValue = testMode;
      if (!(testMode.equals(value) )) {
        testMode = value;
        pcs.firePropertyChange(TEST_MODE_NAME, oldValue, value);
          if( value.equals("Driver") ) {
              ReportGeneratorPanel.getReportGeneratorPanel().pointIBAFileChoosersForDriver();
          }
          else if( value.equals("Receiver") ) {
              ReportGeneratorPanel.getReportGeneratorPanel().pointIBAFileChoosersForReceiver();
          }
          else if( value.equals("Cable Assembly") ) {
              ReportGeneratorPanel.getReportGeneratorPanel().pointIBAFileChoosersForCable();
          }
          else {
              ReportGeneratorPanel.getReportGeneratorPanel().pointIBAFileChoosersForDriver();
          }
      }
    }

    /**
     * The test point is held by IBATestPointModel, not by this class; this method and getTestPoint
     * only delegate to it.
     */
    public synchronized void setTestPoint( String tp) {
        IBATestPointModel.getIBATestPointModel().setTestPoint(tp);
    }

    public String getTestPoint() {
        return IBATestPointModel.getIBATestPointModel().getTestPoint();
    }


    /**
     * These defaults differ from the field initialisers: "Driving" against "Disable", and
     * "Differential" against "Single Ended". The keys are written in the same order as toString,
     * and recallFromReader reads them by position.
     */
    public String defaultSettingString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[ModuleSettingsModel]").append(Constants.LINE_SEPARATOR);        
        sb.append(DIFF_VOLT_MODE_NAME).append("=").append("Driving").append(Constants.LINE_SEPARATOR);
        sb.append(PROBE_TYPE_NAME).append("=").append("Differential").append(Constants.LINE_SEPARATOR);
        sb.append(TEST_MODE_NAME).append("=").append("Driver").append(Constants.LINE_SEPARATOR);
        sb.append(DEVICE_ID_NAME).append("=").append(0).append(Constants.LINE_SEPARATOR);
        sb.append(DEVICE_DESC_NAME).append("=").append(" ").append(Constants.LINE_SEPARATOR);
        sb.append("limitsFileName").append("=").append(LimitsFileParser.getLimitsFileParser().getDefaultLimitsFilename()).append(Constants.LINE_SEPARATOR);
        return sb.toString();
    }

    /**
     * Puts the same defaults as defaultSettingString into a Properties object, with device id "0"
     * and a single-space description.
     */
    public synchronized void setDefaultProperties(Properties props) {
        try {
            props.setProperty(DIFF_VOLT_MODE_NAME,"Driving");
            props.setProperty(PROBE_TYPE_NAME,"Differential");
            props.setProperty(TEST_MODE_NAME,"Driver");
            props.setProperty(DEVICE_ID_NAME,"0");
            props.setProperty(DEVICE_DESC_NAME," ");
            props.setProperty("limitsFileName", LimitsFileParser.getLimitsFileParser().getDefaultLimitsFilename());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The description is stored with its line breaks turned into markers. The limits file name is
     * the parser's current one, not a field of this class.
     */
    public synchronized void setProperties(Properties props){
        try {
            props.setProperty(DIFF_VOLT_MODE_NAME,getDiffVoltageMode());                    
            props.setProperty(PROBE_TYPE_NAME,getProbeType());
            props.setProperty(TEST_MODE_NAME,getTestMode() );
            props.setProperty(DEVICE_ID_NAME,getDeviceId());            
            props.setProperty(DEVICE_DESC_NAME,toNoLinefeed( getDeviceDescription() ) );
            props.setProperty("limitsFileName", LimitsFileParser.getLimitsFileParser().getLimitsFilename());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The setters run in this order, so the probe type and test mode side effects happen before
     * the device fields are set. A missing description key makes toLinefeed throw
     * NullPointerException, which is caught here and skips the limits step.
     */
    public synchronized void loadProperties(Properties props){
        try {
            setDiffVoltageMode(props.getProperty(DIFF_VOLT_MODE_NAME));
            setProbeType(props.getProperty(PROBE_TYPE_NAME));
            setTestMode(props.getProperty(TEST_MODE_NAME));
            setDeviceId(props.getProperty(DEVICE_ID_NAME));            
            setDeviceDescription( toLinefeed( props.getProperty(DEVICE_DESC_NAME) ) );
            // Only when isValid accepts the saved name does the dialog get updated, and then with
            // the file name and version read back from the parser.
            if( true == isValid(props.getProperty("limitsFileName")) ) {
                IBALimitsDialog.getIBALimitsDialog().setFileStandardVersion(
                        LimitsFileParser.getLimitsFileParser().getLimitsFilename(),
                        "InfiniBand",
                        LimitsFileParser.getLimitsFileParser().getVersion());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the header and six key=value lines in the order recallFromReader reads them back. The
     * first two lines end with "\r\n" and the rest with Constants.LINE_SEPARATOR.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[ModuleSettingsModel]").append("\r\n");        
        sb.append(DIFF_VOLT_MODE_NAME).append("=").append(getDiffVoltageMode()).append("\r\n");
        sb.append(PROBE_TYPE_NAME).append("=").append(getProbeType()).append("\r\n");
        sb.append(TEST_MODE_NAME).append("=").append(getTestMode()).append(Constants.LINE_SEPARATOR);
        sb.append(DEVICE_ID_NAME).append("=").append(getDeviceId()).append(Constants.LINE_SEPARATOR);
        sb.append(DEVICE_DESC_NAME).append("=").append( toNoLinefeed( getDeviceDescription() ) ).append(Constants.LINE_SEPARATOR);
        sb.append("limitsFileName").append("=").append(LimitsFileParser.getLimitsFileParser().getLimitsFilename()).append(Constants.LINE_SEPARATOR);
        return sb.toString();
        
    }
    public void saveToStream(DataOutputStream dos) {
        try {
            // getBytes uses the platform default charset.
            dos.write(toString().getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void recallFromReader(BufferedReader br) 
    {

        try {
            // The mark lets the reader go back to the start of the section when the header line
            // belongs to another section. Only one line is read before the reset, within the
            // 500-character limit.
            br.mark(500);                
        }    
        catch(IOException e)
        {
            System.err.println("Failed to mark Reader in recallFromReader::ModuleSettingsModel \n");
            return;
        }                    
        
        String str;
        try {
            str = br.readLine();
        } catch (IOException e) {
            str="";
        }
        // If the read fails, str becomes "" and, like the end of the stream (null), is treated as
        // not this section, so the reader is reset.
        if (null == str || -1 == str.indexOf("ModuleSettingsModel"))
        {
            try         
            {
                br.reset();                    
            }
            catch(IOException e) 
            {
                System.err.println("recallFromReader::ModuleSettingsModel Inputs failed to reset Reader \n");
            }
        }
        else
        {
            // The six values are taken in the order toString writes them, so the two methods must
            // change together.
            SdaSaveRecallDispatcher saveRecallDispatcher = SDAApp.getApplication().getSdaSaveRecallDispatcher();
            
            setDiffVoltageMode(saveRecallDispatcher.getStringFromReader(br));
            setProbeType(saveRecallDispatcher.getStringFromReader(br));
            setTestMode(saveRecallDispatcher.getStringFromReader(br));
            setDeviceId(saveRecallDispatcher.getStringFromReader(br));
            setDeviceDescription( toLinefeed( saveRecallDispatcher.getStringFromReader(br) ) );

            if( true == isValid(saveRecallDispatcher.getStringFromReader(br)) ) {
                IBALimitsDialog.getIBALimitsDialog().setFileStandardVersion(
                        LimitsFileParser.getLimitsFileParser().getLimitsFilename(),
                        "InfiniBand",
                        LimitsFileParser.getLimitsFileParser().getVersion());
            }
        }
        
    }

    // Returns true if the passed parameter is a valid limits file name
    private boolean isValid( String possibleFile ) {
        try
        {
            // A null or empty name returns false without touching the parser, so the current
            // limits file stays in place.
            if ( possibleFile == null || possibleFile.equals("") )
                return false;

            // an invalid file is reported by an exception, a file refused for its checksum by false
            if ( !LimitsFileParser.getLimitsFileParser().isLimitsFileValid( possibleFile ) )
                throw new Exception("checksum refused");
            return true;
        }
        catch(Exception openIniEx)
        {
            System.err.println("Could not set the limits file: " + possibleFile + " Reverting to default file.");
            //reset and validate the default limits file
            try
            {
                // Falls back to the parser's no-argument check. Its exceptions are ignored, and
                // the method still returns false.
                LimitsFileParser.getLimitsFileParser().isLimitsFileValid();
            }
            catch(Exception openEx)
            {
            }
            return false;
        }
    }
    
    /**
     * Each line break, "\r\n", "\n" or "\r", becomes one marker, which toLinefeed turns back into
     * one separator.
     */
    private String toNoLinefeed( String source ) {
        // For example, "a\r\nb" becomes "a__TekLF__b". Because "\r\n" is tried first in the
        // pattern, the pair gives one marker, not two.
        String result = source.replaceAll("\r\n|\n|\r", "__TekLF__");
        return result;
    }

    private String toLinefeed( String source ) {
        // Reverses toNoLinefeed, so "a__TekLF__b" becomes "a", then Constants.LINE_SEPARATOR, then
        // "b".
        String result = source.replaceAll("__TekLF__", ""+Constants.LINE_SEPARATOR);
        return result;
    }


  /* ******************************************************************
     Programmable Interface Support
   * *****************************************************************/
  public java.util.Vector submitPropertyNames()
  {
      // Offers only "reportDeviceID" to the remote dispatcher, the one name propertyChange acts
      // on.
      Vector<String> v = new Vector<String>();
      v.addElement( "reportDeviceID" );
      return v;
  }


  /**
   * Ignores null or empty names and every name other than "reportDeviceID". The new value is cast
   * to String, so a value of another type throws ClassCastException.
   */
  public void propertyChange(PropertyChangeEvent evt) {
      String property = evt.getPropertyName();
      if( null == property || property.equals( "" ) )
          return;
      else
      {
          if( property.equals("reportDeviceID"))
              setDeviceId((String)evt.getNewValue());
      }

  }
}
