// Stand-in for the host application: the application itself; main opens the host window, asks
// the module's licence and, licensed, loads it with loadModule.
package tek.apps.dso.sda;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import tek.apps.dso.sda.control.SdaSaveRecallDispatcher;
import tek.apps.dso.sda.control.SdaSequencer;
import tek.apps.dso.sda.interfaces.ModuleLoader;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.ModuleInterface;
import tek.apps.dso.sda.model.ModuleModel;
import tek.apps.dso.sda.rg.ReportGeneratorPanel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.ui.util.PreferencesFrame;

public class SDAApp {
    public static final String MODULE_LOADER = "tek.apps.dso.sda.InfiniBand.ui.meas.InfiniBandModuleLoader";
    public static boolean isChecksumOff = false;

    private static SDAApp application = null;
    private static JFrame ownerFrame = null;
    private SdaSequencer sdaSequencer = new SdaSequencer();
    private SdaSaveRecallDispatcher sdaSaveRecallDispatcher = new SdaSaveRecallDispatcher();
    private PositionGate positionGate = new PositionGate();

    public static synchronized SDAApp getApplication() {
        if (null == application) application = new SDAApp();
        return application;
    }

    /** The host window, created on first use: menu bar, module area, Run button. */
    public static synchronized Frame getOwnerFrame() {
        if (null == ownerFrame) {
            ownerFrame = new JFrame("Serial Data Analysis");
            SDAMasterPanel master = SDAMasterPanel.getSDAMasterPanel();
            JMenu appMenu = new JMenu("File");
            JMenuItem preferences = new JMenuItem("Preferences");
            preferences.addActionListener(e -> PreferencesFrame.getInstance().setFrameVisible(true));
            appMenu.add(preferences);
            master.getMenuBar().add(appMenu);
            ownerFrame.setJMenuBar(master.getMenuBar());
            JButton run = new JButton("Run");
            run.addActionListener(e -> getApplication().getSdaSequencer().startSequencing());
            JPanel controls = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            controls.add(run);
            ownerFrame.getContentPane().add(master, BorderLayout.CENTER);
            ownerFrame.getContentPane().add(controls, BorderLayout.SOUTH);
            ownerFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            ownerFrame.pack();
        }
        return ownerFrame;
    }

    public SdaSequencer getSdaSequencer() {
        return sdaSequencer;
    }

    public SdaSaveRecallDispatcher getSdaSaveRecallDispatcher() {
        return sdaSaveRecallDispatcher;
    }

    public Object getReportInterface() {
        return ReportGeneratorPanel.getReportGeneratorPanel();
    }

    public PositionGate getPositionGate() {
        return positionGate;
    }

    /** The host's load step for a module. */
    public void loadModule(ModuleLoader loader) {
        ModuleInterface module = loader.getModule();
        ModuleModel.getInstance().setActiveModule(module);
        module.setModuleName(loader.getModuleName());
        loader.loadModule();
        SDAMasterPanel master = SDAMasterPanel.getSDAMasterPanel();
        for (Iterator it = loader.getMenus().iterator(); it.hasNext();) {
            master.getMenuBar().add((JMenu) it.next());
        }
        master.getMenuBar().add(loader.getHelpMenu());
        module.addAlgorithms(SdaMeasurement.getInstance());
        loader.setListenerActive(true);
        if (module.isInitialLoad()) module.loadDefaults();
        PreferencesFrame.getInstance().setPreferencesPanel(loader.getPreferencesPanel());
        loader.loadPanel(loader.getSelectAreaPanel());
        master.getMenuBar().revalidate();
    }

    public static void main(String[] args) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                ModuleLoader loader = (ModuleLoader) Class.forName(MODULE_LOADER)
                        .getMethod("getInfiniBandModuleLoader").invoke(null);
                getOwnerFrame().setVisible(true);
                if (loader.getModule().isModulePermanent()) {
                    getApplication().loadModule(loader);
                    getOwnerFrame().pack();
                } else {
                    SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(getOwnerFrame(),
                            "The " + loader.getModuleName() + " option is not installed.",
                            "Option not installed", JOptionPane.WARNING_MESSAGE));
                }
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        });
    }
}
