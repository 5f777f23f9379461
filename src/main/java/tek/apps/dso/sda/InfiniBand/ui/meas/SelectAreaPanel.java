/*
 * Builds and drives the measurement selection panel: one probe-type combo box, one test-mode combo
 * box, a device ID and description area, and six lazily built panels of toggle buttons, one panel
 * for each probe type and mode pair. Each button's action command is the name of a measurement
 * algorithm. Clicking a button turns that algorithm, or a group of algorithms, on or off in the
 * shared SdaMeasurement instance. Combo-box changes swap the visible button panel and re-activate
 * the algorithms whose buttons are still selected. Property events from the settings model, the
 * measurement object, the keyboard popup and the save/recall dispatcher flow through
 * propertyChange and processPropertyEvent to keep widgets and model in step. The panel is reached
 * as a lazily created singleton through getSelectAreaPanel.
 */
package tek.apps.dso.sda.InfiniBand.ui.meas;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import tek.apps.dso.sda.InfiniBand.model.InfiniBandRefLevelsModel;
import tek.apps.dso.sda.InfiniBand.model.ModuleSettingsModel;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.ui.util.StatusPanel;
import tek.apps.dso.sda.ui.util.TekInputDialog;
import tek.swing.plaf.PhoenixLookAndFeel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekBlueWindowControlPushButton;
import tek.swing.support.TekLabel;
import tek.swing.support.TekLabelledPanel;
import tek.swing.support.TekPushButton;
import tek.swing.support.TekToggleButton;
import tek.util.swing.DisplaySizeMapper;
import tek.util.swing.KeyboardPopup;

/**
 * Measure -&gt; Select menu panel.
 */
 public class SelectAreaPanel extends javax.swing.JPanel
   implements java.beans.PropertyChangeListener
 {
   /**
    * Singleton instance returned by getSelectAreaPanel; stays null until the first call creates
    * it.
    */
   private static SelectAreaPanel fieldSelectAreaPanel = null;
   private JTextField ivjDeviceIDField = null;
   private TekToggleButton ivjDriverDiffDiffVoltageButton = null;
   private TekToggleButton ivjDriverDiffFallTimeButton = null;
   private TekToggleButton ivjDriverDiffRiseTimeButton = null;
   private TekToggleButton ivjDriverDiffUIButton = null;
   private TekToggleButton ivjDriverSEDiffVoltageButton = null;
   private TekToggleButton ivjDriverSEFallTimeButton = null;
   private TekToggleButton ivjDriverSERiseTimeButton = null;
   private TekToggleButton ivjDriverSEUIButton = null;
   private TekToggleButton ivjDriverSEACCMButton = null;
   private TekToggleButton ivjDriverSECMButton = null;
   private TekBlueWindowControlPushButton ivjDriverDiffConfigButton = null;
   private TekToggleButton ivjReceiverDiffDiffVoltageButton = null;
   private TekToggleButton ivjReceiverSECMButton = null;
   private TekToggleButton ivjReceiverSEDiffVoltageButton = null;
   private TekPushButton ivjDeviceIDKeyboardButton = null;
   private TekLabel ivjDeviceIDLabel = null;
   private KeyboardPopup ivjKeyboard = null;
   private JPanel ivjCableDiffPanel = null;
   private JPanel ivjCableSEPanel = null;
   private JPanel ivjDriverDiffPanel = null;
   private JPanel ivjDriverSEPanel = null;
   private JComboBox ivjModeComboBox = null;
   private JComboBox ivjProbeTypeComboBox = null;
   private TekLabel ivjProbeTypeLabel = null;
   private JPanel ivjReceiverDiffPanel = null;
   private JPanel ivjReceiverSEPanel = null;
   /**
    * Test mode whose button panel is on screen. It must match a mode combo-box item ("Driver",
    * "Receiver" or "Cable Assembly") for getPanelForProbeTypeAndMode to find a panel.
    */
   private String currentMode = "Driver";
   /**
    * Probe type whose button panel is on screen; "Single Ended" or "Differential". With
    * currentMode it selects one of the six button maps and panels.
    */
   private String currentProbeType = "Single Ended";
   /**
    * Each of these six maps belongs to one probe type and mode pair. It maps a button's action
    * command, which is also the algorithm name, to that toggle button. Entries are added only
    * inside the button getters, so a map is complete only after its getter has run. The same key
    * can appear in several maps; "Eye Height" is in all six.
    */
   private HashMap cableDiffButtonMap = new HashMap();
   private HashMap cableSEButtonMap = new HashMap();
   private HashMap driverDiffButtonMap = new HashMap();
   private HashMap driverSEButtonMap = new HashMap();
   private HashMap receiverDiffButtonMap = new HashMap();
   private HashMap receiverSEButtonMap = new HashMap();
   /**
    * The button panel currently added to this container. The combo-box handlers remove it before
    * putting the newly chosen panel in its place.
    */
   private JPanel currentSelectPanel = null;
   private TekBlueWindowControlPushButton ivjDeviceDescButton = null;
   private TekLabel ivjTestLabel = null;
   private TekLabel ivjDeviceDescLabel = null;
   private TekToggleButton ivjDriverDiffJiiterButton = null;
   private TekToggleButton ivjDriverSEJitterButton = null;
   private TekToggleButton ivjReceiverSEJitterButton = null;
   private TekToggleButton ivjReceiverDiffEyeHeightButton = null;
   private TekToggleButton ivjReceiverDiffJitterButton = null;
   private TekToggleButton ivjReceiverSEEyeHeightButton = null;
   private TekToggleButton ivjCableSEJitterButton = null;
   private TekToggleButton ivjCableDiffJitterButton = null;
   private TekLabelledPanel ivjDevicePanel = null;
   private TekToggleButton ivjDriverDiffEyeHeightButton = null;
   private TekToggleButton ivjDriverSEEyeHeightButton = null;
   private TekToggleButton ivjCableDiffEyeButton = null;
   private TekToggleButton ivjCableSEEyeButton = null;
   /**
    * Latest device description taken from a "deviceDescription" property event. The description
    * dialog reads the model directly rather than this field.
    */
   private String deviceDesc = "";
   /**
    * True while this panel is registered with SdaMeasurement and the save/recall dispatcher. Only
    * setListenerActive changes it; the combo-box handlers read it to decide whether to detach and
    * reattach around a panel switch.
    */
   private boolean listenerActive = false;
   /**
    * Cached settings model, fetched once by getModuleSettingsModel and then reused for every read
    * and write of device ID, description, probe type and test mode.
    */
   private ModuleSettingsModel moduleSettingsModel = null;
   private TekBlueWindowControlPushButton autosetButton = null;
   private TekBlueWindowControlPushButton selectAllButton = null;

   /**
    * Private, so callers go through getSelectAreaPanel; main is the only other place that builds
    * an instance. Any exception thrown while laying out the panel is printed and the object is
    * still returned.
    */
   private SelectAreaPanel()
   {
     super();

     try
     {
       jbInit();
     }
     catch(Exception e)
     {
       handleException(e);
     }
   }
   /**
    * Returns the application area of the master panel, where the configuration panel is shown. If
    * the lookup throws, the exception is printed and null is returned, so a caller chaining calls
    * on the result will fail.
    */
   public JPanel getAppPanel()
   {
     JPanel jpAppPanel = null;
     
     try
     {
       jpAppPanel = SDAMasterPanel.getSDAMasterPanel().getApplicationSpecificJPanel();
     }
     catch(Exception exc)
     {
       handleException(exc);
     }
     return jpAppPanel;
   }
   /**
    * Like every getter below, this builds the widget only on the first call and returns the cached
    * one after that. On the first call it also registers the button in its mode's map under its
    * action command.
    */
   private TekToggleButton getCableDiffEyeButton()
   {
     if (ivjCableDiffEyeButton == null)
     {
       try
       {
         ivjCableDiffEyeButton = new TekToggleButton();
         ivjCableDiffEyeButton.setName("CableDiffEyeButton");
         ivjCableDiffEyeButton.setBounds(new java.awt.Rectangle(22,24,60,30));
         ivjCableDiffEyeButton.addActionListener(new SelectAreaPanel_ivjCableDiffEyeDiagramButton_actionAdapter(this));
         // The two-argument setText gives the button a two-line label. The action command stays
         // "Eye Height", so the button maps to the eye group handled by selectEyeAlgorithms.
         ivjCableDiffEyeButton.setText("Eye Width/", "Eye Height");
         ivjCableDiffEyeButton.setActionCommand("Eye Height");
         // The key is read back from the button just after setActionCommand, so the map key always
         // matches the command that selectAlgorithm and selectButton use.
         cableDiffButtonMap.put(ivjCableDiffEyeButton.getActionCommand(), ivjCableDiffEyeButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjCableDiffEyeButton;
   }
   /**
    * Cable differential jitter button. Its action command "TIE Jitter" starts with neither "Eye"
    * nor "Total", so setButtonStatesForMap and select-all treat it as a single algorithm and not
    * as the jitter group.
    */
   private TekToggleButton getCableDiffJitterButton()
   {
     if (ivjCableDiffJitterButton == null)
     {
       try
       {
         ivjCableDiffJitterButton = new TekToggleButton();
         ivjCableDiffJitterButton.setName("CableDiffJitterButton");
         ivjCableDiffJitterButton.setText("TIE Jitter");
         ivjCableDiffJitterButton.setBounds(new java.awt.Rectangle(22,80,60,30));
         ivjCableDiffJitterButton.addActionListener(new SelectAreaPanel_ivjCableDiffJitterButton_actionAdapter(this));
         ivjCableDiffJitterButton.setActionCommand("TIE Jitter");
         cableDiffButtonMap.put(ivjCableDiffJitterButton.getActionCommand(), ivjCableDiffJitterButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjCableDiffJitterButton;
   }
   /**
    * Builds the cable differential button panel with null layout, so every child sits at its fixed
    * bounds. The bounds are set twice; the second value (13,38,301,151) is the one that stays, and
    * it is the same for all six button panels, so a swapped-in panel fills exactly the same spot.
    */
   private JPanel getCableDiffPanel()
   {
     if (ivjCableDiffPanel == null)
     {
       try
       {
         ivjCableDiffPanel = new javax.swing.JPanel();
         ivjCableDiffPanel.setName("CableDiffPanel");
         ivjCableDiffPanel.setLayout(null);
         ivjCableDiffPanel.setBounds(new java.awt.Rectangle(787,140,301,151));
         // Calling the getters here builds both cable differential buttons, which fills
         // cableDiffButtonMap as a side effect.
         getCableDiffPanel().add(getCableDiffJitterButton(), getCableDiffJitterButton().getName());
         getCableDiffPanel().add(getCableDiffEyeButton(), getCableDiffEyeButton().getName());
         getCableDiffPanel().setBackground(PhoenixLookAndFeel.PHX_MED_BLUE);
         getCableDiffPanel().setBounds(new java.awt.Rectangle(13,38,301,151));
         getCableDiffPanel().setBorder(BorderFactory.createRaisedBevelBorder());
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjCableDiffPanel;
   }
   /**
    * Single-ended counterpart of getCableDiffEyeButton. The later two-line setText replaces the
    * first label, and the action command "Eye Height" sends clicks to the eye group.
    */
   private TekToggleButton getCableSEEyeButton()
   {
     if (ivjCableSEEyeButton == null)
     {
       try
       {
         ivjCableSEEyeButton = new TekToggleButton();
         ivjCableSEEyeButton.setName("CableSEEyeButton");
         ivjCableSEEyeButton.setText("Eye Diagram");
         ivjCableSEEyeButton.setBounds(new java.awt.Rectangle(22,24,60,30));
         ivjCableSEEyeButton.addActionListener(new SelectAreaPanel_ivjCableSEEyeDiagramButton_actionAdapter(this));
         ivjCableSEEyeButton.setText("Eye Width/", "Eye Height");
         ivjCableSEEyeButton.setActionCommand("Eye Height");
         cableSEButtonMap.put(ivjCableSEEyeButton.getActionCommand(), ivjCableSEEyeButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjCableSEEyeButton;
   }
   /**
    * Single-ended cable jitter button; like the differential one, its "TIE Jitter" command is
    * toggled as a single algorithm.
    */
   private TekToggleButton getCableSEJitterButton()
   {
     if (ivjCableSEJitterButton == null)
     {
       try
       {
         ivjCableSEJitterButton = new TekToggleButton();
         ivjCableSEJitterButton.setName("CableSEJitterButton");
         ivjCableSEJitterButton.setText("TIE Jitter");
         ivjCableSEJitterButton.setBounds(new java.awt.Rectangle(22,80,60,30));
         ivjCableSEJitterButton.addActionListener(new SelectAreaPanel_ivjCableSEJitterButton_actionAdapter(this));
         ivjCableSEJitterButton.setActionCommand("TIE Jitter");
         cableSEButtonMap.put(ivjCableSEJitterButton.getActionCommand(), ivjCableSEJitterButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjCableSEJitterButton;
   }
   /**
    * Builds the cable single-ended panel in the same way as the differential one, ending at the
    * shared (13,38,301,151) bounds.
    */
   private JPanel getCableSEPanel()
   {
     if (ivjCableSEPanel == null)
     {
       try
       {
         ivjCableSEPanel = new javax.swing.JPanel();
         ivjCableSEPanel.setName("CableSEPanel");
         ivjCableSEPanel.setLayout(null);
         ivjCableSEPanel.setBounds(new java.awt.Rectangle(723,312,301,151));
         getCableSEPanel().add(getCableSEJitterButton(), getCableSEJitterButton().getName());
         getCableSEPanel().add(getCableSEEyeButton(), getCableSEEyeButton().getName());
         getCableSEPanel().setBackground(PhoenixLookAndFeel.PHX_MED_BLUE);
         getCableSEPanel().setBounds(new java.awt.Rectangle(13,38,301,151));
         getCableSEPanel().setBorder(BorderFactory.createRaisedBevelBorder());
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjCableSEPanel;
   }
   /**
    * Button that opens the description dialog built in ivjDeviceDescButton_actionPerformed. The
    * final two-line label "Edit"/"Description" replaces the "Enter Text" set earlier.
    */
   private TekBlueWindowControlPushButton getDeviceDescButton()
   {
     if (ivjDeviceDescButton == null)
     {
       try
       {
         ivjDeviceDescButton = new TekBlueWindowControlPushButton();
         ivjDeviceDescButton.setName("DeviceDescButton");
         ivjDeviceDescButton.setText("Enter Text");
         ivjDeviceDescButton.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(java.awt.event.ActionEvent event)
           {
             ivjDeviceDescButton_actionPerformed(event);
           }
         });
         ivjDeviceDescButton.setBounds(new java.awt.Rectangle(13,80,60,30));
         ivjDeviceDescButton.setText("Edit", "Description");
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDeviceDescButton;
   }
   private TekLabel getDeviceDescLabel()
   {
     if (ivjDeviceDescLabel == null)
     {
       try
       {
         ivjDeviceDescLabel = new TekLabel();
         ivjDeviceDescLabel.setName("DeviceDescLabel");
         ivjDeviceDescLabel.setText("Description");
         ivjDeviceDescLabel.setBounds(new java.awt.Rectangle(13,63,73,12));
         ivjDeviceDescLabel.setHorizontalAlignment(SwingConstants.LEFT);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }

     }
     return ivjDeviceDescLabel;
   }
   /**
    * Device ID text field. The value is sent to the settings model in two ways: pressing Enter
    * runs ivjDeviceIDField_actionPerformed, and losing focus writes it directly.
    */
   private JTextField getDeviceIDField()
   {
     if (ivjDeviceIDField == null)
     {
       try
       {
         ivjDeviceIDField = new JTextField();
         ivjDeviceIDField.setName("DeviceIDField");
         ivjDeviceIDField.setBounds(new java.awt.Rectangle(36,32,104,20));
         ivjDeviceIDField.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(java.awt.event.ActionEvent event)
           {
             ivjDeviceIDField_actionPerformed(event);
           }
         });
         // Unlike the Enter path, this write keeps the panel registered for "deviceId". If the
         // model fires the change back, processPropertyEvent sets the field to the text it already
         // holds.
         ivjDeviceIDField.addFocusListener(new FocusAdapter()
         {
            public void focusLost(FocusEvent fe)
            {
              getModuleSettingsModel().setDeviceId(ivjDeviceIDField.getText());
            }
         });
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDeviceIDField;
   }
   /**
    * Small button that opens the on-screen keyboard for the device ID field. The icon image
    * depends on whether the scope reports an XGA display.
    */
   private TekPushButton getDeviceIDKeyboardButton()
   {
     if (ivjDeviceIDKeyboardButton == null)
     {
       try
       {
         ivjDeviceIDKeyboardButton = new TekPushButton();
         ivjDeviceIDKeyboardButton.setName("DeviceIDKeyboardButton");
         
         // Each branch loads its icon as a classpath resource from the root; if the resource is
         // missing, getResource returns null and the ImageIcon constructor throws, which the catch
         // below prints.
         if ( ScopeInfo.getScopeInfo().isXVGADisplay() )
         {
            ivjDeviceIDKeyboardButton.setIcon(new ImageIcon(getClass().getResource("/keyboard_Xga.gif")));
         }
         else
         {
            ivjDeviceIDKeyboardButton.setIcon(new ImageIcon(getClass().getResource("/keyboard.gif")));
         }
         
         ivjDeviceIDKeyboardButton.setText("");
         ivjDeviceIDKeyboardButton.addActionListener(new SelectAreaPanel_ivjDeviceIDKeyboardButton_actionAdapter(this));
         ivjDeviceIDKeyboardButton.setBounds(new java.awt.Rectangle(13,34,22,16));
         ivjDeviceIDKeyboardButton.setHorizontalTextPosition(SwingConstants.CENTER);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDeviceIDKeyboardButton;
   }
   private TekLabel getDeviceIDLabel()
   {
     if (ivjDeviceIDLabel == null)
     {
       try
       {
         ivjDeviceIDLabel = new TekLabel();
         ivjDeviceIDLabel.setName("DeviceIDLabel");
         ivjDeviceIDLabel.setText("ID");
         ivjDeviceIDLabel.setBounds(new java.awt.Rectangle(13,18,54,12));
         ivjDeviceIDLabel.setHorizontalAlignment(SwingConstants.LEFT);
         ivjDeviceIDLabel.setHorizontalTextPosition(SwingConstants.LEFT);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDeviceIDLabel;
   }
   /**
    * Titled "Device" group holding the ID label, keyboard button, ID field, description label and
    * edit button. Its fixed bounds place it to the right of the button panel.
    */
   private TekLabelledPanel getDevicePanel()
   {
     if (ivjDevicePanel == null)
     {
       try
       {
         ivjDevicePanel = new tek.swing.support.TekLabelledPanel();
         ivjDevicePanel.setName("DevicePanel");
         ivjDevicePanel.setFont(new java.awt.Font("dialog", 0, 12));
         ivjDevicePanel.setLayout(null);
         ivjDevicePanel.setBounds(new java.awt.Rectangle(362,31,150,116));
         ivjDevicePanel.setTitle("Device");
         getDevicePanel().add(getDeviceIDLabel(), getDeviceIDLabel().getName());
         getDevicePanel().add(getDeviceDescLabel(), getDeviceDescLabel().getName());
         getDevicePanel().add(getDeviceDescButton(), getDeviceDescButton().getName());
         ivjDevicePanel.add(getDeviceIDKeyboardButton(), getDeviceIDKeyboardButton().getName());
         ivjDevicePanel.add(getDeviceIDField(), getDeviceIDField().getName());
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDevicePanel;
   }
   /**
    * "Configure" button. Its handler replaces the application area with the configuration panel;
    * see ivjDriverDiffConfigButton_actionPerformed.
    */
   private TekBlueWindowControlPushButton getDriverDiffConfigButton()
   {
     if (ivjDriverDiffConfigButton == null)
     {
       try
       {
         ivjDriverDiffConfigButton = new TekBlueWindowControlPushButton();
         ivjDriverDiffConfigButton.setName("DriverDiffConfigButton");
         ivjDriverDiffConfigButton.setText("Configure");
         ivjDriverDiffConfigButton.addActionListener(new SelectAreaPanel_ivjDriverDiffConfigButton_actionAdapter(this));
         ivjDriverDiffConfigButton.setBounds(new java.awt.Rectangle(389,159,60,30));
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDriverDiffConfigButton;
   }
   /**
    * Built without a try block, unlike most getters here. jbInit calls it before mapToXGA, which
    * reads the autosetButton field directly, so the field is already set by then.
    */
   private TekBlueWindowControlPushButton getAutosetButton()
   {
      if (null == autosetButton)
      {
         autosetButton = new TekBlueWindowControlPushButton();
         autosetButton.setBounds(new java.awt.Rectangle(454,159,60,30));
         autosetButton.setText("Autoset");
         autosetButton.addActionListener(new java.awt.event.ActionListener()
               {
                 public void actionPerformed(java.awt.event.ActionEvent event) 
                 {
                    autosetButton_actionPerformed(event);
                 }
               });
         autosetButton.setName("InfiniBandAutosetButton");
      }
      return autosetButton;
   }

   /**
    * "Select All" button. Its handler activates every algorithm in the current mode's map, whether
    * or not the button is selected.
    */
   private TekBlueWindowControlPushButton getSelectAllButton()
   {
      if (null == selectAllButton)
      {
         selectAllButton = new TekBlueWindowControlPushButton();
         selectAllButton.setBounds(new java.awt.Rectangle(324,159,60,30));
         selectAllButton.setName("selectAllButton");
         selectAllButton.setText("Select All");
         selectAllButton.addActionListener(new SelectAreaPanel_selectAllButton_actionAdapter(this));

         // two-line label
         try
         {
            selectAllButton.setText("Select", "All");
         }
         catch (Exception exc)
         {
            handleException(exc);
         }

      }
      return selectAllButton;
   }


   /**
    * Driver differential "Differential Voltage" button. Its command "Differential Amplitude" is
    * the algorithm name passed straight to activateAlgorithm or deactivateAlgorithm.
    */
   private TekToggleButton getDriverDiffDiffVoltageButton()
   {
     if (ivjDriverDiffDiffVoltageButton == null)
     {
       try
       {
         ivjDriverDiffDiffVoltageButton = new TekToggleButton();
         ivjDriverDiffDiffVoltageButton.setName("DriverDiffDiffVoltageButton");
         ivjDriverDiffDiffVoltageButton.setText("Diff Voltage");
         ivjDriverDiffDiffVoltageButton.setBounds(new java.awt.Rectangle(85,105,60,30));
         ivjDriverDiffDiffVoltageButton.addActionListener(new SelectAreaPanel_ivjDriverDiffDiffVoltageButton_actionAdapter(this));
         ivjDriverDiffDiffVoltageButton.setText("Differential", "Voltage");
         ivjDriverDiffDiffVoltageButton.setActionCommand("Differential Amplitude");
         driverDiffButtonMap.put(ivjDriverDiffDiffVoltageButton.getActionCommand(), ivjDriverDiffDiffVoltageButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDriverDiffDiffVoltageButton;
   }
   /**
    * Driver differential eye button. Its action command "Eye Height" makes both the click handler
    * and the map-based paths run selectEyeAlgorithms instead of a single activation.
    */
   private TekToggleButton getDriverDiffEyeHeightButton()
   {
     if (ivjDriverDiffEyeHeightButton == null)
     {
       try
       {
         ivjDriverDiffEyeHeightButton = new TekToggleButton();
         ivjDriverDiffEyeHeightButton.setName("DriverDiffEyeHeightButton");
         ivjDriverDiffEyeHeightButton.setBounds(new java.awt.Rectangle(10,15,60,30));
         ivjDriverDiffEyeHeightButton.addActionListener(new SelectAreaPanel_ivjDriverDiffEyeDiagramButton_actionAdapter(this));
         ivjDriverDiffEyeHeightButton.setText("Eye", "Height");
         ivjDriverDiffEyeHeightButton.setActionCommand("Eye Height");
         driverDiffButtonMap.put(ivjDriverDiffEyeHeightButton.getActionCommand(), ivjDriverDiffEyeHeightButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDriverDiffEyeHeightButton;
   }
   /**
    * Driver differential fall-time button; its "Fall Time" command is toggled as a single
    * algorithm.
    */
   private TekToggleButton getDriverDiffFallTimeButton()
   {
     if (ivjDriverDiffFallTimeButton == null)
     {
       try
       {
         ivjDriverDiffFallTimeButton = new TekToggleButton();
         ivjDriverDiffFallTimeButton.setName("DriverDiffFallTimeButton");
         ivjDriverDiffFallTimeButton.setText("Fall Time");
         ivjDriverDiffFallTimeButton.setBounds(new java.awt.Rectangle(10,105,60,30));
         ivjDriverDiffFallTimeButton.addActionListener(new SelectAreaPanel_ivjDriverDiffFallTimeButton_actionAdapter(this));
         ivjDriverDiffFallTimeButton.setText("Fall", "Time");
         ivjDriverDiffFallTimeButton.setActionCommand("Fall Time");
         driverDiffButtonMap.put(ivjDriverDiffFallTimeButton.getActionCommand(), ivjDriverDiffFallTimeButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDriverDiffFallTimeButton;
   }
   /**
    * Driver differential jitter button. Its command "Total Jitter" starts with "Total", so the
    * map-based paths call selectJitterAlgorithms and switch the four-algorithm jitter group
    * together.
    */
   private TekToggleButton getDriverDiffJitterButton()
   {
     if (ivjDriverDiffJiiterButton == null)
     {
       try
       {
         ivjDriverDiffJiiterButton = new TekToggleButton();
         ivjDriverDiffJiiterButton.setName("DriverDiffJiiterButton");
         ivjDriverDiffJiiterButton.setText("Jitter", "@ BER");
         ivjDriverDiffJiiterButton.setBounds(new java.awt.Rectangle(85,15,60,30));
         ivjDriverDiffJiiterButton.addActionListener(new SelectAreaPanel_ivjDriverDiffJiiterButton_actionAdapter(this));
         ivjDriverDiffJiiterButton.setActionCommand("Total Jitter");
         driverDiffButtonMap.put(ivjDriverDiffJiiterButton.getActionCommand(), ivjDriverDiffJiiterButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDriverDiffJiiterButton;
   }
   /**
    * Builds the driver differential panel holding six buttons laid out in two columns. Building it
    * also registers all six in driverDiffButtonMap.
    */
   private JPanel getDriverDiffPanel()
   {
     if (ivjDriverDiffPanel == null)
     {
       try
       {
         ivjDriverDiffPanel = new javax.swing.JPanel();
         ivjDriverDiffPanel.setName("DriverDiffPanel");
         ivjDriverDiffPanel.setLayout(null);
         ivjDriverDiffPanel.setBounds(new java.awt.Rectangle(374,312,301,151));
         getDriverDiffPanel().add(getDriverDiffRiseTimeButton(), getDriverDiffRiseTimeButton().getName());
         getDriverDiffPanel().add(getDriverDiffFallTimeButton(), getDriverDiffFallTimeButton().getName());
         getDriverDiffPanel().add(getDriverDiffDiffVoltageButton(), getDriverDiffDiffVoltageButton().getName());
         getDriverDiffPanel().add(getDriverDiffJitterButton(), getDriverDiffJitterButton().getName());
         getDriverDiffPanel().add(getDriverDiffUIButton(), getDriverDiffUIButton().getName());
         getDriverDiffPanel().add(getDriverDiffEyeHeightButton(), getDriverDiffEyeHeightButton().getName());
         getDriverDiffPanel().setBackground(PhoenixLookAndFeel.PHX_MED_BLUE);
         getDriverDiffPanel().setBounds(new java.awt.Rectangle(13,38,301,151));
         getDriverDiffPanel().setBorder(BorderFactory.createRaisedBevelBorder());
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDriverDiffPanel;
   }
   /**
    * Driver differential rise-time button; its "Rise Time" command is toggled as a single
    * algorithm.
    */
   private TekToggleButton getDriverDiffRiseTimeButton()
   {
     if (ivjDriverDiffRiseTimeButton == null)
     {
       try
       {
         ivjDriverDiffRiseTimeButton = new TekToggleButton();
         ivjDriverDiffRiseTimeButton.setName("DriverDiffRiseTimeButton");
         ivjDriverDiffRiseTimeButton.setText("Rise Time");
         ivjDriverDiffRiseTimeButton.setBounds(new java.awt.Rectangle(10,60,60,30));
         ivjDriverDiffRiseTimeButton.addActionListener(new SelectAreaPanel_ivjDriverDiffRiseTimeButton_actionAdapter(this));
         ivjDriverDiffRiseTimeButton.setText("Rise", "Time");
         ivjDriverDiffRiseTimeButton.setActionCommand("Rise Time");
         driverDiffButtonMap.put(ivjDriverDiffRiseTimeButton.getActionCommand(), ivjDriverDiffRiseTimeButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDriverDiffRiseTimeButton;
   }
   /**
    * Driver differential unit-interval button; its "Unit Interval" command is toggled as a single
    * algorithm.
    */
   private TekToggleButton getDriverDiffUIButton()
   {
     if (ivjDriverDiffUIButton == null)
     {
       try
       {
         ivjDriverDiffUIButton = new TekToggleButton();
         ivjDriverDiffUIButton.setName("DriverDiffUIButton");
         ivjDriverDiffUIButton.setText("Unit Interval");
         ivjDriverDiffUIButton.setBounds(new java.awt.Rectangle(85,60,60,30));
         ivjDriverDiffUIButton.addActionListener(new SelectAreaPanel_ivjDriverDiffUIButton_actionAdapter(this));
         ivjDriverDiffUIButton.setText("Unit", "Interval");
         ivjDriverDiffUIButton.setActionCommand("Unit Interval");
         driverDiffButtonMap.put(ivjDriverDiffUIButton.getActionCommand(), ivjDriverDiffUIButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDriverDiffUIButton;
   }
   /**
    * Driver single-ended AC common-mode button, placed in a third column at x=160. Only the driver
    * single-ended panel has this column.
    */
   private TekToggleButton getDriverSEACCMButton()
   {
     if (ivjDriverSEACCMButton == null)
     {
       try
       {
         ivjDriverSEACCMButton = new TekToggleButton();
         ivjDriverSEACCMButton.setName("DriverSEACCMButton");
         ivjDriverSEACCMButton.setBounds(new java.awt.Rectangle(160,60,60,30));
         ivjDriverSEACCMButton.addActionListener(new SelectAreaPanel_ivjDriverSEACCMButton_actionAdapter(this));
         ivjDriverSEACCMButton.setText("AC CM RMS", "Voltage");
         ivjDriverSEACCMButton.setActionCommand("AC CM RMS Voltage");
         driverSEButtonMap.put(ivjDriverSEACCMButton.getActionCommand(), ivjDriverSEACCMButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDriverSEACCMButton;
   }
   /**
    * Driver single-ended common-mode voltage button; its "CM Voltage" command is a single
    * algorithm. The receiver single-ended panel uses the same key in its own map.
    */
   private TekToggleButton getDriverSECMButton()
   {
     if (ivjDriverSECMButton == null)
     {
       try
       {
         ivjDriverSECMButton = new TekToggleButton();
         ivjDriverSECMButton.setName("DriverSECMButton");
         ivjDriverSECMButton.setText("CM Voltage");
         ivjDriverSECMButton.setBounds(new java.awt.Rectangle(160,15,60,30));
         ivjDriverSECMButton.addActionListener(new SelectAreaPanel_ivjDriverSECMButton_actionAdapter(this));
         ivjDriverSECMButton.setText("CM", "Voltage");
         ivjDriverSECMButton.setActionCommand("CM Voltage");
         driverSEButtonMap.put(ivjDriverSECMButton.getActionCommand(), ivjDriverSECMButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDriverSECMButton;
   }
   /**
    * Driver single-ended differential voltage button. It shares the "Differential Amplitude" key
    * with three other maps, so a matching activation event selects or clears all four buttons at
    * once.
    */
   private TekToggleButton getDriverSEDiffVoltageButton()
   {
     if (ivjDriverSEDiffVoltageButton == null)
     {
       try
       {
         ivjDriverSEDiffVoltageButton = new TekToggleButton();
         ivjDriverSEDiffVoltageButton.setName("DriverSEDiffVoltageButton");
         ivjDriverSEDiffVoltageButton.setText("Diff Voltage");
         ivjDriverSEDiffVoltageButton.setBounds(new java.awt.Rectangle(85,105,60,30));
         ivjDriverSEDiffVoltageButton.addActionListener(new SelectAreaPanel_ivjDriverSEDiffVoltageButton_actionAdapter(this));
         ivjDriverSEDiffVoltageButton.setText("Differential", "Voltage");
         ivjDriverSEDiffVoltageButton.setActionCommand("Differential Amplitude");
         driverSEButtonMap.put(ivjDriverSEDiffVoltageButton.getActionCommand(), ivjDriverSEDiffVoltageButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDriverSEDiffVoltageButton;
   }
   /**
    * Driver single-ended eye button; clicks go to selectEyeAlgorithms.
    */
   private TekToggleButton getDriverSEEyeHeightButton()
   {
     if (ivjDriverSEEyeHeightButton == null)
     {
       try
       {
         ivjDriverSEEyeHeightButton = new TekToggleButton();
         ivjDriverSEEyeHeightButton.setName("DriverSEEyeHeightButton");
         ivjDriverSEEyeHeightButton.setBounds(new java.awt.Rectangle(10,15,60,30));
         ivjDriverSEEyeHeightButton.addActionListener(new SelectAreaPanel_ivjDriverSEEyeDiagramButton_actionAdapter(this));
         ivjDriverSEEyeHeightButton.setText("Eye", "Height");
         ivjDriverSEEyeHeightButton.setActionCommand("Eye Height");
         driverSEButtonMap.put(ivjDriverSEEyeHeightButton.getActionCommand(), ivjDriverSEEyeHeightButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDriverSEEyeHeightButton;
   }
   /**
    * Driver single-ended fall-time button, toggled as a single algorithm.
    */
   private TekToggleButton getDriverSEFallTimeButton()
   {
     if (ivjDriverSEFallTimeButton == null)
     {
       try
       {
         ivjDriverSEFallTimeButton = new TekToggleButton();
         ivjDriverSEFallTimeButton.setName("DriverSEFallTimeButton");
         ivjDriverSEFallTimeButton.setText("Fall Time");
         ivjDriverSEFallTimeButton.setBounds(new java.awt.Rectangle(10,105,60,30));
         ivjDriverSEFallTimeButton.addActionListener(new SelectAreaPanel_ivjDriverSEFallTimeButton_actionAdapter(this));
         ivjDriverSEFallTimeButton.setText("Fall", "Time");
         ivjDriverSEFallTimeButton.setActionCommand("Fall Time");
         driverSEButtonMap.put(ivjDriverSEFallTimeButton.getActionCommand(), ivjDriverSEFallTimeButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDriverSEFallTimeButton;
   }
   /**
    * Driver single-ended jitter button; its "Total Jitter" command selects the jitter group.
    */
   private TekToggleButton getDriverSEJitterButton()
   {
     if (ivjDriverSEJitterButton == null)
     {
       try
       {
         ivjDriverSEJitterButton = new TekToggleButton();
         ivjDriverSEJitterButton.setName("DriverSEJitterButton");
         ivjDriverSEJitterButton.setText("Jitter", "@ BER");
         ivjDriverSEJitterButton.setBounds(new java.awt.Rectangle(85,15,60,30));
         ivjDriverSEJitterButton.addActionListener(new SelectAreaPanel_ivjDriverSEJitterButton_actionAdapter(this));
         ivjDriverSEJitterButton.setActionCommand("Total Jitter");
         driverSEButtonMap.put(ivjDriverSEJitterButton.getActionCommand(), ivjDriverSEJitterButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDriverSEJitterButton;
   }
   /**
    * Builds the panel that jbInit adds first, matching the initial "Single Ended"/"Driver" state.
    * With eight buttons it is the fullest of the six panels.
    */
   private JPanel getDriverSEPanel()
   {
     if (ivjDriverSEPanel == null)
     {
       try
       {
         ivjDriverSEPanel = new javax.swing.JPanel();
         ivjDriverSEPanel.setName("DriverSEPanel");
         ivjDriverSEPanel.setLayout(null);
         ivjDriverSEPanel.setBounds(new java.awt.Rectangle(13,38,301,151));
         getDriverSEPanel().add(getDriverSERiseTimeButton(), getDriverSERiseTimeButton().getName());
         getDriverSEPanel().add(getDriverSEFallTimeButton(), getDriverSEFallTimeButton().getName());
         getDriverSEPanel().add(getDriverSEDiffVoltageButton(), getDriverSEDiffVoltageButton().getName());
         getDriverSEPanel().add(getDriverSEUIButton(), getDriverSEUIButton().getName());
         getDriverSEPanel().add(getDriverSEJitterButton(), getDriverSEJitterButton().getName());
         getDriverSEPanel().add(getDriverSECMButton(), getDriverSECMButton().getName());
         getDriverSEPanel().add(getDriverSEACCMButton(), getDriverSEACCMButton().getName());
         getDriverSEPanel().add(getDriverSEEyeHeightButton(), getDriverSEEyeHeightButton().getName());
         getDriverSEPanel().setBackground(PhoenixLookAndFeel.PHX_MED_BLUE);
         getDriverSEPanel().setBounds(new java.awt.Rectangle(13,38,301,151));
         getDriverSEPanel().setBorder(BorderFactory.createRaisedBevelBorder());
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDriverSEPanel;
   }
   /**
    * Driver single-ended rise-time button, toggled as a single algorithm.
    */
   private TekToggleButton getDriverSERiseTimeButton()
   {
     if (ivjDriverSERiseTimeButton == null)
     {
       try
       {
         ivjDriverSERiseTimeButton = new TekToggleButton();
         ivjDriverSERiseTimeButton.setName("DriverSERiseTimeButton");
         ivjDriverSERiseTimeButton.setText("Rise Time");
         ivjDriverSERiseTimeButton.setBounds(new java.awt.Rectangle(10,60,60,30));
         ivjDriverSERiseTimeButton.addActionListener(new SelectAreaPanel_ivjDriverSERiseTimeButton_actionAdapter(this));
         ivjDriverSERiseTimeButton.setText("Rise", "Time");
         ivjDriverSERiseTimeButton.setActionCommand("Rise Time");
         driverSEButtonMap.put(ivjDriverSERiseTimeButton.getActionCommand(), ivjDriverSERiseTimeButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDriverSERiseTimeButton;
   }
   /**
    * Driver single-ended unit-interval button, toggled as a single algorithm.
    */
   private TekToggleButton getDriverSEUIButton()
   {
     if (ivjDriverSEUIButton == null)
     {
       try
       {
         ivjDriverSEUIButton = new TekToggleButton();
         ivjDriverSEUIButton.setName("DriverSEUIButton");
         ivjDriverSEUIButton.setText("Unit Interval");
         ivjDriverSEUIButton.setBounds(new java.awt.Rectangle(85,60,60,30));
         ivjDriverSEUIButton.addActionListener(new SelectAreaPanel_ivjDriverSEUIButton_actionAdapter(this));
         ivjDriverSEUIButton.setText("Unit", "Interval");
         ivjDriverSEUIButton.setActionCommand("Unit Interval");
         driverSEButtonMap.put(ivjDriverSEUIButton.getActionCommand(), ivjDriverSEUIButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjDriverSEUIButton;
   }
   /**
    * On-screen keyboard popup, created on first use. This panel listens to it so that a
    * "keyboardValue" property event can copy the typed text into the device ID field and the
    * model.
    */
   private KeyboardPopup getKeyboard()
   {
     if (ivjKeyboard == null)
     {
       try
       {
         ivjKeyboard = new KeyboardPopup();
         ivjKeyboard.setName("Keyboard");
         /* hide the keyboard frame instead of disposing it when closed */
         ivjKeyboard.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
                // Without this registration, text entered on the popup would never reach
                // processPropertyEvent.
                ivjKeyboard.addPropertyChangeListener( this );
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjKeyboard;
   }
   /**
    * Writes this menu's name into the shared status bar. The same text is set at the end of
    * jbInit.
    */
   public synchronized void updateMenuLabelText()
   {
          StatusPanel status = StatusPanel.getInstance();
          status.setMenuLabelText("Menu: Meas->Select");
   }
   /**
    * Test-mode combo box. Its item strings must equal the mode names compared in
    * getPanelForProbeTypeAndMode, setSelectedMeasActive, selectAllButton_actionPerformed and
    * selectEyeAlgorithms.
    */
   private JComboBox getModeComboBox()
   {
     if (ivjModeComboBox == null)
     {
       try
       {
         ivjModeComboBox = new JComboBox();
         ivjModeComboBox.setName("ModeComboBox");
         ivjModeComboBox.setBounds(new java.awt.Rectangle(226,12,110,20));
         ivjModeComboBox.addItem("Driver");
         ivjModeComboBox.addItem("Receiver");
         ivjModeComboBox.addItem("Cable Assembly");
         ivjModeComboBox.addItemListener(new SelectAreaPanel_ivjModeComboBox_itemAdapter(this));
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjModeComboBox;
   }
   /**
    * Maps a probe type and mode to one of the six button panels and, as a side effect, tells the
    * configuration panel which source panel to show: 2 for "Differential", 1 for "Single Ended".
    * For example, ("Differential", "Receiver") returns the receiver differential panel and sets
    * source type 2. A probe type that matches neither string returns null and leaves the
    * configuration panel alone; an unknown mode returns null but still sets the source type.
    */
   private JPanel getPanelForProbeTypeAndMode( String probeType, String mode )
   {
           JPanel retPanel = null;
           if(probeType.equals("Differential"))
           {
                if(mode.equals("Driver"))
                {
                        retPanel = getDriverDiffPanel();
                }
                else if(mode.equals("Receiver"))
                {
                        retPanel = getReceiverDiffPanel();
                }
                else if(mode.equals("Cable Assembly"))
                {
                        retPanel = getCableDiffPanel();
                }
                // Runs after any of the three mode branches, so the source type follows the probe
                // type even when the mode string is not recognised.
                ConfigBasePanel.getConfigBasePanel().setSourceTypePanel(2);
                updateUI();
           }
           else if(probeType.equals("Single Ended"))
           {
                if(mode.equals("Driver"))
                {
                        retPanel = getDriverSEPanel();
                }
                else if(mode.equals("Receiver"))
                {
                        retPanel = getReceiverSEPanel();
                }
                else if(mode.equals("Cable Assembly"))
                {
                        retPanel = getCableSEPanel();
                }
                ConfigBasePanel.getConfigBasePanel().setSourceTypePanel(1);
                updateUI();
             }

           return retPanel;
   }
   /**
    * Probe-type combo box. Its item strings are the probe-type names tested throughout this class;
    * the first item, "Single Ended", matches the initial currentProbeType.
    */
   private JComboBox getProbeTypeComboBox()
   {
     if (ivjProbeTypeComboBox == null)
     {
       try
       {
         ivjProbeTypeComboBox = new JComboBox();
         ivjProbeTypeComboBox.setName("ProbeTypeComboBox");
         ivjProbeTypeComboBox.setBounds(new java.awt.Rectangle(80,11,100,20));
         ivjProbeTypeComboBox.addItem("Single Ended");
         ivjProbeTypeComboBox.addItem("Differential");
         ivjProbeTypeComboBox.addItemListener(new SelectAreaPanel_ivjProbeTypeComboBox_itemAdapter(this));
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjProbeTypeComboBox;
   }
   private TekLabel getProbeTypeLabel()
   {
     if (ivjProbeTypeLabel == null)
     {
       try
       {
         ivjProbeTypeLabel = new TekLabel();
         ivjProbeTypeLabel.setName("ProbeTypeLabel");
         ivjProbeTypeLabel.setText("Probe Type");
         ivjProbeTypeLabel.setBounds(new java.awt.Rectangle(13,15,65,12));
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjProbeTypeLabel;
   }
   /**
    * Receiver differential voltage button, toggled as a single algorithm.
    */
   private TekToggleButton getReceiverDiffDiffVoltageButton()
   {
     if (ivjReceiverDiffDiffVoltageButton == null)
     {
       try
       {
         ivjReceiverDiffDiffVoltageButton = new TekToggleButton();
         ivjReceiverDiffDiffVoltageButton.setName("ReceiverDiffDiffVoltageButton");
         ivjReceiverDiffDiffVoltageButton.setText("Diff Voltage");
         ivjReceiverDiffDiffVoltageButton.setBounds(new java.awt.Rectangle(10,60,60,30));
         ivjReceiverDiffDiffVoltageButton.addActionListener(new SelectAreaPanel_ivjReceiverDiffDiffVoltageButton_actionAdapter(this));
         ivjReceiverDiffDiffVoltageButton.setText("Differential", "Voltage");
         ivjReceiverDiffDiffVoltageButton.setActionCommand("Differential Amplitude");
         receiverDiffButtonMap.put(ivjReceiverDiffDiffVoltageButton.getActionCommand(), ivjReceiverDiffDiffVoltageButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjReceiverDiffDiffVoltageButton;
   }
   /**
    * Receiver differential eye button; clicks go to selectEyeAlgorithms, which in a non-cable mode
    * adds the transition and non-transition eye-height measurements.
    */
   private TekToggleButton getReceiverDiffEyeHeightButton()
   {
     if (ivjReceiverDiffEyeHeightButton == null)
     {
       try
       {
         ivjReceiverDiffEyeHeightButton = new TekToggleButton();
         ivjReceiverDiffEyeHeightButton.setName("ReceiverDiffEyeHeightButton");
         ivjReceiverDiffEyeHeightButton.setBounds(new java.awt.Rectangle(10,15,60,30));
         ivjReceiverDiffEyeHeightButton.addActionListener(new SelectAreaPanel_ivjReceiverDiffEyeDiagramButton_actionAdapter(this));
         ivjReceiverDiffEyeHeightButton.setText("Eye", "Height");
         ivjReceiverDiffEyeHeightButton.setActionCommand("Eye Height");
         receiverDiffButtonMap.put(ivjReceiverDiffEyeHeightButton.getActionCommand(), ivjReceiverDiffEyeHeightButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjReceiverDiffEyeHeightButton;
   }
   /**
    * Receiver differential jitter button; its "Total Jitter" command selects the jitter group.
    */
   private TekToggleButton getReceiverDiffJitterButton()
   {
     if (ivjReceiverDiffJitterButton == null)
     {
       try
       {
         ivjReceiverDiffJitterButton = new TekToggleButton();
         ivjReceiverDiffJitterButton.setName("ReceiverDiffJitterButton");
         ivjReceiverDiffJitterButton.setText("Jitter", "@ BER");
         ivjReceiverDiffJitterButton.setBounds(new java.awt.Rectangle(10,105,60,30));
         ivjReceiverDiffJitterButton.addActionListener(new SelectAreaPanel_ivjReceiverDiffJitterButton_actionAdapter(this));
         ivjReceiverDiffJitterButton.setActionCommand("Total Jitter");
         receiverDiffButtonMap.put(ivjReceiverDiffJitterButton.getActionCommand(), ivjReceiverDiffJitterButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjReceiverDiffJitterButton;
   }
   /**
    * Builds the receiver differential panel, which has three buttons in one column, and fills
    * receiverDiffButtonMap.
    */
   private JPanel getReceiverDiffPanel()
   {
     if (ivjReceiverDiffPanel == null)
     {
       try
       {
         ivjReceiverDiffPanel = new javax.swing.JPanel();
         ivjReceiverDiffPanel.setName("ReceiverDiffPanel");
         ivjReceiverDiffPanel.setLayout(null);
         ivjReceiverDiffPanel.setBounds(new java.awt.Rectangle(42,512,301,151));
         getReceiverDiffPanel().add(getReceiverDiffJitterButton(), getReceiverDiffJitterButton().getName());
         getReceiverDiffPanel().add(getReceiverDiffDiffVoltageButton(), getReceiverDiffDiffVoltageButton().getName());
         getReceiverDiffPanel().add(getReceiverDiffEyeHeightButton(), getReceiverDiffEyeHeightButton().getName());
         getReceiverDiffPanel().setBackground(PhoenixLookAndFeel.PHX_MED_BLUE);
         getReceiverDiffPanel().setBounds(new java.awt.Rectangle(13,38,301,151));
         getReceiverDiffPanel().setBorder(BorderFactory.createRaisedBevelBorder());
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjReceiverDiffPanel;
   }
   /**
    * Receiver single-ended common-mode voltage button, toggled as a single algorithm.
    */
   private TekToggleButton getReceiverSECMButton()
   {
     if (ivjReceiverSECMButton == null)
     {
       try
       {
         ivjReceiverSECMButton = new TekToggleButton();
         ivjReceiverSECMButton.setName("ReceiverSECMButton");
         ivjReceiverSECMButton.setText("CM Voltage");
         ivjReceiverSECMButton.setBounds(new java.awt.Rectangle(10,105,60,30));
         ivjReceiverSECMButton.addActionListener(new SelectAreaPanel_ivjReceiverSECMButton_actionAdapter(this));
         ivjReceiverSECMButton.setText("CM", "Voltage");
         ivjReceiverSECMButton.setActionCommand("CM Voltage");
         receiverSEButtonMap.put(ivjReceiverSECMButton.getActionCommand(), ivjReceiverSECMButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjReceiverSECMButton;
   }
   /**
    * Receiver single-ended differential voltage button, toggled as a single algorithm.
    */
   private TekToggleButton getReceiverSEDiffVoltageButton()
   {
     if (ivjReceiverSEDiffVoltageButton == null)
     {
       try
       {
         ivjReceiverSEDiffVoltageButton = new TekToggleButton();
         ivjReceiverSEDiffVoltageButton.setName("ReceiverSEDiffVoltageButton");
         ivjReceiverSEDiffVoltageButton.setText("Diff Voltage");
         ivjReceiverSEDiffVoltageButton.setBounds(new java.awt.Rectangle(10,60,60,30));
         ivjReceiverSEDiffVoltageButton.addActionListener(new SelectAreaPanel_ivjReceiverSEDiffVoltageButton_actionAdapter(this));
         ivjReceiverSEDiffVoltageButton.setText("Differential", "Voltage");
         ivjReceiverSEDiffVoltageButton.setActionCommand("Differential Amplitude");
         receiverSEButtonMap.put(ivjReceiverSEDiffVoltageButton.getActionCommand(), ivjReceiverSEDiffVoltageButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjReceiverSEDiffVoltageButton;
   }
   /**
    * Receiver single-ended eye button; clicks go to selectEyeAlgorithms.
    */
   private TekToggleButton getReceiverSEEyeHeightButton()
   {
     if (ivjReceiverSEEyeHeightButton == null)
     {
       try
       {
         ivjReceiverSEEyeHeightButton = new TekToggleButton();
         ivjReceiverSEEyeHeightButton.setName("ReceiverSEEyeHeightButton");
         ivjReceiverSEEyeHeightButton.setBounds(new java.awt.Rectangle(10,15,60,30));
         ivjReceiverSEEyeHeightButton.addActionListener(new SelectAreaPanel_ivjReceiverSEEyeDiagramButton_actionAdapter(this));
         ivjReceiverSEEyeHeightButton.setText("Eye", "Height");
         ivjReceiverSEEyeHeightButton.setActionCommand("Eye Height");
         receiverSEButtonMap.put(ivjReceiverSEEyeHeightButton.getActionCommand(), ivjReceiverSEEyeHeightButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjReceiverSEEyeHeightButton;
   }
   /**
    * Receiver single-ended jitter button, placed in the second column at x=85; its command selects
    * the jitter group.
    */
   private TekToggleButton getReceiverSEJitterButton()
   {
     if (ivjReceiverSEJitterButton == null)
     {
       try
       {
         ivjReceiverSEJitterButton = new TekToggleButton();
         ivjReceiverSEJitterButton.setName("ReceiverSEJitterButton");
         ivjReceiverSEJitterButton.setText("Jitter", "@ BER");
         ivjReceiverSEJitterButton.setBounds(new java.awt.Rectangle(85,15,60,30));
         ivjReceiverSEJitterButton.addActionListener(new SelectAreaPanel_ivjReceiverSEJitterButton_actionAdapter(this));
         ivjReceiverSEJitterButton.setActionCommand("Total Jitter");
         receiverSEButtonMap.put(ivjReceiverSEJitterButton.getActionCommand(), ivjReceiverSEJitterButton);
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjReceiverSEJitterButton;
   }
   /**
    * Builds the receiver single-ended panel with four buttons and fills receiverSEButtonMap.
    */
   private JPanel getReceiverSEPanel()
   {
     if (ivjReceiverSEPanel == null)
     {
       try
       {
         ivjReceiverSEPanel = new javax.swing.JPanel();
         ivjReceiverSEPanel.setName("ReceiverSEPanel");
         ivjReceiverSEPanel.setLayout(null);
         ivjReceiverSEPanel.setBounds(new java.awt.Rectangle(38,305,301,151));
         getReceiverSEPanel().add(getReceiverSEDiffVoltageButton(), getReceiverSEDiffVoltageButton().getName());
         getReceiverSEPanel().add(getReceiverSEJitterButton(), getReceiverSEJitterButton().getName());
         getReceiverSEPanel().add(getReceiverSECMButton(), getReceiverSECMButton().getName());
         getReceiverSEPanel().add(getReceiverSEEyeHeightButton(), getReceiverSEEyeHeightButton().getName());
         getReceiverSEPanel().setBackground(PhoenixLookAndFeel.PHX_MED_BLUE);
         getReceiverSEPanel().setBounds(new java.awt.Rectangle(13,38,301,151));
         getReceiverSEPanel().setBorder(BorderFactory.createRaisedBevelBorder());
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjReceiverSEPanel;
   }
   /**
    * Creates the shared panel on first call and returns the same instance afterwards. The check
    * and the assignment are not synchronized, so the first call is expected from a single thread,
    * such as the Swing event thread.
    */
   public static SelectAreaPanel getSelectAreaPanel()
   {
     if ( fieldSelectAreaPanel == null )
     {
       fieldSelectAreaPanel = new SelectAreaPanel();
     }

     return fieldSelectAreaPanel;
   }
   private TekLabel getTestLabel()
   {
     if (ivjTestLabel == null)
     {
       try
       {
         ivjTestLabel = new TekLabel();
         ivjTestLabel.setName("TestLabel");
         ivjTestLabel.setText("Test");
         ivjTestLabel.setBounds(new java.awt.Rectangle(193,16,31,12));
       }
       catch (Throwable exc)
       {
         handleException(exc);
       }
     }
     return ivjTestLabel;
   }
   /**
    * Reports every caught failure in this class by printing a banner and the stack trace to
    * standard output; callers carry on afterwards.
    */
   private void handleException(Throwable exception)
   {
     System.out.println("--------- UNCAUGHT EXCEPTION ---------");
     exception.printStackTrace(System.out);
   }
   /**
    * Lays out the panel, builds all six button panels, subscribes to the settings model and picks
    * the starting panel. The order matters: every button must exist before mapToXGA rescales it
    * and before any event handler looks buttons up in the maps.
    */
   private void jbInit()
    throws Exception
   {
     try
     {
       setName("SelectAreaPanel");
       setLayout(null);
       setSize(new java.awt.Dimension(524,197));
       // Only the driver single-ended panel is added here; it is the panel
       // getPanelForProbeTypeAndMode returns for the initial "Single Ended"/"Driver" state, so it
       // is also the first currentSelectPanel.
       add(getProbeTypeLabel(), getProbeTypeLabel().getName());
       add(getTestLabel(), getTestLabel().getName());
       add(getProbeTypeComboBox(), getProbeTypeComboBox().getName());
       add(getModeComboBox(), getModeComboBox().getName());
       add(getDriverDiffConfigButton(), getDriverDiffConfigButton().getName());
       add(getDriverSEPanel(), getDriverSEPanel().getName());
       add(getDevicePanel(), getDevicePanel().getName());
       // Adding with a null constraint is acceptable under the null layout; the buttons' own
       // bounds decide where they appear.
       add(getAutosetButton(), null);
       add(getSelectAllButton(), null);

    // build the remaining measurement panels up front
    getCableDiffPanel();
    // These calls are made only for their side effects: building each panel fills its button map,
    // so selectButton and resetButtonMapsLocal can reach every button even before its panel has
    // been shown.
    getCableSEPanel();
    getDriverDiffPanel();
    getReceiverDiffPanel();
    getReceiverSEPanel();
    
    // Subscribes per property, so only these four model properties reach propertyChange from the
    // model. The handlers below detach and reattach the same named listeners when they write these
    // properties themselves.
    getModuleSettingsModel().addPropertyChangeListener( "deviceId", this );
    getModuleSettingsModel().addPropertyChangeListener( "deviceDescription", this );
    getModuleSettingsModel().addPropertyChangeListener( "probeType", this );
    getModuleSettingsModel().addPropertyChangeListener( "testMode", this );
    ConfigBasePanel.getConfigBasePanel().setPatternTypeAndLength();   
    // Rescales every widget's bounds for an XGA screen. It runs after all widgets, including the
    // hidden panels, exist and are placed at their VGA bounds.
    if ( ScopeInfo.getScopeInfo().isXVGADisplay() )
    {
      mapToXGA();
    }
    // For the initial state ("Single Ended", "Driver") this returns the driver single-ended panel
    // already added above, and it sets the configuration source type to 1.
    currentSelectPanel = getPanelForProbeTypeAndMode(currentProbeType, currentMode );
    StatusPanel status = StatusPanel.getInstance();
    status.setMenuLabelText("Menu: Meas->Select");    
     }
     catch (java.lang.Throwable ivjExc)
     {
       handleException(ivjExc);
     }
   }

  /**
   * Fetches the settings singleton once and caches it for every later read and write.
   */
  private ModuleSettingsModel getModuleSettingsModel()
  {
    if ( null == this.moduleSettingsModel )
    {
      this.moduleSettingsModel = ModuleSettingsModel.getInstance();
    }

    return this.moduleSettingsModel;
  }


  /**
   * Stand-alone launcher: installs the Phoenix look and feel, puts a new panel (not the shared
   * singleton) in a frame and exits the JVM when the window closes.
   */
  public static void main(String[] args)
   {
     try
     {
       UIManager.getLookAndFeel();
       UIManager.setLookAndFeel( new PhoenixLookAndFeel() );
       JFrame frame = new javax.swing.JFrame();
       SelectAreaPanel aSelectAreaPanel;
       aSelectAreaPanel = new SelectAreaPanel();
       frame.setContentPane(aSelectAreaPanel);
       frame.setSize(aSelectAreaPanel.getSize());
       frame.addWindowListener(new java.awt.event.WindowAdapter()
       {
         public void windowClosing(java.awt.event.WindowEvent e)
         {
           System.exit(0);
         };
       });
       // The frame is shown first so its insets are known; it is then enlarged by those insets so
       // the content area keeps the panel's 524x197 size.
       frame.show();
       java.awt.Insets insets = frame.getInsets();
       frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
       frame.setVisible(true);
     }
     catch (Throwable exception)
     {
       System.err.println("Exception occurred in main() of javax.swing.JPanel");
       exception.printStackTrace(System.out);
     }
   }

  /**
   * Replaces everything in the application area with the configuration panel, marks it as the
   * active component and refreshes the status label before repainting. If getAppPanel returned
   * null, the call throws and the exception is printed.
   */
  void ivjDriverDiffConfigButton_actionPerformed(ActionEvent e)
   {
     try
     {
       // show the configuration panel in the application area
          getAppPanel().removeAll();
          getAppPanel().add(ConfigBasePanel.getConfigBasePanel());
          SDAMasterPanel.getSDAMasterPanel().setActiveAppComponent(ConfigBasePanel.getConfigBasePanel());

      ConfigBasePanel.getConfigBasePanel().updateMenuLabelText();
       getAppPanel().repaint();
     }
     catch (Exception exc)
     {
       handleException(exc);
     }
   }
   /**
    * Seeds the keyboard popup with the current device ID and shows it. The edited value comes back
    * later as a "keyboardValue" property event.
    */
   void ivjDeviceIDKeyboardButton_actionPerformed(ActionEvent e)
   {
     try
     {
       getKeyboard().setText(getDeviceIDField().getText());
       getKeyboard().show();
     }
     catch (Throwable exc)
     {
       handleException(exc);
     }
   }
   /**
    * Handles a probe-type change. JComboBox fires a DESELECTED event for the old item and a
    * SELECTED event for the new one, and only the SELECTED event is acted on.
    */
   void ivjProbeTypeComboBox_itemStateChanged(ItemEvent e)
   {
     try
     {
       if (e.getStateChange() == ItemEvent.SELECTED)
       {
         // stop listening to measurement events while switching
         SdaMeasurement sdaMeas = SdaMeasurement.getInstance();

         // The measurement listener is detached before every algorithm is switched off. Any
         // "measurementDeactivated" events fired during that step therefore do not reach
         // selectButton and clear the toggle buttons whose states setSelectedMeasActive reads
         // next.
         if ( isListenerActive() )
         {
           sdaMeas.removePropertyChangeListener(this);
         }

         // Clears every active algorithm so that only the new panel's selected buttons are
         // re-activated below.
         sdaMeas.deactivateAllActiveAlgorithms();

         // The old panel is removed before the new one is added at the same bounds, so only one
         // button panel is ever in the container.
         remove(currentSelectPanel);
         currentProbeType =(String)e.getItem();
         currentSelectPanel = getPanelForProbeTypeAndMode(currentProbeType, currentMode );
         add(currentSelectPanel);
         updateUI();
         // The mode comes from the model, not from currentMode. For example, switching to
         // "Differential" while the model says "Receiver" re-activates the selected buttons of
         // receiverDiffButtonMap.
         setSelectedMeasActive(currentProbeType, getModuleSettingsModel().getTestMode());

         // put the listener back
         if ( isListenerActive() )
         {
           sdaMeas.addPropertyChangeListener(this);
         }

         // The named listener is removed around the write so the model's "probeType" event does
         // not come back through processPropertyEvent and repeat the switch.
         ModuleSettingsModel moduleSettingsModel = getModuleSettingsModel();
         moduleSettingsModel.removePropertyChangeListener( "probeType", this );
         getModuleSettingsModel().setProbeType(currentProbeType);
         moduleSettingsModel.addPropertyChangeListener( "probeType", this );
       }
     }
     catch (Exception exc)
     {
       handleException(exc);
     }
   }
   /**
    * Handles a test-mode change in the same way the probe-type handler does, but returns at once
    * for the DESELECTED half of the event pair.
    */
   void ivjModeComboBox_itemStateChanged(ItemEvent e)
   {
     try
     {
       if (e.getStateChange() == ItemEvent.DESELECTED)
       {
         return;
       }
       if (e.getStateChange() == ItemEvent.SELECTED)
       {
         // stop listening to measurement events while switching
         SdaMeasurement sdaMeas = SdaMeasurement.getInstance();

         // Same detach, deactivate, swap, re-activate and reattach sequence as the probe-type
         // handler, for the same reason.
         if ( isListenerActive() )
         {
           sdaMeas.removePropertyChangeListener(this);
         }

         sdaMeas.deactivateAllActiveAlgorithms();

         remove(currentSelectPanel);
         currentMode =(String)e.getItem();
         currentSelectPanel = getPanelForProbeTypeAndMode(currentProbeType, currentMode );
         add(currentSelectPanel);
         updateUI();
         // Here the probe type is read from the model, while the mode is the one just chosen.
         setSelectedMeasActive(getModuleSettingsModel().getProbeType(), currentMode);

         // put the listener back
          if ( isListenerActive() )
          {
            sdaMeas.addPropertyChangeListener(this);
          }
        
       }

       // Runs only after the SELECTED branch, because DESELECTED has already returned. The
       // "testMode" listener is suspended while the model is updated, so the change does not echo
       // back into the combo box.
       ModuleSettingsModel moduleSettingsModel = getModuleSettingsModel();
       moduleSettingsModel.removePropertyChangeListener( "testMode", this );
        getModuleSettingsModel().setTestMode(currentMode);
       moduleSettingsModel.addPropertyChangeListener( "testMode", this );
        // Refreshes the configuration panel's pattern settings after every mode change; jbInit
        // makes the same call at start-up.
        ConfigBasePanel.getConfigBasePanel().setPatternTypeAndLength();
        
     }
     catch (Exception exc)
     {
       handleException(exc);
     }
   }

  /**
   * Handles the event directly on the event dispatch thread, otherwise queues it there.
   */
  public void propertyChange( PropertyChangeEvent event )
  {
    // The event is copied into a final local so the anonymous Runnable can capture it. A null
    // event is ignored.
    try
    {
      if ( null != event )
      {
        final PropertyChangeEvent thisEvt = event;

        if ( SwingUtilities.isEventDispatchThread() )
        {
          processPropertyEvent( thisEvt );
        }
        else
        {
          SwingUtilities.invokeLater(
                new Runnable()
                {
                  public void run()
                  {
                    processPropertyEvent(thisEvt);
                  }
                });
          // Gives the event thread a chance to run the queued update sooner; it does not wait for
          // the update to finish.
          Thread.yield();
        }
      }
    }
    catch( Exception exc )
    {
      System.out.println( this.getClass().getName() + ".propertyChange:" );
      handleException(exc);
    }
  }


  /**
   * Updates the panel for a property change; called on the event dispatch thread.
   */

  private void processPropertyEvent(PropertyChangeEvent event)
  {
    // Dispatches on the property name. Events from the keyboard popup, SdaMeasurement, the
    // settings model and the save/recall dispatcher all arrive here on the event thread. Events
    // with a null name are ignored, and any failure is printed without stopping later events.
    try
    {
      if ( null != event
           && null != event.getPropertyName()  )
      {
        String property = event.getPropertyName();

        if ( property.equals( "keyboardValue" ))
        {
          // Typed text from the keyboard popup goes to the ID field and to the model. The
          // "deviceId" listener is removed during the write so the model's echo does not reset the
          // field a second time.
          String keyboardVal = (String) event.getNewValue();

          this.ivjDeviceIDField.setText(keyboardVal);

          ModuleSettingsModel moduleSettingsModel = getModuleSettingsModel();
          moduleSettingsModel.removePropertyChangeListener( "deviceId", this );
          moduleSettingsModel.setDeviceId(keyboardVal);
          moduleSettingsModel.addPropertyChangeListener( "deviceId", this );

        }
        else if ( property.equals( "measurementActivated" ) ||
                  property.equals( "measurementDeactivated" ))
        {
          // The new value is the algorithm name, which is used as the map key; selectButton
          // selects or clears every button with that command in all six maps.
          selectButton(property, (String)event.getNewValue());
        }
        else if (property.equals( "deviceId" ) )
        {
          // the model changed the device id; refresh the field
          ivjDeviceIDField.setText( ( String )event.getNewValue() );
        }
        else if (property.equals("deviceDescription"))
        {
          // set the device desc
          deviceDesc = (String) event.getNewValue();
        }
          
        else if (property.equals("probeType"))
        {
           //set the probe type combo box
           String prbType = (String)event.getNewValue();
           // Selecting the item fires the probe combo box's item listener, which swaps the visible
           // panel and re-activates measurements before this branch continues. If the value
           // already equals the selection, no item event fires.
           getProbeTypeComboBox().setSelectedItem( event.getNewValue());
           if ( prbType.equals("Differential")
           || prbType.equals("Single Ended"))
           {
           }
           //set the active measurements for the probe type
           SdaMeasurement sdaMeas = SdaMeasurement.getInstance();
           // Repeats the detach and deactivate sequence so the active algorithms match the
           // selected buttons of the new probe type and the model's mode, even when the combo box
           // did not change.
           if ( isListenerActive() )
           {
              sdaMeas.removePropertyChangeListener(this);
           }
           sdaMeas.deactivateAllActiveAlgorithms();
           currentProbeType =(String)event.getNewValue();
           setSelectedMeasActive(currentProbeType, getModuleSettingsModel().getTestMode());

           // put the listener back
           if ( isListenerActive() )
           {
              sdaMeas.addPropertyChangeListener(this);
           }
        }
        else if (property.equals("testMode"))
        {
           //set the test mode combo box
           getModeComboBox().setSelectedItem( event.getNewValue());
		   // Selecting the item fires the mode item listener when the value differs from the
		   // current selection. The pattern settings are refreshed here in either case.
		   ConfigBasePanel.getConfigBasePanel().setPatternTypeAndLength();
		   
           // the mode combo box item listener handles the rest
        }
        else if (property.equals( "recallingDefaults" ))
        {
          // A defaults recall from the save/recall dispatcher clears every toggle button in all
          // six maps; measurements are not changed here.
          resetButtonMapsLocal();
        }
      }
    }
    catch (Throwable exc)
    {
      handleException(exc);
    }
  }

  /**
   * Opens a text dialog for the device description. OK writes the entered text to the model, and
   * the overridden show reloads the model's description into the text area after the base show
   * runs.
   */
  void ivjDeviceDescButton_actionPerformed(java.awt.event.ActionEvent event)
{
  final ModuleSettingsModel model = getModuleSettingsModel();
  TekInputDialog desc;
  desc = new TekInputDialog() 
           {
              public void OKButtonPressed() 
              {
                 model.setDeviceDescription(getText());
              }
              
              public void show() 
              {
                 super.show();
                 
                 setTextAreaText(model.getDeviceDescription());
              }
           };

    // The text is also set before show, so the dialog has content even before the override's
    // refresh.
    desc.setLabelText("Enter the Device Description:");
    desc.setTextAreaText(getModuleSettingsModel().getDeviceDescription());
    desc.show();
}


  /**
   * Sets the selection state of the buttons whose action command is <code>buttonName</code>.
   */
  private void selectButton(String action, String buttonName)
  {
    // Each of the six maps is checked on its own, with no early return, because the same action
    // command can be a key in several maps. For example, "Total Jitter" updates four buttons, one
    // in each driver and receiver map. A name found in no map changes nothing.
    try
    {
      if ( null != cableDiffButtonMap.get(buttonName) )
      {
        TekToggleButton aButton = (TekToggleButton)cableDiffButtonMap.get(buttonName);
        aButton.setSelected( (action.equals( "measurementActivated")));
      }

      if ( null != cableSEButtonMap.get(buttonName) )
      {
        TekToggleButton aButton = (TekToggleButton)cableSEButtonMap.get(buttonName);
        aButton.setSelected( (action.equals( "measurementActivated")));
      }

      if ( null != driverDiffButtonMap.get(buttonName) ) 
      {
        TekToggleButton aButton = (TekToggleButton)driverDiffButtonMap.get(buttonName);
        aButton.setSelected( (action.equals( "measurementActivated")));
      }

      if ( null != driverSEButtonMap.get(buttonName) ) 
      {
        TekToggleButton aButton = (TekToggleButton)driverSEButtonMap.get(buttonName);
        aButton.setSelected( (action.equals( "measurementActivated")));
      }
      
      if ( null != receiverDiffButtonMap.get(buttonName) )
      {
        TekToggleButton aButton = (TekToggleButton)receiverDiffButtonMap.get(buttonName);
        aButton.setSelected( (action.equals( "measurementActivated")));
      }

      if ( null != receiverSEButtonMap.get(buttonName) )
      {
        TekToggleButton aButton = (TekToggleButton)receiverSEButtonMap.get(buttonName);
        aButton.setSelected( (action.equals( "measurementActivated")));
      }

    }
    catch( Exception exc )
    {
      exc.printStackTrace();
    }
  }

   /**
    * Toggles a single algorithm named by the clicked button's action command. Swing changes the
    * toggle state before it notifies listeners, so isSelected is already the new state: just
    * pressed means activate, just released means deactivate.
    */
   private void selectAlgorithm(ActionEvent evt)
   {
     try
     {
       TekToggleButton theButton = (TekToggleButton)evt.getSource();
       String algorithm = theButton.getActionCommand();
       SdaMeasurement sdaMeas = SdaMeasurement.getInstance();
       
       if ( theButton.isSelected() )
       {
         sdaMeas.activateAlgorithm(algorithm);
       }
       else
       {
         sdaMeas.deactivateAlgorithm(algorithm);
       }
     }
     catch(Exception exc)
     {
       exc.printStackTrace();
     }
   }

   /**
    * Switches four jitter-related algorithms on or off together, so one jitter button stands for
    * the whole group. The second argument does not change which algorithms are touched.
    */
   private void selectJitterAlgorithms(boolean pressed, boolean isReceiverMode )
   {
     SdaMeasurement measureMain = SdaMeasurement.getInstance();

     // the jitter button drives the whole jitter measurement group
     if ( pressed )
     {
       measureMain.activateAlgorithm("Jitter @ BER");
       measureMain.activateAlgorithm("Deterministic Jitter");
       measureMain.activateAlgorithm("Total Jitter");
       measureMain.activateAlgorithm("Eye Opening");
     }
     else
     {
       measureMain.deactivateAlgorithm("Jitter @ BER");
       measureMain.deactivateAlgorithm("Deterministic Jitter");
       measureMain.deactivateAlgorithm("Total Jitter");
       measureMain.deactivateAlgorithm("Eye Opening");
     }
   }

   /**
    * Resets the four eye algorithms and, when pressed, activates the set for currentMode. Example:
    * in "Cable Assembly", pressing gives Eye Height and Eye Width; in "Driver" or "Receiver" it
    * gives Eye Height plus its transition and non-transition variants. Releasing leaves all four
    * off.
    */
   private void selectEyeAlgorithms( boolean pressed )
   {
     SdaMeasurement measureMain = SdaMeasurement.getInstance();
 
     // clear the eye measurement group before activating the set for the current mode
     measureMain.deactivateAlgorithm("Eye Height");
     measureMain.deactivateAlgorithm("Eye Height Non-Transition Bits");
     measureMain.deactivateAlgorithm("Eye Height Transition Bits");
     measureMain.deactivateAlgorithm("Eye Width");

     if ( pressed )
     {
       measureMain.activateAlgorithm("Eye Height");
       if ( currentMode.equals("Cable Assembly") )
       {
         measureMain.activateAlgorithm("Eye Width");
       }
       else
       {
         measureMain.activateAlgorithm("Eye Height Non-Transition Bits");
         measureMain.activateAlgorithm("Eye Height Transition Bits");
         measureMain.deactivateAlgorithm("Eye Width");
       }
     }
   }

   /**
    * Every eye button handler reads the toggle state from the event source and hands it to
    * selectEyeAlgorithms. A source that is not a TekToggleButton throws ClassCastException, which
    * is printed.
    */
   void ivjDriverSEEyeDiagramButton_actionPerformed(ActionEvent e)
   {
      try
      {
        TekToggleButton theButton = (TekToggleButton)e.getSource();

        selectEyeAlgorithms( theButton.isSelected() );

      }
      catch(Exception e2)
      {
        e2.printStackTrace();
      }
   }
   /**
    * This handler and the other single-algorithm handlers below just delegate to selectAlgorithm,
    * which uses the button's action command.
    */
   void ivjDriverSERiseTimeButton_actionPerformed(ActionEvent e)
   {
      selectAlgorithm(e);
   }
   void ivjDriverSEFallTimeButton_actionPerformed(ActionEvent e)
   {
     selectAlgorithm(e);
   }
   /**
    * Jitter button handlers pass the new toggle state to selectJitterAlgorithms, so one click
    * switches the whole jitter group.
    */
   void ivjDriverSEJitterButton_actionPerformed(ActionEvent e)
   {
         try
         {
            TekToggleButton theButton = (TekToggleButton)e.getSource();
            
            selectJitterAlgorithms( theButton.isSelected(), false );
         }
         catch(Exception exc)
         {
           handleException(exc);
         }
   }
   void ivjDriverSEUIButton_actionPerformed(ActionEvent e)
   {
     selectAlgorithm(e);
   }
   void ivjDriverSEDiffVoltageButton_actionPerformed(ActionEvent e)
   {
     selectAlgorithm(e);
   }
   void ivjDriverSECMButton_actionPerformed(ActionEvent e)
   {
     selectAlgorithm(e);
   }
   void ivjDriverSEACCMButton_actionPerformed(ActionEvent e)
   {
     selectAlgorithm(e);
   }
   /**
    * Same eye-group routing as the driver handler. Because currentMode is "Cable Assembly" when
    * this panel is showing, pressing activates Eye Height and Eye Width.
    */
   void ivjCableDiffEyeDiagramButton_actionPerformed(ActionEvent e)
   {
      try
      {
        TekToggleButton theButton = (TekToggleButton)e.getSource();

        selectEyeAlgorithms( theButton.isSelected() );

      }
      catch(Exception e2)
      {
        e2.printStackTrace();
      }
   }
   /**
    * The cable jitter buttons toggle only "TIE Jitter" through selectAlgorithm, not the
    * four-algorithm group used by the driver and receiver jitter buttons.
    */
   void ivjCableDiffJitterButton_actionPerformed(ActionEvent e)
   {
         selectAlgorithm(e);
   }
   void ivjCableSEEyeDiagramButton_actionPerformed(ActionEvent e)
   {
      try
      {
        TekToggleButton theButton = (TekToggleButton)e.getSource();

        selectEyeAlgorithms( theButton.isSelected() );

      }
      catch(Exception e2)
      {
        e2.printStackTrace();
      }
   }
   void ivjCableSEJitterButton_actionPerformed(ActionEvent e)
   {
     selectAlgorithm(e);
   }
   /**
    * Delegates to selectAlgorithm; no adapter in this class sends events to this handler or to the
    * next one.
    */
   void ivjCCDiffEyeDiagramButton_actionPerformed(ActionEvent e)
   {
      selectAlgorithm(e);
   }
   void ivjCCSEEyeDiagramButton_actionPerformed(ActionEvent e)
   {
      selectAlgorithm(e);
   }
   void ivjDriverDiffEyeDiagramButton_actionPerformed(ActionEvent e)
   {
      try
      {
        TekToggleButton theButton = (TekToggleButton)e.getSource();

        selectEyeAlgorithms( theButton.isSelected() );

      }
      catch(Exception e2)
      {
        e2.printStackTrace();
      }
   }
   void ivjDriverDiffRiseTimeButton_actionPerformed(ActionEvent e)
   {
     selectAlgorithm(e);
   }
   void ivjDriverDiffFallTimeButton_actionPerformed(ActionEvent e)
   {
     selectAlgorithm(e);
   }
   /**
    * The handler name keeps the "Jiiter" spelling used by its field and adapter class; any rename
    * has to change all three together.
    */
   void ivjDriverDiffJiiterButton_actionPerformed(ActionEvent e)
   {
      try
      {
         TekToggleButton theButton = (TekToggleButton)e.getSource();
         
         selectJitterAlgorithms( theButton.isSelected(), false );
	  }
      catch(Exception exc)
      {
         handleException(exc);
      }
   }
   void ivjDriverDiffUIButton_actionPerformed(ActionEvent e)
   {
    selectAlgorithm(e);
   }
   void ivjDriverDiffDiffVoltageButton_actionPerformed(ActionEvent e)
   {
     selectAlgorithm(e);
   }
   void ivjReceiverDiffEyeDiagramButton_actionPerformed(ActionEvent e)
   {
      try
      {
        TekToggleButton theButton = (TekToggleButton)e.getSource();

        selectEyeAlgorithms( theButton.isSelected() );

      }
      catch(Exception e2)
      {
        e2.printStackTrace();
      }
   }
   void ivjReceiverDiffDiffVoltageButton_actionPerformed(ActionEvent e)
   {
     selectAlgorithm(e);
   }
   /**
    * Receiver jitter handlers pass true as the second argument, but the same four jitter
    * algorithms are switched as for the driver buttons.
    */
   void ivjReceiverDiffJitterButton_actionPerformed(ActionEvent e)
   {
      try
      {
         TekToggleButton theButton = (TekToggleButton)e.getSource();
         
         selectJitterAlgorithms( theButton.isSelected(), true );

      }
      catch(Exception exc)
      {
         handleException(exc);
      }
   }
   void ivjReceiverSEEyeDiagramButton_actionPerformed(ActionEvent e)
   {
      try
      {
        TekToggleButton theButton = (TekToggleButton)e.getSource();

        selectEyeAlgorithms( theButton.isSelected() );

      }
      catch(Exception e2)
      {
        e2.printStackTrace();
      }
   }
   void ivjReceiverSEDiffVoltageButton_actionPerformed(ActionEvent e)
   {
     selectAlgorithm(e);
   }
   void ivjReceiverSECMButton_actionPerformed(ActionEvent e)
   {
     selectAlgorithm(e);
   }
   void ivjReceiverSEJitterButton_actionPerformed(ActionEvent e)
   {
      try
      {
         TekToggleButton theButton = (TekToggleButton)e.getSource();
         
         selectJitterAlgorithms( theButton.isSelected(), true );

      }
      catch(Exception exc)
      {
         handleException(exc);
      }
   }
   /**
    * Attaches this panel to measurement and save/recall events or detaches it. When the requested
    * state equals the current one, the call does nothing, so repeated calls never register twice.
    * Enabling first re-activates the algorithms of the current map's selected buttons, then
    * subscribes. Disabling unsubscribes and empties the active-algorithm collection returned by
    * getActiveAlgorithms. Failures are printed and the flag is left unchanged.
    */
   public void setListenerActive( boolean enable )
   {
      try
      {
        if ( enable != listenerActive )
        {
           SdaMeasurement sdaMeas = SdaMeasurement.getInstance();

           if ( enable )
           {
              setSelectedMeasActive( getModuleSettingsModel().getProbeType(),
                                    getModuleSettingsModel().getTestMode() );

              SdaMeasurement.getInstance().addPropertyChangeListener(this);
              SDAApp.getApplication().getSdaSaveRecallDispatcher().addPropertyChangeListener( this );
           }
          else
          {
           SdaMeasurement.getInstance().removePropertyChangeListener(this);
           sdaMeas.getActiveAlgorithms().clear();
           SDAApp.getApplication().getSdaSaveRecallDispatcher().removePropertyChangeListener( this );
          }
          listenerActive = enable;
       
        }
      }
      catch( Exception exc )
      {
        // print the stack trace but keep the gui running
        exc.printStackTrace();
      }
    
   }


   /**
    * Read by the combo-box and probe-type handlers to decide whether to detach and reattach the
    * measurement listener around a panel switch.
    */
   public boolean isListenerActive()
   {
     return listenerActive;
   }

   /**
    * Picks the button map for the given test mode and probe type and re-activates that map's
    * selected buttons. Any probe type other than "Differential" is treated as single-ended. A mode
    * outside the three known names does nothing.
    */
   private void setSelectedMeasActive(String probeType, String testMode )
   {
      if ( testMode.equals("Driver"))
      {
          if ( probeType.equals("Differential"))
          {
             setButtonStatesForMap( driverDiffButtonMap );
          }
          else // single Ended
          {
             setButtonStatesForMap( driverSEButtonMap );
          }
      }
      else if( testMode.equals("Receiver"))
      {
          if ( probeType.equals("Differential"))
          {
              setButtonStatesForMap( receiverDiffButtonMap );
          }
          else // single Ended
          {
              setButtonStatesForMap( receiverSEButtonMap );
          }
      }
      else if (  testMode.equals("Cable Assembly"))
      {
          if ( probeType.equals("Differential"))
          {
             setButtonStatesForMap( cableDiffButtonMap );

          }
          else
          {
             setButtonStatesForMap( cableSEButtonMap );
          }
      }
   }

   /**
    * For each selected button in the map, chooses how to activate by its key. Keys starting with
    * "Eye" switch on the eye group, and keys starting with "Total" switch on the jitter group. Any
    * other key is activated by name; for example, "TIE Jitter" and "Rise Time" each start one
    * algorithm. Unselected buttons are skipped and nothing is deactivated here.
    */
   private void setButtonStatesForMap( HashMap map2set )
   {
      SdaMeasurement sdaMeas = SdaMeasurement.getInstance();
      TekToggleButton aButton = null;

      for ( String buttonName : (Set<String>)map2set.keySet() )
      {
        aButton = (TekToggleButton)map2set.get(buttonName);
        if ( aButton.isSelected() )
        {
           // eye and jitter buttons each drive a group of measurements
           if ( buttonName.startsWith( "Eye" ) )
           {
              selectEyeAlgorithms(true);
           }
           else if ( buttonName.startsWith( "Total" ) )
           {
              // The flag comes from the button's component name. For "DriverSEJitterButton",
              // indexOf("receiver") returns -1 and the flag is false; the group activated is the
              // same either way.
              selectJitterAlgorithms( true, ( 0 < (aButton.getName().toLowerCase().indexOf("receiver"))));
           }
		   else  // all others can be treated as singles....
           {
              sdaMeas.activateAlgorithm(buttonName);
           }
        }
      }
   }

   /**
    * Enter in the ID field writes the text to the model, with the "deviceId" listener suspended so
    * the change does not echo back into the field.
    */
   void ivjDeviceIDField_actionPerformed(java.awt.event.ActionEvent event)
   {
     String deviceId = ivjDeviceIDField.getText();
     ModuleSettingsModel moduleSettingsModel = getModuleSettingsModel();
     moduleSettingsModel.removePropertyChangeListener( "deviceId", this );
     moduleSettingsModel.setDeviceId(deviceId);
     moduleSettingsModel.addPropertyChangeListener( "deviceId", this );
   }

    /**
     * Rescales bounds from the VGA layout to XGA: panel-style mapping for containers, labels and
     * the text field, and button-style mapping for buttons and combo boxes. Every component is
     * listed exactly once, including hidden panels, so any panel shown later is already scaled. A
     * widget added to this class must also be added here.
     */
    private void mapToXGA()
     {
         DisplaySizeMapper dsMapper = DisplaySizeMapper.getDisplaySizeMapper();
         dsMapper.mapPanelBoundsVGAToXGA(this);
         dsMapper.mapButtonBoundsVGAToXGA(this.getCableDiffEyeButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getCableDiffJitterButton());
         dsMapper.mapPanelBoundsVGAToXGA(this.getCableDiffPanel());
         dsMapper.mapButtonBoundsVGAToXGA(this.getCableSEEyeButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getCableSEJitterButton());
         dsMapper.mapPanelBoundsVGAToXGA(this.getCableSEPanel());
         dsMapper.mapButtonBoundsVGAToXGA(this.getDeviceDescButton());
         dsMapper.mapPanelBoundsVGAToXGA(this.getDeviceDescLabel());
         dsMapper.mapPanelBoundsVGAToXGA(this.getDeviceIDField());
         dsMapper.mapButtonBoundsVGAToXGA(this.getDeviceIDKeyboardButton());
         dsMapper.mapPanelBoundsVGAToXGA(this.getDeviceIDLabel());
         dsMapper.mapPanelBoundsVGAToXGA(this.getDevicePanel());
         dsMapper.mapButtonBoundsVGAToXGA(this.getDriverDiffConfigButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getDriverDiffDiffVoltageButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getDriverDiffEyeHeightButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getDriverDiffFallTimeButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getDriverDiffJitterButton());
         dsMapper.mapPanelBoundsVGAToXGA(this.getDriverDiffPanel());
         dsMapper.mapButtonBoundsVGAToXGA(this.getDriverDiffRiseTimeButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getDriverDiffUIButton());
         dsMapper.mapPanelBoundsVGAToXGA(this.getDriverSEPanel());
         dsMapper.mapButtonBoundsVGAToXGA(this.getDriverSEACCMButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getDriverSECMButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getDriverSEDiffVoltageButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getDriverSEEyeHeightButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getDriverSEFallTimeButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getDriverSEJitterButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getDriverSERiseTimeButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getDriverSEUIButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getModeComboBox());
         dsMapper.mapButtonBoundsVGAToXGA(this.getProbeTypeComboBox());
         dsMapper.mapPanelBoundsVGAToXGA(this.getProbeTypeLabel());
         dsMapper.mapButtonBoundsVGAToXGA(this.getReceiverDiffDiffVoltageButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getReceiverDiffEyeHeightButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getReceiverDiffJitterButton());
         dsMapper.mapPanelBoundsVGAToXGA(this.getReceiverDiffPanel());
         dsMapper.mapButtonBoundsVGAToXGA(this.getReceiverSECMButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getReceiverSEDiffVoltageButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getReceiverSEEyeHeightButton());
         dsMapper.mapButtonBoundsVGAToXGA(this.getReceiverSEJitterButton());
         dsMapper.mapPanelBoundsVGAToXGA(this.getReceiverSEPanel());
         dsMapper.mapPanelBoundsVGAToXGA(this.getTestLabel());
         // The field is used directly because jbInit has already built the autoset button before
         // this method runs.
         dsMapper.mapButtonBoundsVGAToXGA(autosetButton);
         dsMapper.mapButtonBoundsVGAToXGA(getSelectAllButton());
     }

    /**
     * Hands the autoset request to the reference-levels model; this panel changes no state of its
     * own.
     */
    private void autosetButton_actionPerformed(java.awt.event.ActionEvent event)
    {
       InfiniBandRefLevelsModel.getInstance().doAutoset();
    }

   /**
    * Activates every algorithm in the map for the model's current mode and probe type, using the
    * same Eye/Total/single rules as setButtonStatesForMap but ignoring whether each button is
    * selected. Button states are not set here; they change only if activation events reach
    * selectButton. The model's mode must be one of the three known names, because the map is
    * otherwise left null.
    */
   void selectAllButton_actionPerformed(java.awt.event.ActionEvent event)
   {
         SdaMeasurement sdaMeas = SdaMeasurement.getInstance();
         HashMap map2set = null;
         String probeType = getModuleSettingsModel().getProbeType(); 
         String testMode = getModuleSettingsModel().getTestMode();
         TekToggleButton aButton = null;
         if ( testMode.equals("Driver"))
         {
             if ( probeType.equals("Differential"))
             {
                map2set = driverDiffButtonMap;
             }
             else // single Ended
             {
                map2set = driverSEButtonMap;
             }
         }
         else if( testMode.equals("Receiver"))
         {
             if ( probeType.equals("Differential"))
             {
                 map2set = receiverDiffButtonMap;
             }
             else // single Ended
             {
                 map2set = receiverSEButtonMap;
             }
         }
         else if (  testMode.equals("Cable Assembly"))
         {
             if ( probeType.equals("Differential"))
             {
                map2set = cableDiffButtonMap;
             }
             else
             {
                map2set = cableSEButtonMap;
             }
         }

            // Example for a cable differential selection: the "Eye Height" key runs
            // selectEyeAlgorithms(true), which adds Eye Width in cable mode, and "TIE Jitter" is
            // activated as a single algorithm.
            for ( String buttonName : (Set<String>)map2set.keySet() )
            {
            aButton = (TekToggleButton)map2set.get(buttonName);
            
            if ( buttonName.startsWith( "Eye" ) )
            {
               selectEyeAlgorithms(true);
            }
            else if ( buttonName.startsWith( "Total" ) )
            {
               selectJitterAlgorithms( true, ( 0 < (aButton.getName().toLowerCase().indexOf("receiver"))));
            }
			else  // all others can be treated as singles....
            {
                sdaMeas.activateAlgorithm(buttonName);
            }
            }
   }

   /**
    * Clears the selected state of every button in all six maps without calling SdaMeasurement.
    * Processing a defaults recall uses this so the buttons start clear. Iteration covers each
    * button exactly once per map it belongs to.
    */
   private void resetButtonMapsLocal()
   {
      ArrayList mapList = new ArrayList();
      mapList.add( driverDiffButtonMap );
      mapList.add( driverSEButtonMap );
      mapList.add( receiverDiffButtonMap );
      mapList.add( receiverSEButtonMap );
      mapList.add( cableDiffButtonMap );
      mapList.add( cableSEButtonMap );
      HashMap theMap = null;
      Collection activeSet = null;
      for ( int i = 0; i < mapList.size(); i++ )
      {
         synchronized( mapList )
         {
            theMap = (HashMap)mapList.get(i);
            activeSet = theMap.values();
            for( Iterator iter = activeSet.iterator(); iter.hasNext(); )
            {
               TekToggleButton aButton = (TekToggleButton)iter.next();
               aButton.setSelected(false);
            }
            
         }
      }
   }
}

/**
 * Forwards clicks on the cable differential eye button to the panel's handler. Each adapter below
 * holds the panel it was created with and forwards one listener call to one handler.
 */
class SelectAreaPanel_ivjCableDiffEyeDiagramButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjCableDiffEyeDiagramButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjCableDiffEyeDiagramButton_actionPerformed(e);
  }
}

/**
 * Attached to the cable differential jitter button; its handler toggles the single "TIE Jitter"
 * algorithm.
 */
class SelectAreaPanel_ivjCableDiffJitterButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjCableDiffJitterButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjCableDiffJitterButton_actionPerformed(e);
  }
}

/**
 * Attached to the cable single-ended eye button; forwards to the eye-group handler.
 */
class SelectAreaPanel_ivjCableSEEyeDiagramButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjCableSEEyeDiagramButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjCableSEEyeDiagramButton_actionPerformed(e);
  }
}

/**
 * Attached to the cable single-ended jitter button; forwards to a single-algorithm toggle.
 */
class SelectAreaPanel_ivjCableSEJitterButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjCableSEJitterButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjCableSEJitterButton_actionPerformed(e);
  }
}

/**
 * Attached to the keyboard icon next to the device ID field; forwards to the handler that opens
 * the popup.
 */
class SelectAreaPanel_ivjDeviceIDKeyboardButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjDeviceIDKeyboardButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjDeviceIDKeyboardButton_actionPerformed(e);
  }
}

/**
 * Attached to the "Configure" button; forwards to the handler that puts the configuration panel in
 * the application area.
 */
class SelectAreaPanel_ivjDriverDiffConfigButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjDriverDiffConfigButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjDriverDiffConfigButton_actionPerformed(e);
  }
}

/**
 * Attached to the driver differential voltage button; forwards to a single-algorithm toggle.
 */
class SelectAreaPanel_ivjDriverDiffDiffVoltageButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjDriverDiffDiffVoltageButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjDriverDiffDiffVoltageButton_actionPerformed(e);
  }
}
/**
 * Attached to the driver differential eye button; forwards to the eye-group handler.
 */
class SelectAreaPanel_ivjDriverDiffEyeDiagramButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjDriverDiffEyeDiagramButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjDriverDiffEyeDiagramButton_actionPerformed(e);
  }
}

/**
 * Attached to the driver differential fall-time button.
 */
class SelectAreaPanel_ivjDriverDiffFallTimeButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjDriverDiffFallTimeButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjDriverDiffFallTimeButton_actionPerformed(e);
  }
}

/**
 * Attached to the driver differential jitter button; forwards to the jitter-group handler.
 */
class SelectAreaPanel_ivjDriverDiffJiiterButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjDriverDiffJiiterButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjDriverDiffJiiterButton_actionPerformed(e);
  }
}

/**
 * Attached to the driver differential rise-time button.
 */
class SelectAreaPanel_ivjDriverDiffRiseTimeButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjDriverDiffRiseTimeButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjDriverDiffRiseTimeButton_actionPerformed(e);
  }
}

/**
 * Attached to the driver differential unit-interval button.
 */
class SelectAreaPanel_ivjDriverDiffUIButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;


  SelectAreaPanel_ivjDriverDiffUIButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjDriverDiffUIButton_actionPerformed(e);
  }
}

/**
 * Attached to the driver single-ended AC common-mode button.
 */
class SelectAreaPanel_ivjDriverSEACCMButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjDriverSEACCMButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjDriverSEACCMButton_actionPerformed(e);
  }
}

/**
 * Attached to the driver single-ended common-mode voltage button.
 */
class SelectAreaPanel_ivjDriverSECMButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjDriverSECMButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjDriverSECMButton_actionPerformed(e);
  }
}

/**
 * Attached to the driver single-ended differential voltage button.
 */
class SelectAreaPanel_ivjDriverSEDiffVoltageButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjDriverSEDiffVoltageButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjDriverSEDiffVoltageButton_actionPerformed(e);
  }
}
/**
 * Attached to the driver single-ended eye button; forwards to the eye-group handler.
 */
class SelectAreaPanel_ivjDriverSEEyeDiagramButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjDriverSEEyeDiagramButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjDriverSEEyeDiagramButton_actionPerformed(e);
  }
}

/**
 * Attached to the driver single-ended fall-time button.
 */
class SelectAreaPanel_ivjDriverSEFallTimeButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjDriverSEFallTimeButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjDriverSEFallTimeButton_actionPerformed(e);
  }
}

/**
 * Attached to the driver single-ended jitter button; forwards to the jitter-group handler.
 */
class SelectAreaPanel_ivjDriverSEJitterButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjDriverSEJitterButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjDriverSEJitterButton_actionPerformed(e);
  }
}

/**
 * Attached to the driver single-ended rise-time button.
 */
class SelectAreaPanel_ivjDriverSERiseTimeButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjDriverSERiseTimeButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjDriverSERiseTimeButton_actionPerformed(e);
  }
}

/**
 * Attached to the driver single-ended unit-interval button.
 */
class SelectAreaPanel_ivjDriverSEUIButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;


  SelectAreaPanel_ivjDriverSEUIButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjDriverSEUIButton_actionPerformed(e);
  }
}

/**
 * Item listener on the test-mode combo box. It receives both the DESELECTED and SELECTED events of
 * each change; the handler ignores the first.
 */
class SelectAreaPanel_ivjModeComboBox_itemAdapter implements java.awt.event.ItemListener
{

  SelectAreaPanel adaptee;


  SelectAreaPanel_ivjModeComboBox_itemAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void itemStateChanged(java.awt.event.ItemEvent e)
  {
    adaptee.ivjModeComboBox_itemStateChanged(e);
  }
}

/**
 * Item listener on the probe-type combo box; the handler acts only on the SELECTED event.
 */
class SelectAreaPanel_ivjProbeTypeComboBox_itemAdapter implements java.awt.event.ItemListener
{

  SelectAreaPanel adaptee;


  SelectAreaPanel_ivjProbeTypeComboBox_itemAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void itemStateChanged(java.awt.event.ItemEvent e)
  {
    adaptee.ivjProbeTypeComboBox_itemStateChanged(e);
  }
}

/**
 * Attached to the receiver differential voltage button.
 */
class SelectAreaPanel_ivjReceiverDiffDiffVoltageButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjReceiverDiffDiffVoltageButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjReceiverDiffDiffVoltageButton_actionPerformed(e);
  }
}

/**
 * Attached to the receiver differential eye button; forwards to the eye-group handler.
 */
class SelectAreaPanel_ivjReceiverDiffEyeDiagramButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;


  SelectAreaPanel_ivjReceiverDiffEyeDiagramButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjReceiverDiffEyeDiagramButton_actionPerformed(e);
  }
}

/**
 * Attached to the receiver differential jitter button; forwards to the jitter-group handler.
 */
class SelectAreaPanel_ivjReceiverDiffJitterButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;


  SelectAreaPanel_ivjReceiverDiffJitterButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjReceiverDiffJitterButton_actionPerformed(e);
  }
}

/**
 * Attached to the receiver single-ended common-mode voltage button.
 */
class SelectAreaPanel_ivjReceiverSECMButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;
  SelectAreaPanel_ivjReceiverSECMButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjReceiverSECMButton_actionPerformed(e);
  }
}

/**
 * Attached to the receiver single-ended differential voltage button.
 */
class SelectAreaPanel_ivjReceiverSEDiffVoltageButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;


  SelectAreaPanel_ivjReceiverSEDiffVoltageButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjReceiverSEDiffVoltageButton_actionPerformed(e);
  }
}

/**
 * Attached to the receiver single-ended eye button; forwards to the eye-group handler.
 */
class SelectAreaPanel_ivjReceiverSEEyeDiagramButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;


  SelectAreaPanel_ivjReceiverSEEyeDiagramButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjReceiverSEEyeDiagramButton_actionPerformed(e);
  }
}

/**
 * Attached to the receiver single-ended jitter button; forwards to the jitter-group handler.
 */
class SelectAreaPanel_ivjReceiverSEJitterButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;


  SelectAreaPanel_ivjReceiverSEJitterButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.ivjReceiverSEJitterButton_actionPerformed(e);
  }
}

/**
 * Attached to the "Select All" button; forwards to the handler that activates every algorithm in
 * the current map.
 */
class SelectAreaPanel_selectAllButton_actionAdapter implements java.awt.event.ActionListener
{

  SelectAreaPanel adaptee;


  SelectAreaPanel_selectAllButton_actionAdapter(SelectAreaPanel adaptee)
  {
    this.adaptee = adaptee;
  }


  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    adaptee.selectAllButton_actionPerformed(e);
  }
}
