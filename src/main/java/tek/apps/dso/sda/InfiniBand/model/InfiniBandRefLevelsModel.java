/*
 * Singleton model that holds the rise and fall high, mid and low reference levels and the
 * hysteresis, and fills them in by a ref-level autoset. doAutoset drives the application
 * sequencer: it zeroes the mid levels, narrows the acquisition range, switches FreeRun to Single,
 * listens to the sequencer and starts it, and propertyChange undoes those changes through
 * recoverStateAfterAutoset once sequencing stops. refLevelAutosetDiff and
 * refLevelAutosetSingleEnded first check the scope sources, then call refLevelAutosetLowHigh. That
 * method measures HIGH and LOW, either as scope immediate measurements or from a histogram of a
 * waveform file, and calculateLevels turns the two values into levels. The autoset methods share
 * state: the source names, the differential flag, the last measured source, a per-file histogram
 * cache and the sequencing mode saved for restoring.
 */
package tek.apps.dso.sda.InfiniBand.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import tek.apps.dso.proxies.AcquisitionSystemInterface;
import tek.apps.dso.proxies.MeasurementSystemInterface;
import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.proxies.SourceInvalidException;
import tek.apps.dso.proxies.VerticalSystemInterface;
import tek.apps.dso.proxies.WaveformAccessInterface;
import tek.apps.dso.proxies.WfmpreSystemInterface;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.control.SdaSequencer;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.interfaces.RefLevelsInterface;
import tek.apps.dso.sda.meas.CompositeAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.AutosetModel;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.util.ErrorLookupTable;
import tek.apps.dso.sda.util.RemoteVariableAccessor;
import tek.apps.dso.sda.util.WdmAccessor;
import tek.apps.dso.sda.util.WdmInterface;
import tek.swing.support.MsgBoxWorker;
import tek.tds.proxies.MeasurementSystemProxy;
import tek.util.Programmable;
import tek.util.SaveRecallIniFormatInterface;
import tek.util.SaveRecallObject;

public class InfiniBandRefLevelsModel implements RefLevelsInterface, SaveRecallObject, PropertyChangeListener, Programmable, SaveRecallIniFormatInterface
{
   /**
    * Created lazily by getInstance; the constructor is private, so every caller shares this one
    * object.
    */
   private static InfiniBandRefLevelsModel refLevelsModel= null;
     
   public static final String DEFAULT_SOURCE = "Ch1";
   public static final double DEFAULT_HIGH_LEVEL = 0.4;
   public static final double DEFAULT_MID_LEVEL  = 0.0;
   public static final double DEFAULT_LOW_LEVEL  = -0.4;
   public static final double DEFAULT_HYSTERESIS = 0.03;

   /**
    * Set by refLevelAutosetDiff or refLevelAutosetSingleEnded before refLevelAutosetLowHigh reads
    * them; the second name is used only when isDifferential is false.
    */
   private String sourceName1 = null;
   private String sourceName2 = null;
   private boolean isDifferential = true;
 
   private AcquisitionSystemInterface aAcqProxy = null;
   private WaveformAccessInterface aWfmProxy = null;
   private MeasurementSystemInterface aMeasProxy = null;
   private VerticalSystemInterface vertProxy = null;  
   
   /**
    * Maps a .dat file path to its {min, max, low, high} array, so each file is read and binned
    * only once.
    */
   private Hashtable alreadyCalculatedFiles = new Hashtable();
   /**
    * Last source passed to getMeasurementValue; a call with a null source measures this one again.
    */
   private String sourceName = null;

   private double riseHighRefLevel = DEFAULT_HIGH_LEVEL;
   private double riseMidRefLevel  = DEFAULT_MID_LEVEL;
   private double riseLowRefLevel  = DEFAULT_LOW_LEVEL;
 
   private double fallHighRefLevel = DEFAULT_HIGH_LEVEL;
   private double fallMidRefLevel  = DEFAULT_MID_LEVEL;
   private double fallLowRefLevel  = DEFAULT_LOW_LEVEL;
   
   private double hysteresisLevel  = DEFAULT_HYSTERESIS;

   /**
    * While true, both mid-level setters store 0.0 whatever value they are given.
    */
   private boolean isMidRefLevelZero = false;

   /**
    * Sequencing mode saved by doAutoset so that recoverStateAfterAutoset can put it back after the
    * autoset.
    */
   private String selectedSequenceMode = "";

   public static final String REF_LEVEL_AUTOSET_PROPERTY = "autosetIBA";

   /**
    * Largest number of samples an autoset works on; the acquisition range is cut to about this
    * many points.
    */
   public final int AUTOSET_REC_LENGTH_LIMIT = 10000;

   /**
    * Registers with the remote-variable dispatcher only when the "tekProgrammable" system property
    * is present, then sets the bridge variable to "Ready". Exceptions are printed and not
    * rethrown, so the instance is still created.
    */
   private InfiniBandRefLevelsModel()
   {
      try
      {
         String remoteVariables = System.getProperties().getProperty("tekProgrammable");
         if (null != remoteVariables)
         {
            RemoteVariableAccessor.getDispatcher().addProgrammable(this);
         }

        ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy()
           .setVariableToValue( REF_LEVEL_AUTOSET_PROPERTY, "Ready" );
       }
       catch (Exception e)
       {
          e.printStackTrace();
       }
   }
   
   /**
    * Synchronized so that two threads calling it at the same time cannot create two instances.
    */
   public static synchronized InfiniBandRefLevelsModel getInstance()
   {
      if(null == refLevelsModel)
      {
         refLevelsModel = new InfiniBandRefLevelsModel();
      }
      return refLevelsModel;
   }

   public void setDIFFRefLevelAutosetSource(String refLevelAutosetSource)
   {
     throw new java.lang.UnsupportedOperationException("Method setSADIFFRefLevelAutosetSource() not yet implemented.");
   }

   public String getDIFFRefLevelAutosetSource()
   {
     throw new java.lang.UnsupportedOperationException("Method getSADIFFRefLevelAutosetSource() not yet implemented.");
   }

   public void setDIFFRefLevelAutosetSelectedSource()
   {
     throw  new java.lang.UnsupportedOperationException("Method setSADIFFRefLevelAutosetSelectedSource() not yet implemented.");
   }

   public void setDIFFRefLevelAutosetAllSources()
   {
     throw  new java.lang.UnsupportedOperationException("Method setSADIFFRefLevelAutosetAllSources() not yet implemented.");
   }

   public synchronized  void setRiseHighRefLevel(double level)
   {
     riseHighRefLevel = level;
   }

   public synchronized  double getRiseHighRefLevel()
   {
     return riseHighRefLevel;
   }

   /**
    * Any requested value is replaced by 0.0 while mid levels are forced to zero; for example, 0.25
    * is stored as 0.0.
    */
   public void setRiseMidRefLevel(double level)
   {
      double targetVal = level;

      if (isMidRefLevelZero())
      {
         targetVal = 0.0;
      }
      riseMidRefLevel = targetVal;
   }

   public synchronized boolean isMidRefLevelZero()
   {
      return isMidRefLevelZero;
   }

   /**
    * Turning the flag on zeroes both mid levels at once. Turning it off leaves them at 0.0 until a
    * setter is called again.
    */
   public synchronized  void setMidRefLevelZero(boolean onOff)
   {
      isMidRefLevelZero = onOff;

      if (isMidRefLevelZero)
      {
         setFallMidRefLevel(0.0);
         setRiseMidRefLevel(0.0);
      }
   }

   public synchronized  double getRiseMidRefLevel()
   {
     return riseMidRefLevel;
   }

   public synchronized void setRiseLowRefLevel(double level)
   {
     riseLowRefLevel = level;
   }

   public synchronized double getRiseLowRefLevel()
   {
     return riseLowRefLevel;
   }

   public synchronized void setFallHighRefLevel(double level)
   {
     fallHighRefLevel = level;
   }

   public synchronized double getFallHighRefLevel()
   {
     return fallHighRefLevel;
   }

   public synchronized void setFallMidRefLevel(double level)
   {
      double targetVal = level;

      if (isMidRefLevelZero())
      {
         targetVal = 0.0;
      }
      fallMidRefLevel = targetVal;
   }

   public  synchronized double getFallMidRefLevel()
   {
     return fallMidRefLevel;
   }

   public synchronized void setFallLowRefLevel(double level)
   {
     fallLowRefLevel = level;
   }

   public synchronized double getFallLowRefLevel()
   {
     return fallLowRefLevel;
   }

   public synchronized  void setHysteresisLevel(double level)
   {
     hysteresisLevel = level;
   }

   public synchronized  double getHysteresisLevel()
   {
     return hysteresisLevel;
   }

   public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
   {   
 
   }

   public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
   {   
 
   }

   public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
   {   
 
   }

   public  void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
   {   
 
   }

   public void doDIFFRefLevelAutosetForAllSources()
   {
 
   }

   public void doDIFFRefLevelAutosetForSelectedSource()
   { 
     
   }

   public String defaultSettingString()
   {
      return " ";
   }

   public synchronized void setDefaultProperties(Properties props)
   {
      
   }

   public synchronized void setProperties(Properties props)
   {
   }

   public synchronized void loadProperties(Properties props)
   {
   }

   public void saveToStream(DataOutputStream outputAscii)
   {
      try
      {
         // Writes the text that toString() returns for this object.
         outputAscii.writeBytes(toString());
      }
      catch (IOException e)
      {
         e.printStackTrace();
      }
   }

   public void recallFromReader(BufferedReader inputAscii)
   {
   }

   /**
    * This method will execute the Ref Level Autoset.
    *
    */
   public void doAutoset()
   {
      try
      {
         // The mid levels are zeroed before sequencing starts, so a failed autoset still leaves
         // them at 0.0.
         setRiseMidRefLevel(0.0);
         setFallMidRefLevel(0.0);
         setHorizontalResolution();

         SdaSequencer theSequencer = SDAApp.getApplication().getSdaSequencer();
         // Switches measurement to the "Ref Levels" algorithm; recoverStateAfterAutoset switches
         // back to "Composite Algorithm".
         SdaMeasurement.getInstance().selectAlgorithmNamed( "Ref Levels" );

         // Saved before the mode can be changed to Single below, so the restore returns to the
         // user's mode.
         selectedSequenceMode = theSequencer.getSequencingMode();

         InputsInterface inputs = ModuleModel.getInstance().getActiveModule().getInputsInterface();   
         // The source type decides whether the range is set from scope cursors or point offset, or
         // from the file's record length.
         boolean isFileInput = ( inputs.getSourceType().equals("File") );
         
         WfmpreSystemInterface wfmPre = ScopeProxyRegistry.getRegistry().getWfmpreSystemProxy();
         
         // file source or scope input?
         if( !isFileInput )
         {       
            // scope input; not file
            String sourceToSet = null;
            
            if( inputs.isSingleEnded() )
            {
               sourceToSet = inputs.getDPlusSource();
            }
            else 
            {
               sourceToSet = inputs.getDifferentialChannelSource();
            }
                        
         // If the source cannot be turned on, the acquisition range is left unchanged and the
         // sequencer is still started.
         if ( ensureSourceOn(sourceToSet) )
         {
         // Set the acq percentage as determined by the cursors
         setCursorGateParameters(wfmPre.getRecordLength( sourceToSet ), sourceToSet);
         }
         }
         else
         {
         // file input
         WdmInterface wdm = WdmAccessor.getInstance();
         int recLength = 0;
         
         if( inputs.isSingleEnded() )
         {
            recLength = wdm.getRecordLengthForFile( inputs.getDPlusFileName() );
         }
         else
         {
            recLength = wdm.getRecordLengthForFile( inputs.getDifferentialFileName() );
         }

         // A record length of -1 means the file's length could not be found; an error box is shown
         // and the range is left unchanged.
         if ( -1 == recLength )
         {
            MsgBoxWorker worker = new MsgBoxWorker( ErrorLookupTable.getErrorString("E806"),
                                                                     "RT-Eye Error",
                                                                     12, 
                                                                     10000 );
            worker.start();                                                        
            Thread.yield();
         }
         else
         {
         double percentage;
         // Fraction of the file that holds AUTOSET_REC_LENGTH_LIMIT samples; a 100000-point file
         // gives 10000 / 100000 * 100 = 10%, so the range is 0 to 10%. A file of 10000 points or
         // fewer gives 100% or more, which the next check clamps to 100%.
         percentage = (AUTOSET_REC_LENGTH_LIMIT / (double) recLength) * 100.0;
         if ( percentage > 100.0 )
         {
            percentage = 100.0;
         }
         
         wdm.setAcquisitionRange(0.0, percentage);
         }
         }

         // select single acquisition
         if ( "FreeRun".equals(selectedSequenceMode) )
         {
            // A free-running sequencer is switched to Single for the autoset; other modes are kept
            // as they are.
            theSequencer.setSequencingMode( "Single" );
         }

         // add property change listener so we know when sequencer has started & stopped
         theSequencer.addPropertyChangeListener( this );

         // The in-progress flag is set before sequencing starts and is cleared only by
         // recoverStateAfterAutoset.
         theSequencer.getSdaSequencingState().setAutosetInProgress( true );
         theSequencer.startSequencing();

         // re-set the vertical scope scale
         IBATestPointModel.getIBATestPointModel().setVerticalScopeScale();
         
         // zoom the display
         AutosetModel.getInstance().doZoomDisplay();
      }
      catch (Exception e)
      {
         // Any failure restores the sequencing mode and algorithm and removes the sequencer
         // listener, as a normal stop would.
         e.printStackTrace();
         recoverStateAfterAutoset();
      }
   }


   /**
    * This method will set the acquisition range from the cursors or,
    * with the cursors off, around the record's point offset.
    */
   private void setCursorGateParameters(int recLength, String sourceToSet)
   {

      // set acq acqRange
      try
      {
         WfmpreSystemInterface wfmPre = ScopeProxyRegistry.getRegistry().getWfmpreSystemProxy();
         SdaSequencer theSequencer = SDAApp.getApplication().getSdaSequencer();
         WdmInterface wdm = WdmAccessor.getInstance();

         double startPct = 0.0;
         double stopPct = 100.0;
         
         // Set the acq percentage as determined by the cursors
         if( !theSequencer.getSdaSequencingState().isCursorsOn() )
         {
            // With cursors off and at most AUTOSET_REC_LENGTH_LIMIT points, the full 0 to 100%
            // range is kept.
            if (recLength > AUTOSET_REC_LENGTH_LIMIT)
            {
               // cursors are off - use point off to set acq range
               double percent = (AUTOSET_REC_LENGTH_LIMIT * 100.0) / recLength;
               wfmPre.setDataStart(0);
               // Centers a window of percent width on the point offset. With 50000 points and an
               // offset of 25000, percent is 20, start is 50 - 10 = 40 and stop is 60. With an
               // offset of 1000, start would be -8 and is clamped to 0, giving 0 to 20.
               startPct = 100.0 * wfmPre.getPt_off( sourceToSet ) / recLength - ( percent / 2.0 );
               
               // make sure start & stop are within scopes range
               if( startPct < 0.0 )
               {
                  startPct = 0.0;
               }
               else if( startPct > 100.0 - percent )
               {
                  // Keeps the window inside the record, so stop never exceeds 100%.
                  startPct = 100.0 - percent;
               }
       
               stopPct = startPct + percent;
            }
         }
         else
         {
            // cursors are on - just use their values directly
            startPct = SDAApp.getApplication().getPositionGate().getStartPosition();
            stopPct = SDAApp.getApplication().getPositionGate().getStopPosition();
         }

         // Both branches end here, so the range is written once in every case that does not throw.
         wdm.setAcquisitionRange(startPct, stopPct);
      }
      catch (Exception e)
      {
         // The autoset state is restored even though this method only sets the range, so the
         // sequencer is not left flagged as in progress.
         recoverStateAfterAutoset();
         e.printStackTrace();
      }
   }

   /**
    * This method will set the horizontal scope scale.
    *
    */
   public void setHorizontalResolution()
   {
      IBATestPointModel ibaTestPointModel = IBATestPointModel.getIBATestPointModel();
      ibaTestPointModel.setHorizScopeScale();
   }

   public int getVirtualSourceType()
   {
     return 0;
   }

   public void setVirtualSourceType(int sourceType)
   {
   
   }

/**
 * Checks both legs before measuring: each source must be on and must pass the amplitude check, in
 * that order, and the first failure returns without changing any level. File inputs skip these
 * checks and go straight to measurement.
 */
public synchronized void refLevelAutosetSingleEnded(String sourceName1,String sourceName2)
{
   this.sourceName1 = sourceName1;
   this.sourceName2 = sourceName2;
   this.isDifferential = false;
   
   try
   {
      InputsInterface inputs = InfiniBandModule.getInstance().getInputsInterface();
      
      if( !inputs.getSourceType().equals("File") )
      {
         if( !ensureSourceOn( this.sourceName1 ) )
         {
            return;
         }
         
         if( !ensureSourceOn( this.sourceName2 ) )
         {
            return;
         }

         if( !isAmplitudeOK( this.sourceName1  ) )
         {
            return;
         }

         if( !isAmplitudeOK( this.sourceName2 ) )
         {
            return;
         }

         // A repetitive-state value of "1" is set to "0" before the acquisition.
         if ( getAcqProxy().getRepetState().equalsIgnoreCase("1") )
         {
            getAcqProxy().setRepetState("0");
         }   

         // Starts a single sequence only when neither leg is a reference waveform and no
         // acquisitions have been taken yet.
         if ( false == getWfmProxy().isSourceReference(this.sourceName1) &&
              false == getWfmProxy().isSourceReference(this.sourceName2) &&
              0 == getAcqProxy().getNumAcq() )
         { 
            getAcqProxy().setStopCondition("SEQUENCE");
            // start acq, you need to hit the run/stop state and wait for acq complete
            getAcqProxy().setAcquisitionState("RUN");
         }
      }
      refLevelAutosetLowHigh();
   }
   catch (Throwable ex)
   {
      ex.printStackTrace();
   }
   
}

/**
 * Uses sourceName1, sourceName2 and isDifferential as set by the two autoset entry points. The
 * measurements run while holding the measurement device's lock, so the source, type and value
 * steps cannot interleave with other code that locks the same device. calculateLevels runs after
 * the lock is released.
 */
public synchronized void refLevelAutosetLowHigh()
{
   double high = 0.0;
   double low = 0.0;
   int errorOccurred = 0;
   
   try
   {
       synchronized ( ((MeasurementSystemProxy)getAMeasProxy()).getDevice() )
       {
          // Measuring with a source name also records it as sourceName, and the LOW call below
          // passes null to reuse it.
          high = getMeasurementValue( "HIGH", this.sourceName1 );
          
          // Drains the scope's error queue and keeps only the last error code read.
          while (ScopeProxyRegistry.getRegistry().getEventDispatcherProxy().isError())
          {
             errorOccurred = 
                ScopeProxyRegistry.getRegistry().getEventDispatcherProxy().readError();
          }

          // Error code 2225 ends the autoset before calculateLevels, so the stored levels are left
          // unchanged.
          if (errorOccurred == 2225)
          {
             return;
          }

          low = getMeasurementValue( "LOW", null );
         
       if ( !isDifferential )
       {
          double high2 = getMeasurementValue( "HIGH", this.sourceName2 );
            
          while (ScopeProxyRegistry.getRegistry().getEventDispatcherProxy().isError())
          {
             errorOccurred = 
                ScopeProxyRegistry.getRegistry().getEventDispatcherProxy().readError();
          }

          if (errorOccurred == 2225)
          {
             return;
          }

          // In single-ended mode the amplitude is formed from the two legs. high becomes
          // HIGH(source1) - LOW(source2), and low becomes LOW(source1) - HIGH(source2). These are
          // the differential high and low passed to calculateLevels.
          high -= getMeasurementValue( "LOW", null );
          low -= high2;
          }
       } // end synchronized
         
       calculateLevels(high,low);
   }
   catch (Throwable ex)
   {
      // Any failure is only printed; the reference levels keep their previous values.
      ex.printStackTrace();
   }
}

   /**
    * Differential counterpart of refLevelAutosetSingleEnded: one source is checked for being on
    * and for its amplitude, and a single sequence is started when the source is not a reference
    * and no acquisitions exist yet.
    */
   public synchronized void refLevelAutosetDiff(String sourceName1)
   {
      this.sourceName1=sourceName1;
      this.isDifferential=true;
      
      try
      {
         InputsInterface inputs = InfiniBandModule.getInstance().getInputsInterface();

         if( !inputs.getSourceType().equals("File") )
         {
            if( !ensureSourceOn( this.sourceName1 ) )
            {
               return;
            }
            
            if( !isAmplitudeOK( this.sourceName1 ) )
            {
               return;
            }
            
            if ( false == getWfmProxy().isSourceReference(this.sourceName1) &&
                 0 == getAcqProxy().getNumAcq() )
            { 
               getAcqProxy().setStopCondition("SEQUENCE");
               // start acq, you need to hit the run/stop state and wait for acq complete
               getAcqProxy().setAcquisitionState("RUN");
            }
         }
         refLevelAutosetLowHigh();
      }
      catch (Throwable ex)
      {
         ex.printStackTrace();
      }
   }

/**
 * Looks up the proxy on first use and caches it. If the lookup throws, null is returned and the
 * next call tries again; the other proxy getters below work the same way.
 */
private AcquisitionSystemInterface getAcqProxy()
   {
      if ( null == aAcqProxy )
      {
         try
         {
            aAcqProxy = ScopeProxyRegistry.getRegistry().getAcquisitionSystemProxy();
         }
         catch (Throwable ex)
         {
            ex.printStackTrace();
         }
      }
      return aAcqProxy;
   }

   private WaveformAccessInterface getWfmProxy()
   {
      if ( null == aWfmProxy )
      {
         try
         {
            aWfmProxy = ScopeProxyRegistry.getRegistry().getWaveformAccessProxy();
         }
         catch (Throwable ex)
         {
            ex.printStackTrace();
         }
      }
      return aWfmProxy;
   }

   /**
    * Returns true when the source is already on or is turned on here. An invalid source returns
    * false, yielding first when not on the event thread. Any other failure is printed and also
    * returns false.
    */
   private boolean ensureSourceOn( String selectedChan )
   {  
      try
      {
         if (getWfmProxy().isSourceOn(selectedChan))
         {
            return true;
         }
         
         try
         {
            getWfmProxy().turnOnSource(selectedChan);
         }
         catch ( SourceInvalidException e )
         {
            if(!SwingUtilities.isEventDispatchThread())
            {
               Thread.yield();
            }
            return false;
         }
      }
      catch (Throwable ex)
      {
         ex.printStackTrace();
         return false;
      }
      return true;
   }

    /**
     * Measures peak-to-peak on the source and compares it with the channel's vertical scale value.
     * A smaller reading counts as low amplitude, and a confirm dialog is shown only on the Swing
     * event thread. Off that thread a low amplitude is accepted without asking. Any exception
     * rejects the source.
     */
    private boolean isAmplitudeOK(String aSource)
    {
      try
      {
         double pk2pkVal;
         double scaleValue;

         synchronized( ( (MeasurementSystemProxy) getAMeasProxy() ).getDevice() )
         {
            getAMeasProxy().setImmediateSource1(aSource);
            getAMeasProxy().setImmediateType( "PK2PK" );
            pk2pkVal = getAMeasProxy().getImmediateValue();
            scaleValue = getVertProxy().getScaleForChannel(aSource);

            // Errors raised by these queries are read and discarded so that they are not left in
            // the scope's error queue.
            while (ScopeProxyRegistry.getRegistry().getEventDispatcherProxy().isError())
            {
              ScopeProxyRegistry.getRegistry().getEventDispatcherProxy().readError();
            }
         }
         
         if (pk2pkVal < scaleValue)
         {
            // check if we can display a confirm dialog
            if( SwingUtilities.isEventDispatchThread() )
            {
               // we can pop a confirm dialog up
               int answer = JOptionPane.showConfirmDialog( null,
                                                           "The amplitude of " + aSource +
                                                           " is low. Ref Levels will be of low quality. " +
                                                           "\n                       Do you wish to continue?",
                                                           "Low Amplitude Confirmation Dialog",
                                                           JOptionPane.YES_NO_OPTION );
         
               // Any answer other than YES, including closing the dialog, rejects the source.
               if( answer != JOptionPane.YES_OPTION )
               {
                  return false;
               }
            }
       }
    }
    catch (Throwable ex)
    {
       ex.printStackTrace();
       return false;
    }
    return true;
    }

    private MeasurementSystemInterface getAMeasProxy()
   {
      if ( null == aMeasProxy )
      {
         try
         {
            aMeasProxy = ScopeProxyRegistry.getRegistry().getMeasurementSystemProxy();
         }
         catch (Throwable ex)
         {
            ex.printStackTrace();
         }
       }
      return aMeasProxy;
   }

   private VerticalSystemInterface getVertProxy()
   {
      if ( null == vertProxy )
      {
         try
         {
            vertProxy = ScopeProxyRegistry.getRegistry().getVerticalSystemProxy();
         }
         catch (Throwable ex)
        {
           ex.printStackTrace();
        }
      }
      return vertProxy;
   }

   
   /**
    * A null source measures the last source again, while a non-null one becomes the new last
    * source. File inputs are measured from a histogram of the file's samples. Scope inputs use an
    * immediate measurement of type aType.
    */
   private double getMeasurementValue(String aType, String aSource1)
   {
      if (null == aSource1)
      {
         aSource1 = this.sourceName ;
      }
      else
      {
         this.sourceName = aSource1;
      }
      
      // support for File inputs
      if( InfiniBandModule.getInstance().getInputsInterface().getSourceType().equals(
          "File" ) )
      {
         // Differential autosets read the differential file; the single-ended case below picks the
         // file per leg.
         String fileName = InfiniBandModule.getInstance().getInputsInterface().getDifferentialFileName();
         // A single-ended autoset reads each leg from its own file: D+ for the first source and
         // D- for the second.
         if( !isDifferential )
         {
            fileName = aSource1.equals( this.sourceName1 ) ?
               InfiniBandModule.getInstance().getInputsInterface().getDPlusFileName() :
               InfiniBandModule.getInstance().getInputsInterface().getDMinusFileName();
         }
         String newFileName = null;
         try
         {
            newFileName = WdmAccessor.getInstance().readFromWfmFile(fileName);
         }
         catch (Exception ex)
         {
            ex.printStackTrace();
         }
         // The cache and the reader use the .dat name, so a name returned without that ending gets
         // it appended.
         if( !newFileName.endsWith( ".dat" ) )
         {
            newFileName = newFileName + ".dat";
         }
         return getMeasuremntValueForFile( aType, newFileName );
      }
      
      getAMeasProxy().setImmediateSource1(aSource1);
      getAMeasProxy().setImmediateType(aType);
      return getAMeasProxy().getImmediateValue();
   }

   /**
    * Builds the histogram at most once per path; later calls for the same path reuse the stored
    * array and do not read the file again.
    */
   private double getMeasuremntValueForFile(String type ,String filePathName)
      {
         Object arrayObj = alreadyCalculatedFiles.get(filePathName);
         if (arrayObj != null)
         {
            return getValueFor((double[]) arrayObj,type);
         }
         else
         {
            double array[] = calculateHistogram(readDoubleFromFile(filePathName));
            
            alreadyCalculatedFiles.put(filePathName,array);
            return getValueFor(array,type);
         }
      }

      /**
       * Indexes match the layout made by calculateHistogram: 0 min, 1 max, 2 low, 3 high. Any
       * other type name gives -1.0.
       */
      private double getValueFor(double[] array,String type)
      {
         if (type.equals("MINIMUM"))
         {
            return array[0];
         }
         else if (type.equals("MAXIMUM"))
         {
            return array[1];
         }
         else if (type.equals("LOW"))
         {
            return array[2];
         }
         else if (type.equals("HIGH"))
         {
            return array[3];
         }
         else
         {
            return -1.0;
         }
      }

      private static double[] readDoubleFromFile(String _filePathName) 
      {
         double[] retVal = null;
         DataInputStream istream = null;
         final File file = new File(_filePathName);
         // Each sample is 8 bytes; trailing bytes beyond a multiple of 8 are not read.
         final int arrayLength = (int) (file.length() / 8);
         final byte[] bytes = new byte[8];

            try
            {
               retVal = new double[arrayLength];
               istream = new DataInputStream(new FileInputStream(file));
               for (int i=0; i<arrayLength; i++)
            {
                  istream.read(bytes);
                  retVal[i] = convertToDoubleFromBytes(bytes);
               }
            }
            catch (Exception e)
            {
               // A failed read gives no samples to build levels from, so it reaches the autoset's
               // catch instead of returning a partly filled array.
               throw new RuntimeException(e);
         }
            finally
            {
               try
               {
                  if (null != istream) istream.close();
               }
               catch (IOException e)
               {
                  e.printStackTrace();
               }
            }
              
         return retVal;
      }

      /**
       * Assembles the 8 bytes little-endian, with bytes[0] as the least significant, and
       * reinterprets the 64 bits as an IEEE double. For example, bytes 00 00 00 00 00 00 F0 3F
       * give 0x3FF0000000000000, which is 1.0. Each lower byte is masked so that sign extension
       * from a negative byte cannot set higher bits.
       */
      private static double convertToDoubleFromBytes ( byte[] bytes ) throws Exception
   {
         long accum = 0;
         accum = ( ((long) bytes[7] << 56) |
                   ((long) bytes[6] << 48) & 0xff000000000000l |
                   ((long) bytes[5] << 40) & 0xff0000000000l |
                   ((long) bytes[4] << 32) & 0xff00000000l |
                   ((long) bytes[3] << 24) & 0xff000000l |
                   ((long) bytes[2] << 16) & 0xff0000l |
                   ((long) bytes[1] << 8)  & 0xff00l |
                   ((long) bytes[0]) & 0xffl);
         return Double.longBitsToDouble(accum);
      }

      /**
       * Finds min and max in one pass, then bins the samples into 255 steps between them. It
       * returns {min, max, low peak, high peak}, the layout that getValueFor reads.
       */
      private static double[] calculateHistogram(double array[])
      {
         double result[] = null;
         double nMin, nMax;
         double[] minMax = null;
         if (0 < array.length)
         {
            nMin = array[0];
            nMax = array[0];
            for (int i = 1; i < array.length; i++)
            {
               if (array[i] < nMin)
               {
                  nMin = array[i];
               }
               else if (array[i] > nMax)
               {
                  nMax = array[i];
               }
            }
            minMax = new double[2];
            minMax[0] = nMin;
            minMax[1] = nMax;
         }
         
         double[] highLow = calculateHighLow(array,minMax[0],minMax[1],255);
         result = new double[4];
         result[0] = minMax[0];
         result[1] = minMax[1];
         result[2] = highLow[0];
         result[3] = highLow[1];
           
         return result;
      }
      
/**
 * Bins samples by their offset from aMin, so the maximum lands exactly on index aBins; that is why
 * the array has aBins + 1 entries. Each returned level is the lower edge of its peak bin. For
 * example, min -0.5 and max 0.5 give a bin size of 1/255 ≈ 0.00392, and a sample of 0.5 falls in
 * bin 255.
 */
private static double[] calculateHighLow( double[] aWfmArray, 
                                             double aMin, 
                                             double aMax, 
                                             int aBins )
   {
      int[] results;
      int[] highLowIndex;
      double binSize, refIndex;
      double retValues[] = null;

      // determine bin size & reference value
      binSize = (aMax - aMin) / aBins;
      refIndex = aMin;
      
      // init arrary
      results = new int[aBins + 1];
      
      // generate historgram from waveform
      for(int i = 0; i < aWfmArray.length; i++)
      {
         // If every sample is equal, binSize is 0 and each index is NaN cast to 0, so all samples
         // go into bin 0 and both returned levels equal aMin.
         results[(int)((aWfmArray[i] - refIndex)/binSize)]++;
      }
      
      // find peaks of histogram
      highLowIndex = new int[2];
      // The histogram is split at its midpoint: the low level is the fullest bin in the lower half
      // and the high level is the fullest bin in the upper half. With 255 bins the lower search
      // covers 0..126 and the upper covers 128..255, the maximum's bin included, so only bin 127
      // is never chosen as a peak.
      highLowIndex[0] = findMax( results, 0, aBins/2 );
      highLowIndex[1] = findMax( results, aBins/2 + 1, aBins + 1 );
      
      retValues = new double[2];

      // Converts bin index back to a voltage; bin 0 gives aMin exactly.
      retValues[0] = highLowIndex[0] * binSize + refIndex;
      retValues[1] = highLowIndex[1] * binSize + refIndex;

      return retValues;
   }

   /**
    * Returns the index of the largest value in aArray from aStart
    * (inclusive) to aStop (exclusive), or -1 if none is found.
    */
   private static int findMax( int[] aArray, int aStart, int aStop )
   {
      int index = -1;

      if(0 < aArray.length)
      {
         int max = -1;
         
         for(int i = aStart; i < aStop; i++)
         {
            if( aArray[i] > max )
            {
               index = i;
               max = aArray[i];
            }
         }
      }

      return index;
   }
   
   /**
    * The mid levels are set through their setters with 0.0, so they stay at zero whether or not
    * isMidRefLevelZero is on.
    */
   private void calculateLevels(double high,double low)
   {
      try
      {
         // Reference levels are placed at 20% and 80% of the swing between the low and the high
         // value, and hysteresis is set to 3% of that swing. With low -0.5
         // and high 0.5 this gives 0.3 and -0.3, and a hysteresis of 0.03. The mid levels are
         // always forced to 0.0.
         setRiseHighRefLevel(low + ( 0.80 * (high - low) ));
         setRiseMidRefLevel(0.0);
         setRiseLowRefLevel(low + ( 0.20 * (high - low) ));
         setFallHighRefLevel(low + ( 0.80 * (high - low) ));
         setFallMidRefLevel(0.0);
         setFallLowRefLevel(low + ( 0.20 * (high - low) ));
         setHysteresisLevel( 0.03 * (high - low) );
      }
      catch (Throwable ex)
      {
         ex.printStackTrace();
      }
   }

   /**
    * Acts only while the InfiniBand module is the active module and the property name is
    * non-empty. A sequencer state other than "Sequencing" ends the autoset. The autoset variable
    * set to "Run" starts one.
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      String propName = evt.getPropertyName();
            
      if( ModuleModel.getInstance().getActiveModuleName().equals( InfiniBandModule.getInstance().getModuleName() ) && 
          !(propName == null || propName.equals( "" )) )
      {
         // do our sequencer property changes here
         if( propName.equals( "sequencerState" ) )
         {
            // Any state other than "Sequencing" counts as stopped. The restore also removes this
            // object as a sequencer listener, so it runs once for each autoset.
            if( !"Sequencing".equals( evt.getNewValue() ) )
               {
                  // restore things after autoset
               recoverStateAfterAutoset();

               // add listener to catch when algorithms are done & we can kill autoset
                  CompositeAlgorithm.getInstance().addPropertyChangeListener( "allExecuteComplete", this );

               // set application bridge to 'ready'
               ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy()
                  .setVariableToValue( REF_LEVEL_AUTOSET_PROPERTY, "Ready" );
               }
            }
            else if( "allExecuteComplete".equals( propName ) )
            {
               // autoset is now complete - all algorithms executed at least once
               CompositeAlgorithm.getInstance().removePropertyChangeListener( "allExecuteComplete", this );
            }
            else if( propName.equals( REF_LEVEL_AUTOSET_PROPERTY ) )
            {
               // Values other than "Run", including "Ready", are ignored.
               String state = (String)evt.getNewValue();
               
            
               if( state == null || state.equals("") )
               {
                  return;
               }
               else if( state.equals( "Run" ) )
               {
                  // do autoset
                  doAutoset();

               }
            }
         }
         }
   
   /**
    * This method will restore things after an autoset
    *
    */
   private void recoverStateAfterAutoset()
   {
      SdaSequencer theSequencer = SDAApp.getApplication().getSdaSequencer();
      theSequencer.getSdaSequencingState().setAutosetInProgress( false );

      if ( !theSequencer.getSequencingMode().equals( selectedSequenceMode ) )
      {
         theSequencer.setSequencingMode( selectedSequenceMode );
      }
      
      SdaMeasurement.getInstance().selectAlgorithmNamed("Composite Algorithm");
      theSequencer.removePropertyChangeListener( InfiniBandRefLevelsModel.this );
   }

   /**
    * Returns a one-element list holding REF_LEVEL_AUTOSET_PROPERTY.
    */
   public Vector submitPropertyNames()
   {
      Vector props = new Vector();
    
      props.addElement(REF_LEVEL_AUTOSET_PROPERTY);
      
      return props;
     
   }
    
}
