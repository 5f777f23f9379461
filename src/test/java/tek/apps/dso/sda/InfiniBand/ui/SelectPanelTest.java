/*
 * Checks the Select panel of the InfiniBand module. Mode switches swap the visible sub-panel and
 * set the probe type, test mode, test point list, pattern and report template. The measurement
 * buttons toggle groups of algorithms and mirror model changes. The device ID can come from the
 * text field, the popup keyboard or a remote variable, and the device description is stored only
 * on OK. Configure and autoset are checked at the end. Each test opens Select, fixes
 * Differential/Driver mode and clears active algorithms first.
 */
package tek.apps.dso.sda.InfiniBand.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.sda.InfiniBand.HostFixture;
import tek.apps.dso.sda.InfiniBand.model.IBATestPointModel;
import tek.apps.dso.sda.InfiniBand.model.IbaMeasParamsModel;
import tek.apps.dso.sda.InfiniBand.model.InfiniBandRefLevelsModel;
import tek.apps.dso.sda.InfiniBand.model.ModuleSettingsModel;
import tek.apps.dso.sda.InfiniBand.ui.meas.ConfigBasePanel;
import tek.apps.dso.sda.InfiniBand.ui.meas.SelectAreaPanel;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.rg.ReportGeneratorPanel;
import tek.tds.proxies.MeasurementSystemProxy;
import tek.util.swing.KeyboardPopup;

public class SelectPanelTest {
    private SelectAreaPanel panel;

    @BeforeClass
    public static void remoteControl() {
        // Set once before any setUp loads the host; the remote-variable part of the device ID test
        // runs with it on.
        System.setProperty("tekProgrammable", "on");
    }

    @Before
    public void setUp() {
        HostFixture.load();
        HostFixture.closeDialogs();
        HostFixture.click(HostFixture.menuItem("Measurements", "Select"));
        panel = SelectAreaPanel.getSelectAreaPanel();
        HostFixture.setMode("Differential", "Driver");
        HostFixture.onEdt(() -> SdaMeasurement.getInstance().deactivateAllActiveAlgorithms());
    }

    @After
    public void tearDown() {
        HostFixture.closeDialogs();
    }


    private AbstractButton button(String name) {
        return (AbstractButton) HostFixture.named(panel, name);
    }

    /**
     * Algorithm names sorted, so comparisons ignore the order of activation; each active algorithm
     * must be a MeasurementAlgorithm.
     */
    private static List<String> active() {
        List<String> names = new ArrayList<>();
        for (Object a : SdaMeasurement.getInstance().getActiveAlgorithms())
            names.add(((tek.dso.meas.MeasurementAlgorithm) a).getName());
        java.util.Collections.sort(names);
        return names;
    }

    private static List<String> sorted(String... names) {
        // Copied into an ArrayList because Arrays.asList gives a fixed-size view backed by the
        // arguments; sorted the same way as active().
        List<String> list = new ArrayList<>(java.util.Arrays.asList(names));
        java.util.Collections.sort(list);
        return list;
    }

    @Test
    public void switchingModeSwapsThePanelAndSetsModelsTestPointsAndPattern() {
        // Single Ended Receiver gives test point TP3, a five-entry test point list ending in TP10,
        // pattern B2BTS1 and the Receiver report template.
        HostFixture.setMode("Single Ended", "Receiver");

        assertTrue(HostFixture.named(panel, "ReceiverSEPanel").isShowing());
        ModuleSettingsModel settings = ModuleSettingsModel.getInstance();
        assertEquals("Single Ended", settings.getProbeType());
        assertEquals("Receiver", settings.getTestMode());
        assertEquals("Receiver", ReportGeneratorPanel.getReportGeneratorPanel().getTemplateSet());
        assertEquals("TP3", IBATestPointModel.getIBATestPointModel().getTestPoint());
        JComboBox tpCombo = (JComboBox) HostFixture.named(ConfigBasePanel.getConfigBasePanel(), "INF_DiffTestPointCombo");
        assertEquals(5, tpCombo.getItemCount());
        assertEquals("TP10", tpCombo.getItemAt(4));
        assertEquals("B2BTS1", IbaMeasParamsModel.getInstance().getPatternType());

        // Cable Assembly disables the test point combo and sets the Driving voltage mode, pattern
        // CJTPAT of length 2640, and the Cable template.
        HostFixture.setMode("Differential", "Cable Assembly");
        assertTrue(HostFixture.named(panel, "CableDiffPanel").isShowing());
        assertFalse(tpCombo.isEnabled());
        assertEquals("Driving", settings.getDiffVoltageMode());
        assertEquals("CJTPAT", IbaMeasParamsModel.getInstance().getPatternType());
        assertEquals(2640, IbaMeasParamsModel.getInstance().getPatternLength());
        assertEquals("Cable", ReportGeneratorPanel.getReportGeneratorPanel().getTemplateSet());

        HostFixture.setMode("Differential", "Driver");
        // Returning to Driver restores TP1 and a pattern length of 320.
        assertEquals("TP1", IBATestPointModel.getIBATestPointModel().getTestPoint());
        assertEquals(320, IbaMeasParamsModel.getInstance().getPatternLength());
    }

    @Test
    public void aModeSwitchReactivatesOnlyTheButtonsSelectedOnTheNewPanel() {
        HostFixture.click(button("DriverDiffRiseTimeButton"));
        HostFixture.click(button("DriverDiffDiffVoltageButton"));
        assertEquals(sorted("Rise Time", "Differential Amplitude"), active());

        // Switching mode keeps only the algorithms that the new panel's selected buttons cover.
        HostFixture.setMode("Differential", "Receiver");
        // the receiver panel has a Differential Amplitude button, but no Rise Time one
        assertEquals(sorted("Differential Amplitude"), active());
        assertTrue(button("ReceiverDiffDiffVoltageButton").isSelected());

        HostFixture.setMode("Differential", "Driver");
        // Back on Driver, both algorithms return, because the driver panel's buttons stayed
        // selected while the receiver panel was showing.
        assertEquals(sorted("Rise Time", "Differential Amplitude"), active());
    }

    @Test
    public void eyeButtonDrivesTheEyeGroupOfTheMode() {
        // One eye button drives three algorithms, and a second click deactivates all three.
        HostFixture.click(button("DriverDiffEyeHeightButton"));
        assertEquals(sorted("Eye Height", "Eye Height Transition Bits", "Eye Height Non-Transition Bits"), active());
        HostFixture.click(button("DriverDiffEyeHeightButton"));
        assertEquals(sorted(), active());

        HostFixture.setMode("Differential", "Cable Assembly");
        // In cable mode the eye button drives Eye Height and Eye Width instead.
        HostFixture.click(button("CableDiffEyeButton"));
        assertEquals(sorted("Eye Height", "Eye Width"), active());
        HostFixture.click(button("CableDiffJitterButton"));
        assertTrue(active().contains("TIE Jitter"));
    }

    @Test
    public void jitterButtonDrivesAllFourJitterAlgorithms() {
        // One button toggles all four jitter algorithms on, and a second click turns them all off.
        HostFixture.click(button("DriverDiffJiiterButton"));
        assertEquals(sorted("Jitter @ BER", "Deterministic Jitter", "Total Jitter", "Eye Opening"), active());
        HostFixture.click(button("DriverDiffJiiterButton"));
        assertEquals(sorted(), active());
    }

    @Test
    public void selectAllActivatesThePanelsSetAndButtonsFollow() {
        // Select All activates the Driver Differential panel's eleven algorithms and selects their
        // buttons.
        HostFixture.click(button("selectAllButton"));
        assertEquals(sorted("Differential Amplitude", "Eye Height", "Eye Height Transition Bits",
                "Eye Height Non-Transition Bits", "Fall Time", "Jitter @ BER", "Deterministic Jitter",
                "Total Jitter", "Eye Opening", "Rise Time", "Unit Interval"), active());
        assertTrue(button("DriverDiffFallTimeButton").isSelected());

        // The buttons follow the model: deactivating Fall Time directly deselects its button.
        HostFixture.onEdt(() -> SdaMeasurement.getInstance().deactivateAlgorithm("Fall Time"));
        assertFalse(button("DriverDiffFallTimeButton").isSelected());
    }

    @Test
    public void aDefaultsRecallClearsTheButtons() throws Exception {
        HostFixture.click(button("DriverDiffRiseTimeButton"));
        HostFixture.onEdt(() -> {
            try {
                // recallDefaultState throws a checked exception, which the lambda wraps so it can
                // be rethrown from the event thread.
                SDAApp.getApplication().getSdaSaveRecallDispatcher().recallDefaultState();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertFalse(button("DriverDiffRiseTimeButton").isSelected());
    }

    @Test
    public void deviceIdComesFromTheFieldTheKeyboardAndTheRemoteVariable() {
        JTextField field = (JTextField) HostFixture.named(panel, "DeviceIDField");
        HostFixture.onEdt(() -> {
            field.setText("DUT-1");
            // postActionEvent commits the typed ID as pressing Enter would; setText alone is not
            // what this step checks.
            field.postActionEvent();
        });
        assertEquals("DUT-1", ModuleSettingsModel.getInstance().getDeviceId());

        HostFixture.click(button("DeviceIDKeyboardButton"));
        KeyboardPopup keyboard = null;
        // Takes the last showing KeyboardPopup found; if none is showing, shown stays null and the
        // lookup below fails on the event thread.
        for (java.awt.Window w : java.awt.Window.getWindows())
            if (w instanceof KeyboardPopup && w.isShowing()) keyboard = (KeyboardPopup) w;
        KeyboardPopup shown = keyboard;
        HostFixture.onEdt(() -> {
            // The first component in the popup is taken as its text field, which opens pre-filled
            // with the current ID.
            JTextField typed = (JTextField) HostFixture.all(shown.getContentPane()).get(0);
            assertEquals("DUT-1", typed.getText());
            typed.setText("DUT-2");
            typed.postActionEvent();
        });
        HostFixture.settle();
        assertEquals("DUT-2", ModuleSettingsModel.getInstance().getDeviceId());
        assertEquals("DUT-2", field.getText());

        // The remote variable is set off the event thread; after settle, both the model and the
        // field show its value.
        ScopeProxyRegistry.getRegistry().getApplicationBridgeProxy().setVariableToValue("reportDeviceID", "DUT-3");
        HostFixture.settle();
        assertEquals("DUT-3", ModuleSettingsModel.getInstance().getDeviceId());
        assertEquals("DUT-3", field.getText());
    }

    /**
     * Opens the description dialog and puts the text into every text area it holds; the caller
     * then chooses OK or Cancel.
     */
    private JDialog openDescription(String text) {
        HostFixture.click(button("DeviceDescButton"));
        JDialog dialog = HostFixture.waitForDialog("Enter the Device Description:");
        HostFixture.onEdt(() -> {
            for (java.awt.Component c : HostFixture.all(dialog))
                if (c instanceof JTextArea) ((JTextArea) c).setText(text);
        });
        return dialog;
    }

    @Test
    public void descriptionIsWrittenOnOkOnly() {
        HostFixture.press(openDescription("Board A\nlane 0"), "OK");
        assertEquals("Board A\nlane 0", ModuleSettingsModel.getInstance().getDeviceDescription());

        HostFixture.press(openDescription("something else"), "Cancel");
        // Cancel discards the edit, so the value written by the earlier OK remains.
        assertEquals("Board A\nlane 0", ModuleSettingsModel.getInstance().getDeviceDescription());
    }

    @Test
    public void configureOpensTheConfigurationAndAutosetSetsTheRefLevels() {
        HostFixture.click(button("DriverDiffConfigButton"));
        // The configure button switches the shown panel to the configuration panel; the test then
        // goes back to Select.
        assertSame(ConfigBasePanel.getConfigBasePanel(), HostFixture.shownPanel());

        HostFixture.click(HostFixture.menuItem("Measurements", "Select"));
        MeasurementSystemProxy scope = (MeasurementSystemProxy) ScopeProxyRegistry.getRegistry().getMeasurementSystemProxy();
        // With Ch1 readings of PK2PK 1.0, HIGH 0.5 and LOW -0.5, autoset yields a rise-high level
        // of +0.3 and a fall-low level of -0.3 (checked to 1e-12), and it leaves Composite
        // Algorithm as the current algorithm.
        scope.setImmediateValue("Ch1", "PK2PK", 1.0);
        scope.setImmediateValue("Ch1", "HIGH", 0.5);
        scope.setImmediateValue("Ch1", "LOW", -0.5);
        HostFixture.click(button("InfiniBandAutosetButton"));

        InfiniBandRefLevelsModel levels = InfiniBandRefLevelsModel.getInstance();
        assertEquals(0.3, levels.getRiseHighRefLevel(), 1e-12);
        assertEquals(-0.3, levels.getFallLowRefLevel(), 1e-12);
        assertEquals("Composite Algorithm", SdaMeasurement.getInstance().getAlgorithm().getName());
    }
}
