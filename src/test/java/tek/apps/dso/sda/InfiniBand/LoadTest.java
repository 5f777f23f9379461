/*
 * Checks that loading the InfiniBand module into the host adds its menu entries and registers its
 * fifteen measurement algorithms alongside the host's own. It also checks that the Select panel is
 * left on screen showing the recalled defaults. HostFixture.load runs the load step only once per
 * JVM, so this test sees whatever state earlier tests in the same JVM left behind.
 */
package tek.apps.dso.sda.InfiniBand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import javax.swing.JComboBox;

import org.junit.After;
import org.junit.Test;

import tek.apps.dso.sda.InfiniBand.model.ModuleSettingsModel;
import tek.apps.dso.sda.InfiniBand.ui.meas.SelectAreaPanel;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.ModuleModel;

public class LoadTest {
    /**
     * Disposes of any dialog a test left open, so a modal dialog cannot block the next test.
     */
    @After
    public void closeDialogs() {
        HostFixture.closeDialogs();
    }

    @Test
    public void loadStepAddsMenusAlgorithmsAndShowsTheSelectPanel() {
        HostFixture.load();

        // menuItem returns null when any level of the path is missing, so each assertion fails on
        // an absent menu or submenu.
        assertNotNull(HostFixture.menuItem("Measurements", "Select"));
        assertNotNull(HostFixture.menuItem("Measurements", "Configure", "Source"));
        assertNotNull(HostFixture.menuItem("Measurements", "Configure", "Meas Params"));
        assertNotNull(HostFixture.menuItem("Measurements", "Limits"));
        assertNotNull(HostFixture.menuItem("Measurements", "Run MyTest"));
        assertNotNull(HostFixture.menuItem("Measurements", "Save MyTest"));
        assertNotNull(HostFixture.menuItem("Results", "Summary"));
        assertNotNull(HostFixture.menuItem("Results", "Details"));
        assertNotNull(HostFixture.menuItem("Help", "Help Topics"));
        assertNotNull(HostFixture.menuItem("Help", "InfiniBand MOI"));
        assertNotNull(HostFixture.menuItem("Help", "About RT-Eye"));

        Hashtable available = SdaMeasurement.getInstance().getAvailableAlgorithms();
        String[] module = {"AC CM RMS Voltage", "CM Voltage", "Differential Amplitude", "Eye Height", "Eye Width",
            "Eye Height Non-Transition Bits", "Eye Height Transition Bits", "Fall Time", "Jitter @ BER", "Eye Opening",
            "Deterministic Jitter", "Total Jitter", "Rise Time", "Unit Interval", "TIE Jitter"};
        // The algorithm name is used as the assertion message, so a failure names the missing
        // measurement.
        for (String name : module) assertTrue(name, available.containsKey(name));
        // the host's own two, plus the module's 15
        assertEquals(17, available.size());

        // Identity check: the module area must hold the singleton Select panel itself.
        assertSame(SelectAreaPanel.getSelectAreaPanel(), HostFixture.shownPanel());
        // defaults are recalled on the first load, and the Select panel shows them
        assertEquals("Differential", ModuleSettingsModel.getInstance().getProbeType());
        // Reads the combo box by its component name, checking that the model's value reached the
        // UI.
        assertEquals("Differential", ((JComboBox) HostFixture.named(SelectAreaPanel.getSelectAreaPanel(),
                "ProbeTypeComboBox")).getSelectedItem());
        assertEquals("InfiniBand", ModuleModel.getInstance().getActiveModuleName());
    }
}
