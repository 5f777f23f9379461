/*
 * Drives the module's preferences panel from the first File menu item and checks its links with
 * the parameter and plot models. OK writes the checkbox states into the models and sends a
 * rendering command to the MATLAB bridge. Cancel reverts the boxes and leaves the models alone,
 * and a model change made elsewhere shows up in the open panel at once. The Help items are checked
 * by capturing what they print, and About by the about panel becoming visible.
 */
package tek.apps.dso.sda.InfiniBand.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tek.apps.dso.sda.InfiniBand.HostFixture;
import tek.apps.dso.sda.InfiniBand.model.IbaMeasParamsModel;
import tek.apps.dso.sda.InfiniBand.model.IbaPlotModel;
import tek.apps.dso.sda.InfiniBand.ui.meas.IbaPreferencesPanel;
import tek.apps.dso.sda.ui.master.AboutPanel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.ui.util.PreferencesFrame;
import tekjava2matlab.TekJava2MATLAB;

public class PreferencesHelpAboutTest {
    private IbaPreferencesPanel panel;

    @Before
    public void setUp() {
        HostFixture.load();
        HostFixture.closeDialogs();
        // The preferences panel comes from the module loader; the cast requires it to be an
        // IbaPreferencesPanel.
        panel = (IbaPreferencesPanel) tek.apps.dso.sda.InfiniBand.ui.meas.InfiniBandModuleLoader
                .getInfiniBandModuleLoader().getPreferencesPanel();
    }

    @After
    public void tearDown() {
        HostFixture.onEdt(() -> PreferencesFrame.getInstance().setVisible(false));
        HostFixture.closeDialogs();
    }

    private void openPreferences() {
        // Relies on the first item of the first menu opening the preferences frame; the assertion
        // fails the test early if it does not.
        JMenu file = SDAMasterPanel.getSDAMasterPanel().getMenuBar().getMenu(0);
        HostFixture.click((JMenuItem) file.getMenuComponent(0));
        assertTrue(PreferencesFrame.getInstance().isShowing());
    }

    /**
     * Returns the first checkbox, in the order HostFixture.all gives, whose text starts with the
     * prefix; an AssertionError naming the prefix means no box matched.
     */
    private JCheckBox box(String text) {
        for (java.awt.Component c : HostFixture.all(panel))
            if (c instanceof JCheckBox && ((JCheckBox) c).getText().startsWith(text)) return (JCheckBox) c;
        throw new AssertionError(text);
    }

    /**
     * Unlike box, this matches the button text exactly.
     */
    private AbstractButton button(String text) {
        for (java.awt.Component c : HostFixture.all(panel))
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) return (AbstractButton) c;
        throw new AssertionError(text);
    }

    @Test
    public void okWritesTheBoxesToTheModels() {
        openPreferences();
        // Preconditions: rise/fall limiting starts off and high-performance rendering starts on.
        assertFalse(box("Limit Rise/Fall").isSelected());
        assertTrue(box("Enable high-performance").isSelected());

        HostFixture.onEdt(() -> {
            box("Limit Rise/Fall").setSelected(true);
            box("Enable high-performance").setSelected(false);
        });
        // OK applies the edited boxes and closes the frame.
        HostFixture.click(button("OK"));

        assertTrue(IbaMeasParamsModel.getInstance().isRiseFallTransitionBitsOnly());
        // The amplitude box was never touched, so it keeps its starting value of false.
        assertFalse(IbaMeasParamsModel.getInstance().isAmplitudeTransitionBitsOnly());
        assertFalse(IbaPlotModel.getInstance().isRepRendering());
        List sent = TekJava2MATLAB.getInstance().getCommands();
        // Turning high-performance rendering off sends setRepRendering with 0, and that is the
        // last command sent.
        assertEquals("plotSDA('setRepRendering', 0);", sent.get(sent.size() - 1));
        assertFalse(PreferencesFrame.getInstance().isShowing());
    }

    @Test
    public void cancelRestoresTheBoxesAndLeavesTheModels() {
        openPreferences();
        // The model values are read before editing, and each box is set to the opposite, so any
        // write through would show.
        boolean amplitude = IbaMeasParamsModel.getInstance().isAmplitudeTransitionBitsOnly();
        boolean rendering = IbaPlotModel.getInstance().isRepRendering();
        HostFixture.onEdt(() -> {
            box("Limit Amplitude").setSelected(!amplitude);
            box("Enable high-performance").setSelected(!rendering);
        });
        // Cancel must leave both models as they were and reset both boxes to match them.
        HostFixture.click(button("Cancel"));

        assertEquals(amplitude, IbaMeasParamsModel.getInstance().isAmplitudeTransitionBitsOnly());
        assertEquals(rendering, IbaPlotModel.getInstance().isRepRendering());
        assertEquals(amplitude, box("Limit Amplitude").isSelected());
        assertEquals(rendering, box("Enable high-performance").isSelected());
    }

    @Test
    public void aModelChangeMadeElsewhereShowsInTheOpenPanel() {
        openPreferences();
        // Changed on the event thread with no OK or reopen; the checkbox follows the model in both
        // directions.
        HostFixture.onEdt(() -> IbaMeasParamsModel.getInstance().setAmplitudeTransitionBitsOnly(true));
        assertTrue(box("Limit Amplitude").isSelected());
        HostFixture.onEdt(() -> IbaMeasParamsModel.getInstance().setAmplitudeTransitionBitsOnly(false));
        assertFalse(box("Limit Amplitude").isSelected());
    }

    @Test
    public void helpItemsReachTheHelpLauncherAndAboutShowsTheAboutBox() {
        // Captures standard output to see which help script each item launches; the finally block
        // restores the real stream even if a click throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The PrintStream autoflushes, so output printed during the clicks is in the buffer before
        // the assertions.
        System.setOut(new PrintStream(printed, true));
        try {
            HostFixture.click(HostFixture.menuItem("Help", "Help Topics"));
            HostFixture.click(HostFixture.menuItem("Help", "InfiniBand MOI"));
        } finally {
            System.setOut(out);
        }
        // The captured text is the failure message, so a failure shows exactly what was printed.
        assertTrue(printed.toString(), printed.toString().contains("help: StartRTEWinHelp.bat"));
        assertTrue(printed.toString(), printed.toString().contains("help: StartIBPdfHelp.bat"));

        HostFixture.click(HostFixture.menuItem("Help", "About RT-Eye"));
        assertTrue(AboutPanel.getAboutPanel().isShowing());
    }
}
