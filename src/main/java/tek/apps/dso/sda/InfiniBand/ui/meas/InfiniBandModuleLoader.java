/*
 * Plugs the InfiniBand module into the SDA application. It builds the Measurements and Results
 * menus, registers itself as the listener for their items, and on a click swaps the matching
 * singleton panel into the master application area. Menu items exist only after getMenus has run,
 * so actionPerformed can match a source only after that call; the help items come from
 * getHelpMenu, which getMenus calls first. One lazily created instance is shared through
 * getInfiniBandModuleLoader. It also saves the current setup as a fixed MyTest file, later recalls
 * that file and starts the sequencer, and passes the listener-active flag on to the panels and the
 * plot model.
 */
package tek.apps.dso.sda.InfiniBand.ui.meas;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import tek.apps.dso.sda.InfiniBand.interfaces.IBConstants;
import tek.apps.dso.sda.InfiniBand.model.IbaPlotModel;
import tek.apps.dso.sda.InfiniBand.model.InfiniBandModule;
import tek.apps.dso.sda.InfiniBand.model.LimitsFileParser;
import tek.apps.dso.sda.InfiniBand.ui.results.ResultsDetailPanel;
import tek.apps.dso.sda.InfiniBand.ui.results.ResultsSummaryPanel;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.control.SdaSaveRecallDispatcher;
import tek.apps.dso.sda.control.SdaSequencer;
import tek.apps.dso.sda.interfaces.ModuleLoader;
import tek.apps.dso.sda.model.ModuleInterface;
import tek.apps.dso.sda.ui.master.AboutPanel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.util.ErrorLookupTable;
import tek.apps.dso.sda.util.Notifier;
import tek.swing.support.MsgBoxWorker;
import tek.swing.support.TekMenu;
import tek.swing.support.TekMenuItem;

/**
 * Serves both as the module's ModuleLoader and as the ActionListener for the menu items it
 * registers through addMenuItem.
 */
public class InfiniBandModuleLoader implements ModuleLoader,
										ActionListener {

	/**
	 * The one shared instance, created on the first call to getInfiniBandModuleLoader; the
	 * constructor is private, so no other path creates one.
	 */
	private static InfiniBandModuleLoader fieldInfinibandModuleLoader = null;

	//Menu components
	private TekMenu measMenu;
	/**
	 * These menu fields are replaced with new objects on each getMenus call, and actionPerformed
	 * compares event sources against whatever they hold at that moment.
	 */
	private TekMenuItem selectMenuItem;
	private TekMenu configMenuItem;
		private TekMenuItem limitsMenuItem;
		
		private TekMenuItem runMyTestMenuItem = null;
		private TekMenuItem saveMyTestMenuItem = null;
		
		private TekMenuItem configSourceMenuItem;
		private TekMenuItem configMeasParamsMenuItem;

	private TekMenu resultsMenu;
		private TekMenuItem resultsSummaryMenuItem;
		private TekMenuItem resultsDetailMenuItem;

	/**
	 * Cached copy of the select panel's listener state, refreshed only by setListenerActive.
	 */
	private boolean listenerActive = false;
	/**
	 * Filled lazily by getModule.
	 */
	private ModuleInterface module = null;

	/**
	 * The help menu and its items are built once by getHelpMenu and stay null until then.
	 */
	private TekMenu helpMenu = null;
	private TekMenuItem helpTopicsMenuItem = null;
	private TekMenuItem helpPDFMenuItem = null;
	private TekMenuItem fbDimmMoi = null;
	private TekMenuItem aboutMenuItem = null;
	
	/**
	 * Built along with the loader itself, so every getPreferencesPanel call returns this same
	 * panel.
	 */
	private IbaPreferencesPanel preferencesPanel = new IbaPreferencesPanel();

	/**
	 * Constructor for InfiniBandModuleLoader
	 */
	private InfiniBandModuleLoader() {
		//do nothing
	}

	/**
	 * Matches the event source by identity against the stored items, so a Measurements or Results
	 * item from an earlier getMenus call no longer matches any branch. Each branch loads a
	 * singleton panel, opens a dialog, or runs a MyTest action.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == selectMenuItem) {
			loadPanel(getSelectAreaPanel());
			// The label refresh runs after the panel is shown; a failure is only printed, so the
			// panel stays loaded.
			try {
				((tek.apps.dso.sda.InfiniBand.ui.meas.SelectAreaPanel) this.getSelectAreaPanel()).updateMenuLabelText();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (e.getSource() == this.helpTopicsMenuItem) {
			this.getModule().startWinHelp();
		} else if (e.getSource() == this.helpPDFMenuItem) {
			this.getModule().startPDFHelp();
		} else if (e.getSource() == this.aboutMenuItem) {
			AboutPanel.getAboutPanel().setVisible(true);
		} else if (e.getSource() == this.configSourceMenuItem) {
			loadPanel(getConfigBasePanel());
			// Source and Meas Params share one panel; the tab index picks 0 for source and 1 for
			// measurement parameters.
			getConfigBasePanel().setTabIndex(0);
		} else if (e.getSource() == this.configMeasParamsMenuItem) {
			loadPanel(getConfigBasePanel());
			getConfigBasePanel().setTabIndex(1);
		} else if (e.getSource() == this.limitsMenuItem) {
			IBALimitsDialog.getIBALimitsDialog().show();
		} else if (e.getSource() == this.resultsSummaryMenuItem) {
			this.loadPanel(ResultsSummaryPanel.getResultsSummaryPanel());
			ResultsSummaryPanel.getResultsSummaryPanel().updateMenuLabelText();
		} else if (e.getSource() == this.resultsDetailMenuItem) {
			this.loadPanel(ResultsDetailPanel.getResultsDetailPanel());
			ResultsDetailPanel.getResultsDetailPanel().updateMenuLabelText();
		} else if (e.getSource() == this.runMyTestMenuItem) {
			this.runMyTest();
		} else if (e.getSource() == this.saveMyTestMenuItem) {
			this.saveMyTest();
		}
	}

	/**
	 * Clears the application area before adding, so only one module panel is shown, then tells the
	 * master panel which component is active.
	 */
	public void loadPanel(JPanel panel) {
		getAppPanel().removeAll();
		getAppPanel().add(panel);
		SDAMasterPanel.getSDAMasterPanel().setActiveAppComponent(panel);
		getAppPanel().repaint();
	}

	/**
	 * Registers this loader as listener when the item is added, so actionPerformed receives its
	 * clicks.
	 */
	private void addMenuItem(TekMenu menu, TekMenuItem tekMenuItem) {
		menu.add(tekMenuItem);
		tekMenuItem.addActionListener(this);
	}

	/**
	 * Get the main SDA master application panel
	 *
	 * @return JPanel
	 */
	public JPanel getAppPanel() {
		return SDAMasterPanel.getSDAMasterPanel().getApplicationSpecificJPanel();
	}

	/**
	 * Static method for getting the InfiniBandModuleLoader
	 *
	 * @return InfiniBandModuleLoader
	 */
	public static InfiniBandModuleLoader getInfiniBandModuleLoader() {
		if (fieldInfinibandModuleLoader == null) {
			fieldInfinibandModuleLoader = new InfiniBandModuleLoader();
		}
		return fieldInfinibandModuleLoader;
	}

	public String getMenuName() {
		return "InfiniBand";
	}

	/**
	 * Builds fresh Measurements and Results menus on each call and returns only those two. The
	 * help items are attached to the menu from getHelpMenu, which is not part of the returned
	 * Vector.
	 */
	public Vector getMenus() {
		measMenu = new TekMenu("Measurements");
		measMenu.setMnemonic('M');

		selectMenuItem = new TekMenuItem("Select");
		selectMenuItem.setMnemonic('S');

		configMenuItem = new TekMenu("Configure");
		configMenuItem.setMnemonic('C');
		limitsMenuItem = new TekMenuItem("Limits");
		limitsMenuItem.setMnemonic('L');
		
		runMyTestMenuItem = new TekMenuItem("Run MyTest");
		runMyTestMenuItem.setMnemonic('R');		
		saveMyTestMenuItem = new TekMenuItem("Save MyTest");
		saveMyTestMenuItem.setMnemonic('S');
		
		configSourceMenuItem = new TekMenuItem("Source");
		configSourceMenuItem.setMnemonic('S');
		configMeasParamsMenuItem = new TekMenuItem("Meas Params");
		configMeasParamsMenuItem.setMnemonic('M');

		addMenuItem(configMenuItem, this.configSourceMenuItem);
		addMenuItem(configMenuItem, this.configMeasParamsMenuItem);

		addMenuItem(measMenu, selectMenuItem);
		// Configure is a submenu, so it is added directly and gets no listener; its Source and
		// Meas Params items already have one.
		measMenu.add(configMenuItem);
		addMenuItem(measMenu, limitsMenuItem);
		
		addMenuItem(measMenu, runMyTestMenuItem);
		addMenuItem(measMenu, saveMyTestMenuItem);

		resultsMenu = new TekMenu("Results");
		resultsMenu.setMnemonic('R');
		resultsSummaryMenuItem = new TekMenuItem("Summary");
		resultsSummaryMenuItem.setMnemonic('S');
		resultsDetailMenuItem = new TekMenuItem("Details");
		resultsDetailMenuItem.setMnemonic('D');
	
		addMenuItem(resultsMenu, resultsSummaryMenuItem);
		addMenuItem(resultsMenu, resultsDetailMenuItem);


		addMenuItem(this.getHelpMenu(), helpTopicsMenuItem);
		addMenuItem(this.getHelpMenu(), helpPDFMenuItem);
		addMenuItem(this.getHelpMenu(), aboutMenuItem);

		Vector menus = new Vector();

		menus.add(measMenu);
		menus.add(resultsMenu);

		return menus;
	}

	public JPanel getSelectAreaPanel() {
		return SelectAreaPanel.getSelectAreaPanel();
	}

	public ConfigBasePanel getConfigBasePanel() {
		return ConfigBasePanel.getConfigBasePanel();
	}

	/**
	 * Touches the ConfigBasePanel singleton so it exists before first use, then runs the limits
	 * file check. An exception is printed and loading still completes.
	 */
	public void loadModule() {
		// Initialize the singleton objects needed
		ConfigBasePanel.getConfigBasePanel();
		try {
			// Validate the limits file
			LimitsFileParser.getLimitsFileParser().isLimitsFileValid();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public JPanel getPreferencesPanel() {
		return preferencesPanel;
	}

	/**
	 * Passes the new state to the select, detail and summary panels and to the plot model. The
	 * cached flag is read back from the select panel rather than copied from the argument, so
	 * isListenerActive reports what that panel holds.
	 */
	public void setListenerActive(boolean newListenerState) {
		((tek.apps.dso.sda.InfiniBand.ui.meas.SelectAreaPanel) getSelectAreaPanel()).setListenerActive(newListenerState);

		ResultsDetailPanel.getResultsDetailPanel().setListenerActive(newListenerState);
		ResultsSummaryPanel.getResultsSummaryPanel().setListenerActive(newListenerState);

		listenerActive = ((tek.apps.dso.sda.InfiniBand.ui.meas.SelectAreaPanel) getSelectAreaPanel()).isListenerActive();
		
		IbaPlotModel.getInstance().setListenerActive(newListenerState);
	}
	
	public boolean isListenerActive() {
		return this.listenerActive;
	}

	public String getVersion() {
		String version = "SIC-0";
		return version;
	}
	
	public String getModuleName() {
		return "InfiniBand";
	}
	
	/**
	 * Fetches InfiniBandModule's instance on the first call and reuses it afterwards.
	 */
	public ModuleInterface getModule() {
		if (null == module) {
			module = InfiniBandModule.getInstance();
		}
		return module;		
	}

	public char getMenuMnemonic() {
		return 'B';
	}

	/**
	 * method that runs the myTest function
	 *
	 */
	private void runMyTest() {

		// Displays wait cursor
		Cursor curCursor = getAppPanel().getCursor();
		// Keeps the old cursor so each exit can restore it; the checksum-failure return restores
		// it itself because it skips the final restore.
		getAppPanel().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		SdaSaveRecallDispatcher ptd = SDAApp.getApplication().
		getSdaSaveRecallDispatcher();
		//reading into the MyTest file
		File f = new File(IBConstants.MYTEST_DIRECTORY + File.separator +
				"MyTest.ini");
		//if file exists then it will recall the saved setup and
		//start the sequencer
		if(f.exists()){

			// The recall name is the bare file name, found in the folder it was saved to.
			ptd.setDirectory(f.getParent().trim());
			ptd.setRecallName(f.getName().trim());

			try{

				// The checksum is checked before recallState, so a file that fails it is not
				// applied. The error is both shown in a message box and sent to the Notifier.
				if( !ptd.isChecksumOK()){
					// Error, file corrupt	
					new MsgBoxWorker( ErrorLookupTable.getErrorString("E109"), 
							"RT-Eye Error", 
							12, 
							5000 ).start();
					Thread.yield();	
					Notifier.getInstance().notifyError("E109");
					getAppPanel().setCursor(curCursor);
					return;
				}
				ptd.recallState();
				// A failed setup load only shows a message; the method goes on and may still start
				// the sequencer.
				if( !ptd.isSetupFileSuccess() ){
					// Error, file corrupt	
					new MsgBoxWorker( ErrorLookupTable.getErrorString("E805"), 
							"Error", 
							12, 
							5000 ).start();
					Thread.yield();	
				}
			}
			catch (Exception e) {
				// Any exception from the checksum or the recall shows a dialog naming the recall
				// file, here MyTest.ini. Execution then falls through to the sequencer step.
				JOptionPane.showMessageDialog(SDAApp.getOwnerFrame(), 
						"Error while recalling the file: " 
						+ SDAApp.getApplication().
						getSdaSaveRecallDispatcher().
						getRecallName(), "Error", JOptionPane.ERROR_MESSAGE);

			}//end of reading into the MyTest file.

			//starts the sequencer if it is ready
			try{
				// Waits 1000 ms after the recall before checking state. Sequencing starts only
				// when the sequencer's state name is Ready; otherwise nothing runs.
				Thread.sleep(1000);
				SdaSequencer sdaSequencer = SDAApp.getApplication().getSdaSequencer();
				if (sdaSequencer.getActiveStateName().equals("Ready")) {
					sdaSequencer.startSequencing();
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		//if file does not exist, warns the user
		else{
			//file does not exist
			new MsgBoxWorker( "MyTest not found, please save a test.", 
					"Warning", 
					11, 
					5000 ).start();
			Thread.yield();	
		}

		// Displays previous cursor
		getAppPanel().setCursor(curCursor);

	}
	
	/**
	 * Method that asks user if they want to overwrite the previous mytest file
	 * 						
	 * @return equals true = the user want to overwrite the file
	 *			false = user does't want to overwrite the file
	 */
	private boolean canOverwrite(){
	
		
		// The initial value is replaced by the dialog result: YES gives true, while NO or closing
		// the dialog gives false.
		int option = JOptionPane.YES_OPTION;
		boolean overwrite = false;
		
		option = JOptionPane.showConfirmDialog(null, "A Mytest file already exists, are you sure you want to Overwrite it?", 
				"Save", JOptionPane.YES_NO_OPTION);
		
			if(option == JOptionPane.YES_OPTION){
				overwrite = true;
			}
			
			else{
				overwrite = false;
			}
		
		return overwrite;
	}	
	
	
	
	/**
	 * method that saves the current setup into the MyTest file.
	 */
	private void saveMyTest(){
		// The directory is set before the existence check, so both branches save into the MyTest
		// folder.
		File f = new File(IBConstants.MYTEST_DIRECTORY + File.separator + 
				"MyTest.ini");
		//sets the folder where the file will be saved
		SDAApp.getApplication().
		getSdaSaveRecallDispatcher().
		setDirectory(f.getParent().trim());
		//if the file does exist, asks if the user want to overwrite the file
		if(f.exists()){

			// Declining the overwrite leaves the existing file untouched and saves nothing.
			if(canOverwrite()){

				// The save name drops the extension. lastIndexOf(".") is 6 in MyTest.ini, so
				// substring(0, 6) gives MyTest, whereas runMyTest recalls by the full name
				// MyTest.ini.
				String fileName = "MyTest.ini".substring(
						0, /* start */
						"MyTest.ini".lastIndexOf(".") /* end */
				);

				SDAApp.getApplication().
				getSdaSaveRecallDispatcher().
				setSaveName(fileName);

				try {
					SDAApp.getApplication().
					getSdaSaveRecallDispatcher().saveState();
				} catch (Exception e) {
					JOptionPane.showMessageDialog( SDAApp.getOwnerFrame(), 
							"Error while saving into the file: " 
							+ SDAApp.getApplication().
							getSdaSaveRecallDispatcher().
							getSaveName(), "Error", JOptionPane.ERROR_MESSAGE);
				}
			}

		}
		//if the file does not exist, then it will create the file
		else{
			// Same extension stripping as the overwrite branch, giving MyTest.
			String fileName = "MyTest.ini".substring(
					0, /* start */
					"MyTest.ini".lastIndexOf(".") /* end */
			);

			SDAApp.getApplication().
			getSdaSaveRecallDispatcher().
			setSaveName(fileName);

			try {
				SDAApp.getApplication().
				getSdaSaveRecallDispatcher().saveState();
			} catch (Exception e) {
				JOptionPane.showMessageDialog( SDAApp.getOwnerFrame(), 
						"Error while saving into the file: " 
						+ SDAApp.getApplication().
						getSdaSaveRecallDispatcher().
						getSaveName(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	/**
	 * Creates the help menu and its three items only while helpMenu is null. Any throwable during
	 * creation goes to handleException.
	 */
	public TekMenu getHelpMenu() {
    	if (null == helpMenu) {
            try {
                helpMenu = new TekMenu("Help"); 
                helpTopicsMenuItem = new TekMenuItem("Help Topics");
                helpTopicsMenuItem.setMnemonic('T');
                helpPDFMenuItem = new TekMenuItem("InfiniBand MOI");
                helpPDFMenuItem.setMnemonic('P');
                aboutMenuItem = new TekMenuItem("About RT-Eye");
                aboutMenuItem.setMnemonic('A');
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return helpMenu;
    }
	
   /**
    * Prints the stack trace to standard output and does not rethrow, so callers carry on.
    */
   private void handleException(java.lang.Throwable exception) {

        exception.printStackTrace(System.out);
    }

}
