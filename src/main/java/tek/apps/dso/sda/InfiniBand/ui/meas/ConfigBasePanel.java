/*
 * Builds the measurement configuration panel, with a Source tab and a Meas Params tab, and keeps
 * it in step with the shared settings models in both directions. The Source tab shows either the
 * single-ended or the differential source panel, and each of those swaps between a live/ref
 * channel picker and a file picker. Button, combo and chooser handlers write the user's choice
 * into InputsModel, ModuleSettingsModel or the test-point models. Model changes come back through
 * propertyChange, which moves them onto the event dispatch thread before processPropertyEvent
 * updates the controls. Many handlers unregister this panel from the inputs model while writing so
 * that their own change is not handed straight back. The no-argument constructor must run jbInit,
 * which builds and wires the components, before initialize, which fills the combos and registers
 * the listeners.
 */
package tek.apps.dso.sda.InfiniBand.ui.meas;

import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

import tek.apps.dso.sda.InfiniBand.interfaces.IBConstants;
import tek.apps.dso.sda.InfiniBand.model.IBATestPointModel;
import tek.apps.dso.sda.InfiniBand.model.InfiniBandModule;
import tek.apps.dso.sda.InfiniBand.model.InputsModel;
import tek.apps.dso.sda.InfiniBand.model.ModuleSettingsModel;
import tek.apps.dso.sda.interfaces.AnalysisMeasParamsInterface;
import tek.apps.dso.sda.model.AbstractInputsModel;
import tek.apps.dso.sda.ui.util.StatusPanel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekBlueWindowControlPushButton;
import tek.swing.support.TekFileChooserNoLabel;
import tek.swing.support.TekLabel;
import tek.swing.support.TekLabelledPanel;
import tek.swing.support.TekReadOnlyTextField;
import tek.swing.support.TekToggleButton;
import tek.util.swing.DisplaySizeMapper;

/**
 * Swing panel that both edits and mirrors the source and measurement settings. It registers itself
 * as a PropertyChangeListener on the inputs model, the module settings model, the test-point model
 * and its own choosers and mode combo.
 */
public class ConfigBasePanel extends JPanel implements
        java.beans.PropertyChangeListener {

    private javax.swing.JTabbedPane ivjJTabbedPane1 = null;
    /**
     * Shared instance created on first use by getConfigBasePanel; panels made with new are
     * separate objects and are never stored here.
     */
    private static ConfigBasePanel fieldConfigBasePanel = null;
    private javax.swing.JPanel ivjSourcePage = null;
    private javax.swing.JPanel ivjMeasParamsConfigPage = null;
    private javax.swing.JComboBox ivjDiffAmpModeCombo = null;

    private javax.swing.JPanel ivjSESourcePanel = null;

    private TekLabelledPanel ivjDiffVoltageConfigPanel = null;

    private TekToggleButton ivjLiveButton = new tek.swing.support.TekToggleButton();
    private TekToggleButton FileButton = new tek.swing.support.TekToggleButton();
    private TekLabelledPanel ivjSEInputTypePanel = new TekLabelledPanel();
    private TekToggleButton ivjRefButton = new tek.swing.support.TekToggleButton();
    private TekLabel ivjFileDPlusLabel = new TekLabel();
    private TekLabelledPanel SEFileSelectionPanel = new TekLabelledPanel();
    private TekFileChooserNoLabel ivjSEDMinusChooser = new TekFileChooserNoLabel();
    private TekFileChooserNoLabel ivjSEDplusChooser = new TekFileChooserNoLabel();
    private TekLabel ivjFileDMinusLabel = new TekLabel();
    private TekBlueWindowControlPushButton SelectButton = new TekBlueWindowControlPushButton();

    private TekLabelledPanel ivjTestPointPanel = new TekLabelledPanel();
    private JComboBox ivjTestPointCombo = new JComboBox();
    private JComboBox ivjDPlusDMinusCombo = new JComboBox();
    private TekLabelledPanel LiveRefConfigPanel = new TekLabelledPanel();
    private TekLabel ivjDPlusLabel = new TekLabel();
    /**
     * Holds whichever of LiveRefConfigPanel or SEFileSelectionPanel is attached to the
     * single-ended source panel. Handlers compare it by reference to decide whether a swap is
     * needed, so it must be updated every time a panel is swapped in.
     */
    private JPanel currentSrcConfigPanel = null;

    private TekToggleButton ivjDiffLiveRefButton = new TekToggleButton();
    private JPanel ivjDiffSourcePanel = new JPanel();
    private TekToggleButton DiffFileButton = new TekToggleButton();
    private JComboBox ivjDiffCombo = new JComboBox();
    private TekLabelledPanel ivjDiffInputTypePanel = new TekLabelledPanel();
    private TekLabelledPanel DiffLiveRefConfigPanel = new TekLabelledPanel();
    private TekBlueWindowControlPushButton DiffSelectButton = new TekBlueWindowControlPushButton();

    private TekLabelledPanel DiffFileSelectionPanel = new TekLabelledPanel();
    private TekFileChooserNoLabel ivjDiffChooser = new TekFileChooserNoLabel();
    /**
     * Differential counterpart of currentSrcConfigPanel: either DiffLiveRefConfigPanel or
     * DiffFileSelectionPanel, starting as the live/ref panel in initialize.
     */
    private JPanel currentDiffSrcConfigPanel = null;

    private TekLabel DiffLabel = new TekLabel();
    private TekLabel ModeLabel = new TekLabel();
    private JComboBox TestPointCombo = new JComboBox();
    private TekLabel TPSelectLabel = new TekLabel();
    /**
     * Cached by getInputsModel from InputsModel.getInstance(); null until the first call.
     */
    private AbstractInputsModel inputsModel = null;

    private TekLabel SECMDLabel = new TekLabel();
    private TekLabel SENoteLabel = new TekLabel();

    private InfiniBandModule infiniBandModule = null;
    private TekLabel PatternTypeLabel = new TekLabel();
    private TekLabel PatternLengthLabel = new TekLabel();
    private TekReadOnlyTextField PatternTypeTextField = new TekReadOnlyTextField();
    private TekReadOnlyTextField PatternLengthTextField = new TekReadOnlyTextField();
    private TekLabelledPanel patternLabelledPanel = new TekLabelledPanel();

    /**
     * Order matters: initialize calls addItem on ivjDiffAmpModeCombo and calls setTabIndex on
     * ivjJTabbedPane1 directly. Both fields are still null until jbInit reaches them through
     * getJTabbedPane1, getMeasParamsConfigPage and getDiffVoltageConfigPanel.
     */
    public ConfigBasePanel() {
        super();
        jbInit();
        initialize();
    }
    
    /**
     * Held in a field, rather than added inline, so the same instance can be removed and re-added
     * around each rebuild of the D+/D- combo's items. Field initializers run before the
     * constructor body, so this listener exists by the time jbInit registers it.
     */
    private ItemListener dPlusDMinusComboItemListener = new java.awt.event.ItemListener() {
       public void itemStateChanged(java.awt.event.ItemEvent e )
       {
           ivjDPlusDMinusCombo_itemStateChanged(e);
       }
    };

    /**
     * Only forwards to JPanel; jbInit and initialize are not run, so a panel made here has no
     * children, no listeners and no model registration. The same holds for the two constructors
     * below.
     */
    public ConfigBasePanel(LayoutManager LayoutManager) {
        super(LayoutManager);
    }

    public ConfigBasePanel(LayoutManager LayoutManager,
            boolean isDoubleBuffered) {
        super(LayoutManager, isDoubleBuffered);
    }

    public ConfigBasePanel(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    /**
     * Returns the shared panel and creates it with the full no-argument constructor on the first
     * call.
     */
    public static ConfigBasePanel getConfigBasePanel() {
        if (fieldConfigBasePanel == null) {
            fieldConfigBasePanel = new ConfigBasePanel();
        }
        return fieldConfigBasePanel;
    }

    /**
     * Creates the diff-voltage mode combo on first use. Its item listener passes each newly
     * selected mode to ModuleSettingsModel. Any failure is only printed by handleException, and
     * the field is returned in whatever state it reached.
     */
    private javax.swing.JComboBox getDiffAmpModeCombo() {
        if (ivjDiffAmpModeCombo == null) {
            try {
                ivjDiffAmpModeCombo = new javax.swing.JComboBox();
                ivjDiffAmpModeCombo.setName("DiffAmpModeCombo");
                ivjDiffAmpModeCombo.setBounds(new java.awt.Rectangle(17, 32,
                        92, 20));
                ivjDiffAmpModeCombo.addItemListener(new java.awt.event.ItemListener() {
                   public void itemStateChanged(java.awt.event.ItemEvent e ) {
                      ivjDiffAmpModeCombo_itemStateChanged(e);
                   }
                });
            }
            catch(java.lang.Throwable ivjExc) { handleException(ivjExc); }
        }
        return ivjDiffAmpModeCombo;
    }

    /**
     * Uses a null layout, so the rectangles given to setBounds are the only positioning for the
     * mode combo and its label. The same holds for every container built in this file.
     */
    private TekLabelledPanel getDiffVoltageConfigPanel() {
        if(ivjDiffVoltageConfigPanel == null) {
            try {
                ivjDiffVoltageConfigPanel = new TekLabelledPanel();
                ivjDiffVoltageConfigPanel.setName("DiffVoltageConfigPanel");
                ivjDiffVoltageConfigPanel.setLayout(null);
                ivjDiffVoltageConfigPanel.setBounds(new java.awt.Rectangle(21,
                        85, 126, 67));
                ivjDiffVoltageConfigPanel.setTitle("Diff. Voltage");
                ivjDiffVoltageConfigPanel.add(getDiffAmpModeCombo(),
                        getDiffAmpModeCombo().getName());
                ivjDiffVoltageConfigPanel.add(ModeLabel, null);
            }
            catch (java.lang.Throwable ivjExc) { handleException(ivjExc); }
        }
        return ivjDiffVoltageConfigPanel;
    }

    /**
     * Tab order fixes the indexes used elsewhere: 0 is Source and 1 is Meas Params, so
     * setTabIndex(0) in initialize opens the Source tab.
     */
    private javax.swing.JTabbedPane getJTabbedPane1() {
        if(ivjJTabbedPane1 == null) {
            try {
                ivjJTabbedPane1 = new javax.swing.JTabbedPane();
                ivjJTabbedPane1.setName("JTabbedPane1");
                ivjJTabbedPane1.setTabPlacement(javax.swing.JTabbedPane.TOP);
                ivjJTabbedPane1.setBackground(new java.awt.Color(125,162,
                        197));
                ivjJTabbedPane1.setBounds(new java.awt.Rectangle(6, 2, 511,
                        192));
                ivjJTabbedPane1.setForeground(java.awt.Color.white);
                ivjJTabbedPane1.insertTab("Source", null, getSourcePage(),
                        null, 0);
                ivjJTabbedPane1.insertTab("Meas Params", null,
                        getMeasParamsConfigPage(), null, 1);
            }
            catch (java.lang.Throwable ivjExc) { handleException(ivjExc); }
        }
        return ivjJTabbedPane1;
    }

   /**
    * Reads ivjJTabbedPane1 directly, so it only works after getJTabbedPane1 has created the pane.
    * The tab change listener calls this again with the index already selected; setSelectedIndex
    * then changes nothing and fires no further event, so there is no loop. An out-of-range index
    * throws, and the exception is printed and ignored.
    */
   public void setTabIndex(int index)
   {
      try
      {
         ivjJTabbedPane1.setSelectedIndex(index);
         updateMenuLabelText();
      }
      catch ( Exception e)
      {
         e.printStackTrace();
      }
   }


    /**
     * Collects the test point, diff voltage and pattern panels. Their positions come from the
     * bounds set in jbInit.
     */
    private javax.swing.JPanel getMeasParamsConfigPage() {
        if(ivjMeasParamsConfigPage == null) {
            try {
                ivjMeasParamsConfigPage = new javax.swing.JPanel();
                ivjMeasParamsConfigPage.setName("MeasParamsConfigPage");
                ivjMeasParamsConfigPage.setLayout(null);
                ivjMeasParamsConfigPage.add(ivjTestPointPanel, null);
                ivjMeasParamsConfigPage.add(getDiffVoltageConfigPanel(),
                        getDiffVoltageConfigPanel().getName());
                ivjMeasParamsConfigPage.add(patternLabelledPanel, null);

            }
            catch (java.lang.Throwable ivjExc) { handleException(ivjExc); }
        }
        return ivjMeasParamsConfigPage;
    }

   /**
    * Writes a fixed menu path to the shared status panel. It runs on every tab change through
    * setTabIndex, so the status text stays the same whichever tab is shown.
    */
   public void updateMenuLabelText()
   {
      StatusPanel.getInstance().setMenuLabelText( "Menu: Meas->Config");
   }

    /**
     * At first this holds the source type buttons, the Select button, the live/ref picker and the
     * two formula labels. The file selection panel is added only when a handler or
     * updateSourceTypePanel swaps it in for LiveRefConfigPanel.
     */
    private javax.swing.JPanel getSESourcePanel() {
        if(ivjSESourcePanel == null) {
            try {
                ivjSESourcePanel = new javax.swing.JPanel();
                ivjSESourcePanel.setName("SESourcePanel");
                ivjSESourcePanel.setLayout(null);
                ivjSESourcePanel.setBounds(new java.awt.Rectangle(39, 346,
                        506, 166));
                ivjSESourcePanel.add(ivjSEInputTypePanel, null);
                ivjSESourcePanel.add(SelectButton, null);
                ivjSESourcePanel.add(LiveRefConfigPanel, null);
                ivjSESourcePanel.add(SENoteLabel, null);
                ivjSESourcePanel.add(SECMDLabel, null);
            }
            catch (java.lang.Throwable ivjExc) { handleException(ivjExc); }
        }
        return ivjSESourcePanel;
    }

    /**
     * Starts out holding only the differential source panel. setSourceTypePanel clears it and
     * installs the single-ended or differential panel to match the probe type.
     */
    private javax.swing.JPanel getSourcePage() {
       if(ivjSourcePage == null) {
            try {
                ivjSourcePage = new javax.swing.JPanel();
                ivjSourcePage.setName("SourcePage");
                ivjSourcePage.setLayout(null);
                ivjSourcePage.add(ivjDiffSourcePanel, null);
            }
            catch (java.lang.Throwable ivjExc) { handleException(ivjExc); }
        }
        return ivjSourcePage;
    }

    /**
     * Prints the exception and stack trace to standard output and does not rethrow. Callers
     * therefore carry on after a failure, with the remaining steps of their try block skipped.
     */
    private void handleException(Throwable exception) {
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }

    /**
     * Creates the components, sets their VGA-sized bounds, attaches the event listeners and
     * assembles the container tree. Bounds are scaled for an XGA display only at the very end,
     * after every rectangle has been set.
     */
    private void jbInit() {
        try {
            ivjLiveButton = new tek.swing.support.TekToggleButton();
            FileButton = new tek.swing.support.TekToggleButton();
            ivjSEInputTypePanel = new tek.swing.support.TekLabelledPanel();
            ivjRefButton = new tek.swing.support.TekToggleButton();
            ivjFileDPlusLabel = new tek.swing.support.TekLabel();
            ivjSEDMinusChooser = new TekFileChooserNoLabel();
            ivjSEDMinusChooser.setType( 0 );
            ivjSEDplusChooser = new TekFileChooserNoLabel();
            ivjSEDplusChooser.setType( 0 );

            ivjFileDMinusLabel = new tek.swing.support.TekLabel();
            ivjTestPointPanel = new tek.swing.support.TekLabelledPanel();
            ivjTestPointCombo = new javax.swing.JComboBox();
			ivjDPlusDMinusCombo = new javax.swing.JComboBox();
            ivjDPlusLabel = new tek.swing.support.TekLabel();
            ivjDiffLiveRefButton
                    = new tek.swing.support.TekToggleButton();
            ivjDiffSourcePanel = new javax.swing.JPanel();
            DiffFileButton = new tek.swing.support.TekToggleButton();
            ivjDiffCombo = new javax.swing.JComboBox();
            ivjDiffInputTypePanel = new tek.swing.support.TekLabelledPanel();
            ivjDiffChooser = new TekFileChooserNoLabel();
            ivjDiffChooser.setType( 0 );

            TestPointCombo = new javax.swing.JComboBox();
            this.setName("InfiniBandConfigBasePanel");
            this.setLayout(null);
            this.setSize(new java.awt.Dimension(524, 197));
            ivjLiveButton.setName("InfLiveButton");
            ivjLiveButton.setMaximumSize(new java.awt.Dimension(300, 200));
            ivjLiveButton.setText("Live");
            ivjLiveButton.setBounds(new java.awt.Rectangle(17, 27, 60, 30));
            ivjLiveButton.addActionListener(new java.awt.event.ActionListener()
            {
               public void actionPerformed(java.awt.event.ActionEvent e )
               {
                  ivjLiveButton_actionPerformed(e);
               }
            });
            FileButton.setBounds(new java.awt.Rectangle(17, 111, 60, 30));
            FileButton.addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(java.awt.event.ActionEvent e )
               {
                  FileButton_actionPerformed(e);
               }
            });
		FileButton.setText("File");
            FileButton.setName("InfFileButton");
            FileButton.setMaximumSize(new java.awt.Dimension(300, 200));
            ivjSEInputTypePanel.setName("SEInputPanel");
            ivjSEInputTypePanel.setToolTipText("");
            ivjSEInputTypePanel.setTitle("Source Type");
            ivjSEInputTypePanel.setLayout(null);
            ivjSEInputTypePanel.setBounds(
                    new java.awt.Rectangle(7, 3, 95, 157));
            ivjRefButton.setName("InfRefButton");
            ivjRefButton.setMaximumSize(new java.awt.Dimension(300, 200));
            ivjRefButton.setText("Ref");
            ivjRefButton.setBounds(new java.awt.Rectangle(17, 69, 60, 30));
            ivjRefButton.addActionListener(new java.awt.event.ActionListener() {
               public void actionPerformed(java.awt.event.ActionEvent e )
               {
                  ivjRefButton_actionPerformed(e);
               }
            });
            ivjSEInputTypePanel.setBounds(
                    new java.awt.Rectangle(7, 3, 95, 157));
            SEFileSelectionPanel.setToolTipText("");
            SEFileSelectionPanel.setTitle("Select File(s)");
            SEFileSelectionPanel.setBounds(
                    new java.awt.Rectangle(8, 260, 304, 103));
            SEFileSelectionPanel.setName("INFFileSelectionPanel");
            SEFileSelectionPanel.setLayout(null);
            ivjFileDPlusLabel.setName("INFFileDPlusLabel");
            
            ivjFileDPlusLabel.setText("D+");
            ivjFileDPlusLabel.setBounds(new java.awt.Rectangle(5, 30, 22, 13));
            ivjFileDPlusLabel.setHorizontalAlignment(
                    javax.swing.JLabel.RIGHT);
            ivjFileDPlusLabel.setHorizontalTextPosition(
                    javax.swing.JLabel.RIGHT);
            ivjSEDMinusChooser.setName("INFSEDMinusChooser");
            ivjSEDMinusChooser.getJFileChooser().setCurrentDirectory( new File( "C:\\TekApplications\\tdsrt-eye\\temp\\"
));
           ivjSEDMinusChooser.setBounds(new java.awt.Rectangle(25, 65, 261, 31));
           // caches the inputs model before the default path is shown
           getInputsModel();
           ivjSEDMinusChooser.textFieldSetText( "C:\\TekApplications\\tdsrt-eye\\temp\\");
            ivjSEDplusChooser.setName("INFSeDplusChooser");
            ivjSEDplusChooser.getJFileChooser().setCurrentDirectory( new File( "C:\\TekApplications\\tdsrt-eye\\temp\\"
));
           ivjSEDplusChooser.setBounds(new java.awt.Rectangle(25, 20, 261, 31));
           getInputsModel();
           ivjSEDplusChooser.textFieldSetText( "C:\\TekApplications\\tdsrt-eye\\temp\\");
            ivjFileDMinusLabel.setName("INFFileDMinusLabel");
            ivjFileDMinusLabel.setText("D- ");
            ivjFileDMinusLabel.setBounds(new java.awt.Rectangle(5, 73, 22, 13));
            ivjFileDMinusLabel.setHorizontalAlignment(
                    javax.swing.JLabel.RIGHT);
            ivjFileDMinusLabel.setHorizontalTextPosition(
                    javax.swing.JLabel.RIGHT);
           SelectButton.setBounds(new java.awt.Rectangle(442, 126, 47, 30));
            SelectButton.setName("INFSelectButton");
            SelectButton.setText("Select");
            SelectButton
                    .addActionListener(new java.awt.event.ActionListener() {
                       public void actionPerformed(java.awt.event.ActionEvent e )
                       {
                          SelectButton_actionPerformed(e);
                       }
                    });
            SelectButton.setBounds(new java.awt.Rectangle(442, 126, 47, 30));
            ivjTestPointPanel.setTitle("Test Point");
            ivjTestPointPanel.setBounds(new java.awt.Rectangle(16, 20, 129,
                    111));
            ivjTestPointPanel.setLayout(null);
            ivjTestPointPanel.setName("INFTestPointPanel");
            ivjTestPointCombo.setName("INFTestPointCombo");
            ivjTestPointCombo.setBounds(
                    new java.awt.Rectangle(16, 29, 92, 20));

            // This second setBounds replaces the one a few lines up, so (21, 4, 126, 75) is the
            // rectangle the test point panel actually gets before any XGA mapping.
            ivjTestPointPanel.setBounds(
                    new java.awt.Rectangle(21, 4, 126, 75));

            ivjDPlusDMinusCombo.setName("INFDPlusCombo");
            
            ivjDPlusDMinusCombo.setBounds(
                    new java.awt.Rectangle(13, 41, 72, 20));
            // The shared listener instance is registered here; initialize, the source-type
            // handlers and updateSourceTypePanel later remove and re-add this same object around
            // every repopulation.
            ivjDPlusDMinusCombo.addItemListener( dPlusDMinusComboItemListener);
            LiveRefConfigPanel.setTitle("Select");
            LiveRefConfigPanel.setBounds(
                    new java.awt.Rectangle(21, 245, 99, 124));
            LiveRefConfigPanel.setName("INFLiveRefConfigPanel");
            LiveRefConfigPanel.setLayout(null);
            ivjDPlusLabel.setName("INFDPlusLabel");
            ivjDPlusLabel.setText("D+, D-");
            ivjDPlusLabel.setBounds(new java.awt.Rectangle(13, 25, 43, 13));
            // The final live/ref picker bounds; the handlers reset the panel to exactly this
            // rectangle whenever they swap it back in.
            LiveRefConfigPanel.setBounds(new java.awt.Rectangle(125, 3, 99,
                    80));
            ivjDiffLiveRefButton.setBounds(
                    new java.awt.Rectangle(17, 27, 60, 30));
            ivjDiffLiveRefButton.setName("INFDiffLiveRefButton");
            ivjDiffLiveRefButton.setMaximumSize(
                    new java.awt.Dimension(300, 200));
            ivjDiffLiveRefButton
                    .addActionListener(new java.awt.event.ActionListener() {
                       public void actionPerformed(
                               java.awt.event.ActionEvent e )
                       {
                          ivjDiffLiveRefButton_actionPerformed(e);
                       }
                    });
            ivjDiffLiveRefButton.setText("Live/Ref");
            ivjDiffSourcePanel.setBounds(
                    new java.awt.Rectangle(1, 1, 506, 166));
            ivjDiffSourcePanel.setLayout(null);
            ivjDiffSourcePanel.setName("INF_DIFFSourcePanel");
            DiffFileButton.setBounds(new java.awt.Rectangle(17, 69, 60, 30));
            DiffFileButton
                    .addActionListener(new java.awt.event.ActionListener() {
                       public void actionPerformed(
                               java.awt.event.ActionEvent e )
                       {
                          DiffFileButton_actionPerformed(e);
                       }
                    });
            DiffFileButton.setText("File");
            DiffFileButton.setName("INF_DIFFFileButton");
            DiffFileButton.setMaximumSize(new java.awt.Dimension(300, 200));
            ivjDiffCombo.setName("INF_DiffCombo");
            ivjDiffCombo.setBounds(new java.awt.Rectangle(16, 35, 72, 20));
            // An ActionListener fires whenever an item is selected, including through
            // setSelectedItem from code. The first addItem in initialize selects "Ch1", so that
            // value is written to the inputs model during startup.
            ivjDiffCombo
                    .addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(
                                java.awt.event.ActionEvent e) {
                            ivjDiffCombo_actionPerformed(e);
                        }
                    });
            ivjDiffInputTypePanel.setName("INF_DiffInputTypePanel");
            ivjDiffInputTypePanel.setToolTipText("");
            ivjDiffInputTypePanel.setTitle("Source Type");
            ivjDiffInputTypePanel.setLayout(null);
            ivjDiffInputTypePanel.setBounds(
                    new java.awt.Rectangle(7, 3, 95, 157));
            // Replaces the bounds set just above, leaving the differential source type panel 114
            // high instead of 157.
            ivjDiffInputTypePanel.setBounds(
                    new java.awt.Rectangle(7, 3, 95, 114));
            DiffLiveRefConfigPanel.setTitle("Select");
            DiffLiveRefConfigPanel.setLayout(null);
            DiffLiveRefConfigPanel.setBounds(
                    new java.awt.Rectangle(125, 3, 105, 83));
            DiffLiveRefConfigPanel.setName("INF_DiffLiveRefConfigPanel");
            DiffSelectButton.setBounds(
                    new java.awt.Rectangle(442, 126, 47, 30));
            DiffSelectButton.setText("Select");
            DiffSelectButton.setName("INF_DiffSelectButton");
            DiffSelectButton
                    .setMaximumSize(new java.awt.Dimension(300, 200));
            DiffSelectButton
                    .addActionListener(new java.awt.event.ActionListener() {
                       public void actionPerformed(
                               java.awt.event.ActionEvent e )
                       {
                          DiffSelectButton_actionPerformed(e);
                       }
                    });
            DiffFileSelectionPanel.setLayout(null);
            DiffFileSelectionPanel.setBounds(
                    new java.awt.Rectangle(171, 320, 319, 156));
            DiffFileSelectionPanel.setName("INF_DiffFileSelectionPanel");
            DiffFileSelectionPanel.setTitle("Select File");
            DiffFileSelectionPanel.setToolTipText("");
            ivjDiffChooser.setName("INF_DIFFDplusChooser");
            ivjDiffChooser.getJFileChooser().setCurrentDirectory( new File( "C:\\TekApplications\\tdsrt-eye\\temp\\"
));
            ivjDiffChooser.setBounds(
                    new java.awt.Rectangle(29, 67, 261, 31));
            getInputsModel();
            ivjDiffChooser.textFieldSetText( "C:\\TekApplications\\tdsrt-eye\\temp\\");
            DiffLabel.setText("Differential File");
            DiffLabel.setBounds(new java.awt.Rectangle(9, 37, 92, 16));
            DiffLabel.setName("INF_DiffLabel");
            ModeLabel.setText("Mode");
            ModeLabel.setBounds(new java.awt.Rectangle(17, 16, 91, 16));
            ModeLabel.setName("INF_ModeLabel");
            TestPointCombo.setBounds(
                    new java.awt.Rectangle(17, 36, 92, 20));
            // The test point handler is attached to TestPointCombo, the combo placed in the test
            // point panel, not to ivjTestPointCombo.
            TestPointCombo.addItemListener( new ItemListener()
            {
            public void itemStateChanged(ItemEvent e )
            {
                ivjTestPointCombo_itemStateChanged(e);
            }
            });

            TestPointCombo.setName("INF_DiffTestPointCombo");
            TPSelectLabel.setText("Select");
            TPSelectLabel.setBounds(new java.awt.Rectangle(17, 20, 91, 16));
            TPSelectLabel.setName("INF_TPSelectLabel");
            

            SECMDLabel.setName("SECMDLabel");
            SECMDLabel
                    .setHorizontalAlignment(javax.swing.JLabel.LEFT);
            SECMDLabel.setText("Commonmode = (D+ + D-)/2");
            SECMDLabel.setLabelText("");
            SECMDLabel.setBounds(
                    new java.awt.Rectangle(162, 138, 177, 18));
            
            SENoteLabel.setName("SENoteLabel");
            SENoteLabel.setToolTipText("");
            SENoteLabel
                    .setHorizontalAlignment(javax.swing.JLabel.LEFT);
            SENoteLabel.setText("Note: Differential      = D+ - D-");
            SENoteLabel
                    .setBounds(new java.awt.Rectangle(127, 120, 212, 16));
            SENoteLabel
                    .setBounds(new java.awt.Rectangle(127, 120, 212, 16));
            SECMDLabel.setBounds(
                    new java.awt.Rectangle(162, 138, 177, 18));
            
            PatternTypeLabel.setName("PatternTypeLabel");
            PatternTypeLabel
				    .setHorizontalAlignment(javax.swing.JLabel.RIGHT);
            PatternTypeLabel.setText("Type");
            PatternTypeLabel.setBounds(new java.awt.Rectangle( 5, 20, 51, 18));
            PatternLengthLabel.setBounds(new java.awt.Rectangle( 5, 44, 51, 18));
            PatternLengthLabel.setName("PatternLengthLabel");
            PatternLengthLabel
				    .setHorizontalAlignment(javax.swing.JLabel.RIGHT);
            PatternLengthLabel.setText("Length");
            PatternTypeTextField.setName("PatternTypeTextField");
            PatternTypeTextField.setBounds(new java.awt.Rectangle( 60, 20, 65, 18));
            PatternLengthTextField.setName("PatternLengthTextField");
            PatternLengthTextField.setBounds(new java.awt.Rectangle( 60, 44, 65, 18));
            patternLabelledPanel.setName("patternLabelledPanel");
            patternLabelledPanel.setTitle("Pattern");
            patternLabelledPanel.setBounds(
								  new java.awt.Rectangle(163, 4, 150, 75));
			patternLabelledPanel.setLayout(null);
            // The change listener below keeps the status menu text current whenever the user
            // switches tabs.
            this.add(getJTabbedPane1(), getJTabbedPane1().getName());
		getJTabbedPane1()
				.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged( ChangeEvent e )
			{
               setTabIndex( getJTabbedPane1().getSelectedIndex());
            }
         });
		// The containers below are assembled from the innermost parts outward.
		// SEFileSelectionPanel and DiffFileSelectionPanel get their children here but are not
		// attached to a parent; the handlers attach them later.
		LiveRefConfigPanel.add(ivjDPlusLabel, null);
		LiveRefConfigPanel.add(ivjDPlusDMinusCombo, null);
            ivjSEInputTypePanel.add(ivjRefButton, null);
            ivjSEInputTypePanel.add(ivjLiveButton, null);
            ivjSEInputTypePanel.add(FileButton, null);
            SEFileSelectionPanel.add(ivjSEDplusChooser, null);
            SEFileSelectionPanel.add(ivjSEDMinusChooser, null);
            SEFileSelectionPanel.add(ivjFileDMinusLabel, null);
            SEFileSelectionPanel.add(ivjFileDPlusLabel, null);
            // The single-ended panel is put on this panel directly rather than on the Source page.
            // setSourceTypePanel later adds it to the Source page, and Swing then removes it from
            // this panel automatically.
            this.add(this.getSESourcePanel(), null);
            ivjDiffInputTypePanel.add(ivjDiffLiveRefButton, null);
            ivjDiffInputTypePanel.add(DiffFileButton, null);
            DiffFileSelectionPanel.add(ivjDiffChooser, null);
            DiffFileSelectionPanel.add(DiffLabel, null);
            ivjDiffSourcePanel.add(DiffLiveRefConfigPanel, null);
            DiffLiveRefConfigPanel.add(ivjDiffCombo, null);
            ivjDiffSourcePanel.add(DiffSelectButton, null);
            ivjDiffSourcePanel.add(ivjDiffInputTypePanel, null);
            ivjTestPointPanel.add(TestPointCombo, null);
            ivjTestPointPanel.add(TPSelectLabel, null);
			patternLabelledPanel.add(PatternTypeLabel, null);
			patternLabelledPanel.add(PatternTypeTextField, null);
			patternLabelledPanel.add(PatternLengthLabel, null);
			patternLabelledPanel.add(PatternLengthTextField, null);
            
               // Runs last so the mapping starts from the final VGA rectangles set above.
               if ( ScopeInfo.getScopeInfo().isXVGADisplay())
               {
                mapToXGA();
            }

        }
        catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Sets the default selections, fills the combos and only then registers with the models. None
     * of these model listeners is yet registered while the combos are filled, so the initial fills
     * are not reported back to this panel.
     */
    private void initialize() {
        // The group makes Live, Ref and File mutually exclusive, so selecting one clears the
        // others.
        javax.swing.ButtonGroup group = new javax.swing.ButtonGroup();
        group.add(ivjLiveButton);
        group.add(ivjRefButton);
        group.add(FileButton);
      ivjLiveButton.setSelected(true);
        currentSrcConfigPanel = LiveRefConfigPanel;
        // The listener is detached during the refill because removeAllItems and the first addItem
        // each change the selection. Without this, those intermediate selections would be pushed
        // to the inputs interface.
        ivjDPlusDMinusCombo.removeItemListener( dPlusDMinusComboItemListener);
        ivjDPlusDMinusCombo.removeAllItems();
        ivjDPlusDMinusCombo.addItem("Ch1, Ch3");
        ivjDPlusDMinusCombo.addItem("Ch1, Ch4");
        ivjDPlusDMinusCombo.addItem("Ch2, Ch3");
        ivjDPlusDMinusCombo.addItem("Ch2, Ch4");
         ivjDPlusDMinusCombo.addItemListener( dPlusDMinusComboItemListener);
        currentDiffSrcConfigPanel = DiffLiveRefConfigPanel;
        javax.swing.ButtonGroup grpDIFF = new javax.swing.ButtonGroup();
        grpDIFF.add(DiffFileButton);
        grpDIFF.add(ivjDiffLiveRefButton);
        ivjDiffLiveRefButton.setSelected(true);
        ivjDiffCombo.addItem("Ch1");
        ivjDiffCombo.addItem("Ch2");
        ivjDiffCombo.addItem("Ch3");
        ivjDiffCombo.addItem("Ch4");
        ivjDiffCombo.addItem("Ref1");
        ivjDiffCombo.addItem("Ref2");
        ivjDiffCombo.addItem("Ref3");
        ivjDiffCombo.addItem("Ref4");
        // The first addItem selects "Disable", and the combo's item listener passes it to
        // ModuleSettingsModel as the initial diff voltage mode.
        ivjDiffAmpModeCombo.addItem("Disable");
        ivjDiffAmpModeCombo.addItem("Stand By");
        ivjDiffAmpModeCombo.addItem("Driving");
        this.setTabIndex(0);
        // Fills the test point list for the current test mode and writes its first entry to the
        // test-point model before this panel starts listening for "TestPoint".
        setTPForMode(ModuleSettingsModel.getInstance().getTestMode());


      // From here on, model changes reach processPropertyEvent. The choosers report user edits as
      // "textChanged" events, and the name-filtered registrations below deliver only the named
      // properties.
      getInputsModel().addPropertyChangeListener( this);
      
      ivjDiffChooser.addPropertyChangeListener( this);
      ivjSEDplusChooser.addPropertyChangeListener( this);
      ivjSEDMinusChooser.addPropertyChangeListener( this);
      ivjDiffAmpModeCombo.addPropertyChangeListener( this);
      tek.apps.dso.sda.InfiniBand.model.ModuleSettingsModel.getInstance().addPropertyChangeListener("diffVoltageMode", this);
      tek.apps.dso.sda.InfiniBand.model.ModuleSettingsModel.getInstance().addPropertyChangeListener("testMode", this);
      IBATestPointModel.getIBATestPointModel().addPropertyChangeListener("TestPoint", this);
    }

    /**
     * Stand-alone preview: shows the panel in a frame under the application look and feel and
     * exits the JVM when the window closes.
     */
    public static void main(java.lang.String[] args) {
        try {
            javax.swing.UIManager.getLookAndFeel();
            javax.swing.UIManager
                    .setLookAndFeel(new tek.swing.plaf.PhoenixLookAndFeel());
            javax.swing.JFrame frame = new javax.swing.JFrame();
            ConfigBasePanel aConfigBasePanel;
            aConfigBasePanel = new ConfigBasePanel();
            frame.setContentPane(aConfigBasePanel);
            frame.setSize(aConfigBasePanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.show();
            // Insets are known only once the frame is shown, so the frame is then enlarged so that
            // its content area matches the panel. For example, a 524x197 panel with insets of 4 on
            // the sides and bottom and 30 on top gives a 532x231 frame.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                    frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (java.lang.Throwable exception) {
            System.err
                    .println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

   /**
    * Any probe type other than 1 or 2 changes nothing. Both branches clear the Source page, place
    * the chosen panel at (1, 1) and then bring its buttons and pickers in line with the current
    * source type. The label passed to updateSourceTypePanel must match the strings it compares
    * against.
    */
   public void setSourceTypePanel( int probeType)
   {
     // 1 = single ended, 2 = differential
     if ( probeType == 1)
     {
        getSourcePage().removeAll();
        this.getSESourcePanel().setLocation( 1, 1);
        getSourcePage().add( this.getSESourcePanel());
        String sType = InputsModel.getInstance().getSourceType();
        updateSourceTypePanel( "Single Ended", sType);
       this.repaint();
    }
    else if ( probeType == 2)
    {
      
        getSourcePage().removeAll();
        ivjDiffSourcePanel.setLocation( 1,1);
        getSourcePage().add( ivjDiffSourcePanel);
        String sType = InputsModel.getInstance().getSourceType();
        updateSourceTypePanel( "Differential", sType);
      this.repaint();
    }
   }

/**
 * Method to handle events for the ActionListener interface.
 */

private void ivjLiveButton_actionPerformed(ActionEvent e) {
   // Does nothing if the model already says "Live". The file picker is swapped out only if it is
   // the attached panel. The channel-pair list is rebuilt every time, with the item listener
   // detached, so the default first pair is not written to the inputs interface by this handler.
   AbstractInputsModel inputsModel = this.getInputsModel();
   if (inputsModel.getSourceType().equals("Live"))
   {
     return;
   }
   if (currentSrcConfigPanel == SEFileSelectionPanel) {
       ivjLiveButton.requestFocus();
       this.ivjSESourcePanel.remove(SEFileSelectionPanel);
       // The bounds are reset to the VGA rectangle before the optional XGA mapping, so the mapping
       // always starts from the same base rectangle however often the panel is swapped.
       LiveRefConfigPanel.setBounds(new java.awt.Rectangle(125, 3, 99, 80));
       if ( ScopeInfo.getScopeInfo().isXVGADisplay())
        DisplaySizeMapper.getDisplaySizeMapper().mapPanelBoundsVGAToXGA( LiveRefConfigPanel);
       this.ivjSESourcePanel.add(LiveRefConfigPanel);
       currentSrcConfigPanel = LiveRefConfigPanel;
        // Adding the formula labels again restores them if updateSourceTypePanel removed them on a
        // switch to File. Adding a child that is already present just moves it within the same
        // parent.
        this.ivjSESourcePanel.add( SENoteLabel);
        this.ivjSESourcePanel.add( SECMDLabel);
     }
   ivjDPlusDMinusCombo.removeItemListener( dPlusDMinusComboItemListener);
   ivjDPlusDMinusCombo.removeAllItems();
   this.ivjDPlusDMinusCombo.addItem("Ch1, Ch3");
   ivjDPlusDMinusCombo.addItem("Ch1, Ch4");
   ivjDPlusDMinusCombo.addItem("Ch2, Ch3");
   ivjDPlusDMinusCombo.addItem("Ch2, Ch4");
   ivjDPlusDMinusCombo.addItemListener( dPlusDMinusComboItemListener);
   this.repaint();
   // stop listening so our own change is not echoed back to this panel
   inputsModel.removePropertyChangeListener(this);
   inputsModel.setSourceType( "Live");
   inputsModel.addPropertyChangeListener( this);
}

/**
 * Same flow as the Live handler, but the list offers every ordered pair of two different
 * references: 4 choices for D+ times 3 for D- gives the 12 entries below.
 */
private void ivjRefButton_actionPerformed(ActionEvent e) {
   AbstractInputsModel inputsModel = this.getInputsModel();
   if(inputsModel.getSourceType().equals("Ref")) {
      return;
   }
   if(currentSrcConfigPanel == this.SEFileSelectionPanel) {
      ivjRefButton.requestFocus();
      this.ivjSESourcePanel.remove(this.SEFileSelectionPanel);
      LiveRefConfigPanel.setBounds(
         new java.awt.Rectangle(125, 3, 99, 80));
      if(ScopeInfo.getScopeInfo().isXVGADisplay())
         DisplaySizeMapper.getDisplaySizeMapper().mapPanelBoundsVGAToXGA(LiveRefConfigPanel);
      this.ivjSESourcePanel.add(LiveRefConfigPanel);
      currentSrcConfigPanel = LiveRefConfigPanel;
      this.ivjSESourcePanel.add( SENoteLabel);
      this.ivjSESourcePanel.add( SECMDLabel);
   }
   ivjDPlusDMinusCombo.removeItemListener(dPlusDMinusComboItemListener);
   ivjDPlusDMinusCombo.removeAllItems();
   this.ivjDPlusDMinusCombo.addItem("Ref1, Ref2");
   ivjDPlusDMinusCombo.addItem("Ref1, Ref3");
   ivjDPlusDMinusCombo.addItem("Ref1, Ref4");
   ivjDPlusDMinusCombo.addItem("Ref2, Ref1");
   ivjDPlusDMinusCombo.addItem("Ref2, Ref3");
   ivjDPlusDMinusCombo.addItem("Ref2, Ref4");
   ivjDPlusDMinusCombo.addItem("Ref3, Ref1");
   ivjDPlusDMinusCombo.addItem("Ref3, Ref2");
   ivjDPlusDMinusCombo.addItem("Ref3, Ref4");
   ivjDPlusDMinusCombo.addItem("Ref4, Ref1");
   ivjDPlusDMinusCombo.addItem("Ref4, Ref2");
   ivjDPlusDMinusCombo.addItem("Ref4, Ref3");
   ivjDPlusDMinusCombo.addItemListener(dPlusDMinusComboItemListener );
   this.repaint();
   inputsModel.removePropertyChangeListener(this);
   inputsModel.setSourceType("Ref");
   inputsModel.addPropertyChangeListener(this);
}

/**
 * Returns at once if the model already says "File". The picker swap and the write of "File" to the
 * inputs model both happen only when the live/ref panel is the one attached.
 */
private void FileButton_actionPerformed(ActionEvent e) {
   AbstractInputsModel inputsModel = getInputsModel();
   if (inputsModel.getSourceType().equals("File")) 
    {
        return;
    }
   if(currentSrcConfigPanel == LiveRefConfigPanel) {
      FileButton.requestFocus();
      ivjSESourcePanel.remove(this.LiveRefConfigPanel);
      
      // The file picker goes to the right of the source type buttons, at x = 107, and is wider
      // than the live/ref picker it replaces.
      SEFileSelectionPanel.setBounds(new java.awt.Rectangle(107, 3, 304,103));
        if (ScopeInfo.getScopeInfo().isXVGADisplay())
            DisplaySizeMapper.getDisplaySizeMapper().mapPanelBoundsVGAToXGA(SEFileSelectionPanel);
      this.ivjSESourcePanel.add(SEFileSelectionPanel);
       this.ivjSESourcePanel.add( SENoteLabel);
       this.ivjSESourcePanel.add( SECMDLabel);
      currentSrcConfigPanel = SEFileSelectionPanel;
      this.repaint();
      inputsModel.removePropertyChangeListener(this); 
      inputsModel.setSourceType( "File");
      inputsModel.addPropertyChangeListener( this);
   }
}

/**
 * Loads the shared select-area panel into the module's panel area and updates the status menu text
 * for it; DiffSelectButton_actionPerformed does the same.
 */
private void SelectButton_actionPerformed(ActionEvent e) {
    InfiniBandModuleLoader.getInfiniBandModuleLoader().loadPanel( SelectAreaPanel.getSelectAreaPanel());
   SelectAreaPanel.getSelectAreaPanel().updateMenuLabelText();

}

/**
 * Returns early only when the model says "Live". If it says "Ref", the handler continues and
 * rewrites it as "Live", because this one button covers both live and reference sources on the
 * differential side.
 */
private void ivjDiffLiveRefButton_actionPerformed(ActionEvent e) {
    AbstractInputsModel inputsModel
            = getInputsModel();
    if (inputsModel.getSourceType().equals
            ("Live"))
    {
        return;
    }
    if (currentDiffSrcConfigPanel == DiffFileSelectionPanel) {
        ivjDiffLiveRefButton.requestFocus();
        this.ivjDiffSourcePanel.remove(DiffFileSelectionPanel);
        currentDiffSrcConfigPanel = DiffLiveRefConfigPanel;
        DiffLiveRefConfigPanel.setBounds
                (new java.awt.Rectangle(125, 3, 105, 83));
        if (ScopeInfo.getScopeInfo().isXVGADisplay() )
            DisplaySizeMapper.getDisplaySizeMapper().mapPanelBoundsVGAToXGA( DiffLiveRefConfigPanel);
        this.ivjDiffSourcePanel.add(DiffLiveRefConfigPanel);
    }
    this.repaint();
    inputsModel.removePropertyChangeListener(this);
    inputsModel.setSourceType("Live");
    inputsModel.addPropertyChangeListener(this);
}

/**
 * Returns if the model already says "File". Otherwise it swaps in the file picker with no check of
 * which panel is attached; removing a component that is not a child does nothing, so the swap
 * works from either state.
 */
private void DiffFileButton_actionPerformed(ActionEvent e) {
   AbstractInputsModel inputsModel
           = this.getInputsModel();
   if (inputsModel.getSourceType().equals(
        "File"))
   {
     return;
    }
    
        DiffFileButton.requestFocus();
        this.ivjDiffSourcePanel.remove(DiffLiveRefConfigPanel);
        DiffFileSelectionPanel.setBounds(new java.awt.Rectangle(107, 3, 319
                ,156));
        if (ScopeInfo.getScopeInfo().isXVGADisplay())
            DisplaySizeMapper.getDisplaySizeMapper().mapPanelBoundsVGAToXGA(DiffFileSelectionPanel);
        this.ivjDiffSourcePanel.add(DiffFileSelectionPanel);
        currentDiffSrcConfigPanel = DiffFileSelectionPanel;
        this.repaint();
   inputsModel.removePropertyChangeListener( this);
   inputsModel.setSourceType("File");
   inputsModel.addPropertyChangeListener( this);
   
}

private void DiffSelectButton_actionPerformed(ActionEvent e) {
   InfiniBandModuleLoader.getInfiniBandModuleLoader().loadPanel( SelectAreaPanel.getSelectAreaPanel());
   SelectAreaPanel.getSelectAreaPanel().updateMenuLabelText();
}

   /**
    * Return the inputsModel property value.
    * @return AbstractInputsModel
    */
   private AbstractInputsModel getInputsModel() {
      if(null == inputsModel) {
        inputsModel = InputsModel.getInstance();
      }
      return inputsModel;
   }
   /**
    * Method to handle events for the PropertyChangeListener interface.
    * @param e java.beans.PropertyChangeEvent
    */

    @Override
   public void propertyChange(PropertyChangeEvent e) {
      // A null event is ignored. Events raised on another thread are queued with invokeLater and
      // are not processed before this method returns. Any exception is printed and swallowed, so a
      // failing listener does not disturb the model that fired the event.
      try {
         if(null != e) {
            // The anonymous Runnable below needs a final copy of the event to capture.
            final java.beans.PropertyChangeEvent thisEvt = e;
            // the UI is only updated on the event dispatch thread
            if(SwingUtilities.isEventDispatchThread()) {
                processPropertyEvent(thisEvt);
            }
            else {
               SwingUtilities.invokeLater(new Runnable() {

                   @Override
                  public void run() {
                     processPropertyEvent(thisEvt);
                  }
               });
               // Only a scheduling hint that gives the event dispatch thread a chance to run the
               // queued update; it does not wait for that update.
               Thread.yield();
            }
         }
      }
      catch(Exception e1) {
         System.err.println(this.getClass().getName()
            + ".propertyChange:");
         handleException(e1);
      }
   }


/**
 * Matches the property name against a fixed list and updates the matching control. Unknown names,
 * including other property events from the mode combo, fall through with no effect. A new value
 * that is not a String causes a ClassCastException, which is caught and printed.
 */
private void processPropertyEvent( PropertyChangeEvent e)
{
   try
   {
      if ( null == e || null == e.getPropertyName() )
         return;

      String propertyName = e.getPropertyName();
      if ( propertyName.equals("differentialChannelSource"))
      {
         // setSelectedItem fires the combo's action listener, which writes the same value back to
         // the inputs model while this panel is unregistered, so the echo stops there.
         ivjDiffCombo.setSelectedItem(
                 (String)e.getNewValue());
      }
      else if ( propertyName.equals( "sourceType"))
      {
         String sType =( String)e.getNewValue();
          // updateSourceTypePanel acts only if the probe type from ModuleSettingsModel is "Single
          // Ended" or "Differential"; any other value leaves the panels as they are.
          updateSourceTypePanel(ModuleSettingsModel.getInstance().getProbeType(), sType);
      }
      else if ( propertyName.equals( "dPlusMinusChannelSource"))
      {
         // On a non-editable combo, a value that is not in the current list leaves the selection
         // unchanged. For example, "Ref1, Ref2" arriving while only channel pairs are listed has
         // no effect. A real change fires the item listener, which writes the pair to the inputs
         // interface.
         ivjDPlusDMinusCombo.setSelectedItem((String)e.getNewValue( ));
      }
      else if ( propertyName.equals( "differentialFileName"))
      {
         // The chooser shows the full path, and its start directory and chosen name are taken from
         // the absolute form. For example, /data/a.wfm gives the directory /data and the name
         // a.wfm. A path with no parent makes getParentFile return null, and the resulting
         // exception is caught below. The two branches that follow do the same for the D+ and D-
         // choosers.
         String s = (String)(e.getNewValue());
         ivjDiffChooser.textFieldSetText( (String)e.getNewValue());
         File f = new File( s).getAbsoluteFile();
         ivjDiffChooser.setInitialDirPath( f.getParentFile().getAbsolutePath());
         ivjDiffChooser.setFileChosen( f.getName());
         ivjDiffChooser.repaint();
      }
      else if ( propertyName.equals( "dPlusFileName"))
      {
         String s = (String)(e.getNewValue());
         ivjSEDplusChooser.textFieldSetText( (String)e.getNewValue());
         File f = new File( s).getAbsoluteFile();
         ivjSEDplusChooser.setInitialDirPath( f.getParentFile().getAbsolutePath());
         ivjSEDplusChooser.setFileChosen( f.getName());
         ivjSEDplusChooser.repaint();
      }
      else if ( propertyName.equals( "dMinusFileName"))
      {
         String s = (String)(e.getNewValue());
         ivjSEDMinusChooser.textFieldSetText( (String)e.getNewValue());
         File f = new File( s).getAbsoluteFile();
         ivjSEDMinusChooser.setInitialDirPath( f.getParentFile().getAbsolutePath());
         ivjSEDMinusChooser.setFileChosen( f.getName());
         ivjSEDMinusChooser.repaint();


      }

      else if ( propertyName.equals( "textChanged" ))
      {
         TekFileChooserNoLabel src = (TekFileChooserNoLabel)e.getSource();
         AbstractInputsModel inputsModel
                 = this.getInputsModel();
         if (src.equals(ivjDiffChooser))
         {
            inputsModel.setDifferentialFileName( (String)e.getNewValue());
         }
         else if ( src.equals( ivjSEDplusChooser))
         {
            inputsModel.setDPlusFileName(( String)e.getNewValue());
         }
         else if ( src.equals( ivjSEDMinusChooser))
         {
            inputsModel.setDMinusFileName( (String)e.getNewValue());
         }
      }
      else if ( propertyName.equals( "diffVoltageMode"))
      {
         // If this changes the selection, the combo's item listener passes the same mode back to
         // ModuleSettingsModel.
         String mode = (String)e.getNewValue( );
         ivjDiffAmpModeCombo.setSelectedItem( mode);
      }
      else if ( propertyName.equals( "testMode") )
      {
         String mode = ( String)e.getNewValue();
         // Rebuilds the test point list, or disables it, for the new mode.
         setTPForMode( mode);
      }
        else if ( propertyName.equals( "TestPoint") )
      {
         String tp = ( String)e.getNewValue();
         // A changed selection fires the test point combo's item listener, which writes the value
         // to the module's test-point model.
         TestPointCombo.setSelectedItem( tp);
      }
   }
   catch ( Throwable t)
   {
      handleException( t);
   }
}

/**
 * The panel is unregistered around the write so that the model's change event is not turned back
 * into a setSelectedItem on this same combo.
 */
private void ivjDiffCombo_actionPerformed(ActionEvent e) {
   AbstractInputsModel inputsModel
           = this.getInputsModel();
   inputsModel.removePropertyChangeListener(this);
    this.getInputsModel().setDifferentialChannelSource(
            (String)ivjDiffCombo.getSelectedItem());
    inputsModel.addPropertyChangeListener(this);
}

/**
 * Method to handle events for the ActionListener interface.
 */

private void ivjDiffAmpModeCombo_actionPerformed(ActionEvent e) {
   ModuleSettingsModel.getInstance().setDiffVoltageMode((String)ivjDiffAmpModeCombo.getSelectedItem());
}

    /**
     * A selection change fires one DESELECTED event for the old item and one SELECTED event for
     * the new one. Filtering on SELECTED makes sure only the new mode is written.
     */
    private void ivjDiffAmpModeCombo_itemStateChanged(
            java.awt.event.ItemEvent e )
    {
      if (e.getStateChange() == ItemEvent.SELECTED) 
      {
              ModuleSettingsModel.getInstance().setDiffVoltageMode((String)e.getItem());
      }
   }

   /**
    * Return the infiniBandModule property value.
    * @return InfiniBandModule
    */
   private InfiniBandModule getInfiniBandModule() {
      if(null == infiniBandModule) {
          infiniBandModule = InfiniBandModule.getInstance();
      }
      return infiniBandModule;
   }

   /**
    * Brings the source type buttons, the attached picker panel and the D+/D- list into line with a
    * probe type and source type given as strings. Unknown strings match no branch and change
    * nothing, and a null argument throws an exception that is caught and printed.
    */
   private void updateSourceTypePanel( String probeType, String sourceType) {
      try {
         if(probeType.equals("Single Ended")) {
            if(sourceType.equals("Live")) {
               if(currentSrcConfigPanel == this.SEFileSelectionPanel) {
                  ivjLiveButton.requestFocus();
                  ivjSESourcePanel.remove(this.SEFileSelectionPanel);
                  ivjSESourcePanel.remove(this.currentSrcConfigPanel);
                  LiveRefConfigPanel.setBounds(new java.awt.Rectangle(125,
                     3, 99, 80));
                  if(ScopeInfo.getScopeInfo().isXVGADisplay())
                     DisplaySizeMapper.getDisplaySizeMapper().mapPanelBoundsVGAToXGA(LiveRefConfigPanel);
                  this.ivjSESourcePanel.add(LiveRefConfigPanel);
                   this.ivjSESourcePanel.add( SENoteLabel);
                   this.ivjSESourcePanel.add( SECMDLabel);
                   currentSrcConfigPanel = LiveRefConfigPanel;
                }
               // Selecting the toggle through the button group does not fire its ActionListener,
               // so this does not call back into ivjLiveButton_actionPerformed.
               ivjLiveButton.setSelected(true);
                ivjDPlusDMinusCombo.removeItemListener( dPlusDMinusComboItemListener);
               ivjDPlusDMinusCombo.removeAllItems();
                this.ivjDPlusDMinusCombo.addItem("Ch1, Ch3");
                ivjDPlusDMinusCombo.addItem("Ch1, Ch4");
                ivjDPlusDMinusCombo.addItem("Ch2, Ch3");
                ivjDPlusDMinusCombo.addItem("Ch2, Ch4");
                // The listener is still detached here, so the default pair is also written
                // explicitly to the inputs interface. Otherwise the model would keep a pair that
                // might not exist in the new list.
                ivjDPlusDMinusCombo.setSelectedItem( "Ch1, Ch3");
                getInfiniBandModule().getInputsInterface().setSEDPlusDMinusChannelsSourceString( "Ch1, Ch3");
            
                ivjDPlusDMinusCombo.addItemListener( dPlusDMinusComboItemListener);
            }
            else if(sourceType.equals("Ref")) {
               if(currentSrcConfigPanel == this.SEFileSelectionPanel) {
                  ivjRefButton.requestFocus();
                  ivjSESourcePanel.remove(this.SEFileSelectionPanel);
                  ivjSESourcePanel.remove(this.currentSrcConfigPanel);
                  LiveRefConfigPanel.setBounds(new java.awt.Rectangle(125,
                     3, 99, 80));
                  if(ScopeInfo.getScopeInfo().isXVGADisplay())
                     DisplaySizeMapper.getDisplaySizeMapper().mapPanelBoundsVGAToXGA(LiveRefConfigPanel);
                  this.ivjSESourcePanel.add(LiveRefConfigPanel);
                   this.ivjSESourcePanel.add( SENoteLabel);
                   this.ivjSESourcePanel.add( SECMDLabel);

                  currentSrcConfigPanel = LiveRefConfigPanel;
               }
               ivjRefButton.setSelected(true);
                ivjDPlusDMinusCombo.removeItemListener( dPlusDMinusComboItemListener);
               ivjDPlusDMinusCombo.removeAllItems();
               this.ivjDPlusDMinusCombo.addItem("Ref1, Ref2");
                ivjDPlusDMinusCombo.addItem("Ref1, Ref3");
                ivjDPlusDMinusCombo.addItem("Ref1, Ref4");
                ivjDPlusDMinusCombo.addItem("Ref2, Ref1");
                ivjDPlusDMinusCombo.addItem("Ref2, Ref3");
                ivjDPlusDMinusCombo.addItem("Ref2, Ref4");
                ivjDPlusDMinusCombo.addItem("Ref3, Ref1");
                ivjDPlusDMinusCombo.addItem("Ref3, Ref2");
                ivjDPlusDMinusCombo.addItem("Ref3, Ref4");
                ivjDPlusDMinusCombo.addItem("Ref4, Ref1");
                ivjDPlusDMinusCombo.addItem("Ref4, Ref2");
                ivjDPlusDMinusCombo.addItem("Ref4, Ref3");
                // Same as the Live case: the first reference pair becomes the selection and is
                // written straight to the inputs interface while the listener is detached.
                ivjDPlusDMinusCombo.setSelectedItem( "Ref1, Ref2");
                getInfiniBandModule().getInputsInterface().setSEDPlusDMinusChannelsSourceString( "Ref1, Ref2");
            
                ivjDPlusDMinusCombo.addItemListener( dPlusDMinusComboItemListener);
            }
            else if(sourceType.equals("File")) {
               if(currentSrcConfigPanel == LiveRefConfigPanel) {
                  FileButton.requestFocus();
                  ivjSESourcePanel.remove(this.LiveRefConfigPanel);
                  ivjSESourcePanel.remove(this.currentSrcConfigPanel);
                  // On the way to File, this path also removes the two formula labels, which the
                  // live/ref handlers add back when leaving File.
                  ivjSESourcePanel.remove( SENoteLabel);
                  ivjSESourcePanel.remove( SECMDLabel);
                  SEFileSelectionPanel.setBounds(
                     new java.awt.Rectangle(107, 3, 304, 103));
                  if(ScopeInfo.getScopeInfo().isXVGADisplay())
                     DisplaySizeMapper.getDisplaySizeMapper().mapPanelBoundsVGAToXGA(SEFileSelectionPanel);
                  this.ivjSESourcePanel.add(SEFileSelectionPanel);
                  currentSrcConfigPanel = SEFileSelectionPanel;
               }
               FileButton.setSelected(true);
            }
         }
         else if(probeType.equals("Differential")) {
            // Live and Ref share one differential picker. Both candidate panels are removed before
            // the right one is added, so the result is the same whichever panel was attached.
            if(sourceType.equals("Live")
            	|| sourceType.equals("Ref")) {
               ivjDiffLiveRefButton.requestFocus();
               ivjDiffSourcePanel.remove(this.DiffFileSelectionPanel);
               ivjDiffSourcePanel.remove(this.currentDiffSrcConfigPanel);
               DiffLiveRefConfigPanel.setBounds(
                  new java.awt.Rectangle(125, 3, 105, 83));
               if(ScopeInfo.getScopeInfo().isXVGADisplay())
                  DisplaySizeMapper.getDisplaySizeMapper().mapPanelBoundsVGAToXGA(DiffLiveRefConfigPanel);
               ivjDiffSourcePanel.add(DiffLiveRefConfigPanel);
               currentDiffSrcConfigPanel = DiffLiveRefConfigPanel;
               ivjDiffLiveRefButton.setSelected(true);
            }
            else if(sourceType.equals("File")) {
               DiffFileButton.requestFocus();
               ivjDiffSourcePanel.remove(this.DiffLiveRefConfigPanel);
               ivjDiffSourcePanel.remove(this.currentDiffSrcConfigPanel);
               DiffFileSelectionPanel.setBounds(
                  new java.awt.Rectangle(107, 3, 319, 156));
               if(ScopeInfo.getScopeInfo().isXVGADisplay())
                  DisplaySizeMapper.getDisplaySizeMapper().mapPanelBoundsVGAToXGA(DiffFileSelectionPanel);
               ivjDiffSourcePanel.add(DiffFileSelectionPanel);
               currentDiffSrcConfigPanel = DiffFileSelectionPanel;
               DiffFileButton.setSelected(true);
            }

            // In differential mode the single-ended pair list is reset to channel pairs with no
            // selection written to the model, because the listener is detached during the refill.
            ivjDPlusDMinusCombo.removeItemListener(dPlusDMinusComboItemListener);
            ivjDPlusDMinusCombo.removeAllItems();
            this.ivjDPlusDMinusCombo.addItem("Ch1, Ch3");
            ivjDPlusDMinusCombo.addItem("Ch1, Ch4");
            ivjDPlusDMinusCombo.addItem("Ch2, Ch3");
            ivjDPlusDMinusCombo.addItem("Ch2, Ch4");
            
            ivjDPlusDMinusCombo.addItemListener(dPlusDMinusComboItemListener);
            
            // Validation re-lays out the changed container tree before the repaint, because
            // children were removed and added.
            this.validate();
            this.repaint();
         }
      }
      catch(Exception e) {
         handleException(e);
      }
   }

   /**
    * Scales the bounds of this panel and its child components from VGA to XGA coordinates: the
    * buttons and choosers through the button mapping, everything else through the panel mapping.
    * It runs once from jbInit; handlers that later reset a panel's bounds map that panel again
    * themselves.
    */
   private void mapToXGA() {
    DisplaySizeMapper displaySizeMapper = DisplaySizeMapper.getDisplaySizeMapper();

    displaySizeMapper.mapPanelBoundsVGAToXGA( this);
    displaySizeMapper.mapButtonBoundsVGAToXGA(
            getDiffAmpModeCombo());
    displaySizeMapper.mapPanelBoundsVGAToXGA(
            getDiffVoltageConfigPanel());
    displaySizeMapper.mapPanelBoundsVGAToXGA(
         getJTabbedPane1());
    displaySizeMapper.mapPanelBoundsVGAToXGA(
            getMeasParamsConfigPage());
    displaySizeMapper.mapPanelBoundsVGAToXGA(
            getSESourcePanel());
    displaySizeMapper.mapPanelBoundsVGAToXGA( getSourcePage());
    displaySizeMapper.mapButtonBoundsVGAToXGA( ivjLiveButton);
   displaySizeMapper.mapButtonBoundsVGAToXGA( this.FileButton);
   displaySizeMapper.mapPanelBoundsVGAToXGA( this.ivjSEInputTypePanel);
   displaySizeMapper.mapButtonBoundsVGAToXGA( this .ivjRefButton);
    displaySizeMapper.mapPanelBoundsVGAToXGA( this.ivjFileDPlusLabel);
    displaySizeMapper.mapPanelBoundsVGAToXGA( this.SEFileSelectionPanel);
    displaySizeMapper.mapButtonBoundsVGAToXGA( this.ivjSEDMinusChooser);
    displaySizeMapper.mapButtonBoundsVGAToXGA( this.ivjSEDplusChooser);
    displaySizeMapper.mapPanelBoundsVGAToXGA( this.ivjFileDMinusLabel);
    displaySizeMapper.mapButtonBoundsVGAToXGA( this.SelectButton);
   displaySizeMapper.mapPanelBoundsVGAToXGA( this.ivjTestPointPanel)
;
    displaySizeMapper.mapPanelBoundsVGAToXGA( this.ivjTestPointCombo);
    displaySizeMapper.mapPanelBoundsVGAToXGA( this.ivjDPlusDMinusCombo)
;
   displaySizeMapper.mapPanelBoundsVGAToXGA( LiveRefConfigPanel);
    displaySizeMapper.mapPanelBoundsVGAToXGA( this .ivjDPlusLabel);
    displaySizeMapper.mapButtonBoundsVGAToXGA( this.ivjDiffLiveRefButton)
;
    displaySizeMapper.mapPanelBoundsVGAToXGA( this.ivjDiffSourcePanel);
    displaySizeMapper.mapButtonBoundsVGAToXGA( this.DiffFileButton);
    displaySizeMapper.mapPanelBoundsVGAToXGA( this .ivjDiffCombo);
    displaySizeMapper.mapPanelBoundsVGAToXGA( this .ivjDiffInputTypePanel)
;
   displaySizeMapper.mapPanelBoundsVGAToXGA( this.DiffLiveRefConfigPanel)
;
    displaySizeMapper.mapButtonBoundsVGAToXGA( this .DiffSelectButton);
    displaySizeMapper.mapPanelBoundsVGAToXGA( this
            .DiffFileSelectionPanel);
    displaySizeMapper.mapButtonBoundsVGAToXGA( this .ivjDiffChooser);
    displaySizeMapper.mapPanelBoundsVGAToXGA( this.DiffLabel);
    displaySizeMapper.mapPanelBoundsVGAToXGA( this.ModeLabel);
    displaySizeMapper.mapPanelBoundsVGAToXGA( this.TestPointCombo);
    displaySizeMapper.mapPanelBoundsVGAToXGA( this.TPSelectLabel);

    displaySizeMapper.mapPanelBoundsVGAToXGA( this.SECMDLabel);
    displaySizeMapper.mapPanelBoundsVGAToXGA( this.SENoteLabel);
   
    displaySizeMapper.mapPanelBoundsVGAToXGA( this .patternLabelledPanel);
    displaySizeMapper.mapPanelBoundsVGAToXGA( this.PatternTypeLabel);
    displaySizeMapper.mapPanelBoundsVGAToXGA( this.PatternLengthLabel);
    displaySizeMapper.mapPanelBoundsVGAToXGA( this.PatternTypeTextField);
    displaySizeMapper.mapPanelBoundsVGAToXGA( this.PatternLengthTextField);

  }

    /**
     * No state filter is applied, so one user change runs this twice, once for DESELECTED and once
     * for SELECTED. Both runs read getSelectedItem, so switching from "Ch1, Ch3" to "Ch2, Ch4"
     * writes "Ch2, Ch4" twice.
     */
    private void ivjDPlusDMinusCombo_itemStateChanged( java.awt.event.ItemEvent e )
   {
      AbstractInputsModel inputsModel
              = this.getInputsModel();
      inputsModel.removePropertyChangeListener(this);
      InfiniBandModule.getInstance().getInputsInterface().setSEDPlusDMinusChannelsSourceString((String )ivjDPlusDMinusCombo.getSelectedItem());
      inputsModel.addPropertyChangeListener(this);
   }
   
   /**
    * Only the newly selected test point is written; the event for the item losing selection is
    * skipped.
    */
   private void ivjTestPointCombo_itemStateChanged( java.awt.event.ItemEvent e)
   {
      if ( e.getStateChange() == ItemEvent.DESELECTED ) return;
      InfiniBandModule.getInstance().getTestPointModel().setTestPoint( (String)e.getItem());
   }

   /**
    * The diff voltage combo is re-enabled first, so leaving Cable Assembly unlocks it again. For
    * Driver or Receiver, the first addItem already selects the first test point, which the combo's
    * item listener forwards; the explicit setTestPoint then sets it on IBATestPointModel as well.
    * For example, Receiver writes "TP3". Other mode strings only re-enable the diff voltage combo.
    */
   public void setTPForMode( String testMode)
   {
    getDiffAmpModeCombo().setEnabled( true);
    if ( testMode.equals( "Driver"))
    {
      if ( !TestPointCombo.isEnabled() )
        {
            TestPointCombo.setEnabled( true);
        }
      TestPointCombo.removeAllItems();
        TestPointCombo.addItem( "TP1");
        TestPointCombo.addItem( "TP2");
        TestPointCombo.addItem( "TP5");
        TestPointCombo.addItem( "TP6");
        TestPointCombo.addItem( "TP9");
        TestPointCombo.setSelectedIndex(0);
        IBATestPointModel.getIBATestPointModel().setTestPoint(  (String)TestPointCombo.getSelectedItem( ));
      
    }
    else if ( testMode.equals( "Receiver"))
    {
        if ( !TestPointCombo.isEnabled() )
        {
            TestPointCombo.setEnabled( true);
        }
        TestPointCombo.removeAllItems();
        TestPointCombo.addItem( "TP3");
        TestPointCombo.addItem( "TP4");
        TestPointCombo.addItem( "TP7");
        TestPointCombo.addItem( "TP8");
        TestPointCombo.addItem( "TP10");
        TestPointCombo.setSelectedIndex(0);
        IBATestPointModel.getIBATestPointModel().setTestPoint(  (String)TestPointCombo.getSelectedItem( ));
    }
    else if ( testMode.equals( "Cable Assembly"))
    {
        // In Cable Assembly mode the test point list is disabled but its items and selection are
        // kept.
        if ( TestPointCombo.isEnabled() )
        {
            TestPointCombo.setEnabled( false);
        }
        //set diff voltage = driving voltage only
        getDiffAmpModeCombo().setSelectedItem( "Driving" );
        getDiffAmpModeCombo().setEnabled(false);
        
               
       }
    
   }
   /**
    * Sets the pattern name and length shown on the Meas Params tab together with the
    * measurement-parameter interface, so the display and the analysis settings agree. Driver and
    * Receiver share B2BTS1, Cable Assembly uses CJTPAT, and any other mode leaves both unchanged.
    */
   public void setPatternTypeAndLength()
   {
      String testMode = ModuleSettingsModel.getInstance().getTestMode();
      AnalysisMeasParamsInterface mpi = InfiniBandModule.getInstance().getMeasParamsInterface();
      if (   testMode.equals( "Driver") 
         ||(   testMode.equals( "Receiver")))
      {
         PatternTypeTextField.setText( "B2BTS1");
         PatternLengthTextField.setText( Integer.toString( IBConstants.PATTERN_LEN_B2BTS1));
         mpi.setPatternType( "B2BTS1" );
         mpi.setPatternLength( IBConstants.PATTERN_LEN_B2BTS1 );
       }
      else if ( testMode.equals( "Cable Assembly"))
      {
         PatternTypeTextField.setText( "CJTPAT");
         PatternLengthTextField.setText( Integer.toString( IBConstants.PATTERN_LEN_CJTPAT));
         mpi.setPatternType( "CJTPAT" );
         mpi.setPatternLength( IBConstants.PATTERN_LEN_CJTPAT );
      }
         
   } 
   
}
