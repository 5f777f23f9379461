/*
 * Exercises the InfiniBand results summary panel through real sequencer runs, with values supplied
 * by HostFixture.fill. It checks the rows shown, including pass and fail against the limits of
 * each mode, and a CSV export with its replace prompt. It also checks the plot commands sent to
 * the MATLAB bridge, the plot table, and which controls stay enabled while sequencing. setUp fixes
 * Differential/Driver mode and clears all active algorithms. It sets time units to Seconds, so
 * time values look like 1.200e-10s, and then opens the Select panel.
 */
package tek.apps.dso.sda.InfiniBand.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tek.apps.dso.sda.InfiniBand.HostFixture;
import tek.apps.dso.sda.InfiniBand.model.IBATestPointModel;
import tek.apps.dso.sda.InfiniBand.model.PlotController;
import tek.apps.dso.sda.InfiniBand.ui.meas.SelectAreaPanel;
import tek.apps.dso.sda.InfiniBand.ui.results.ResultsDetailPanel;
import tek.apps.dso.sda.InfiniBand.ui.results.ResultsSummaryPanel;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.meas.CompositeAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.ResultsFormatModel;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tekjava2matlab.TekJava2MATLAB;

public class ResultsSummaryPanelTest {
    private ResultsSummaryPanel panel;

    @Before
    public void setUp() {
        HostFixture.load();
        HostFixture.closeDialogs();
        HostFixture.setMode("Differential", "Driver");
        panel = ResultsSummaryPanel.getResultsSummaryPanel();
        HostFixture.onEdt(() -> {
            SdaMeasurement.getInstance().deactivateAllActiveAlgorithms();
            ResultsFormatModel.getInstance().setTimeUnitsType("Seconds");
        });
        HostFixture.click(HostFixture.menuItem("Measurements", "Select"));
    }

    @After
    public void tearDown() {
        HostFixture.closeDialogs();
    }



    /**
     * Sequencing starts on the event thread, and settle waits so the rows reflect the finished
     * run.
     */
    private static void run() {
        HostFixture.onEdt(() -> SDAApp.getApplication().getSdaSequencer().startSequencing());
        HostFixture.settle();
    }

    /** The rows shown, keyed "measurement/statistic", each {value, lower, upper, status}. */
    private Map<String, List<String>> rows() {
        JTable table = (JTable) HostFixture.named(panel, "IB Summary Table");
        Map<String, List<String>> rows = new HashMap<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            Object meas = table.getValueAt(r, 0);
            if (meas == null || meas.toString().trim().isEmpty()) break;
            List<String> cells = new ArrayList<>();
            for (int c = 2; c < 6; c++) cells.add(String.valueOf(table.getValueAt(r, c)).trim());
            rows.put(meas.toString().trim() + "/" + table.getValueAt(r, 1).toString().trim(), cells);
        }
        return rows;
    }

    private AbstractButton button(String name) {
        return (AbstractButton) HostFixture.named(panel, name);
    }

    @Test
    public void sequencingShowsTheSummaryWithValuesLimitsAndStatus() {
        HostFixture.activate("Eye Height", "Rise Time");
        HostFixture.fill("Eye Height", 0.5, 0.01, 0.6, 0.4, 0.2, 100, 50, 0);
        HostFixture.fill("Rise Time", 1.2e-10, 1e-12, 1.3e-10, 1.1e-10, 2e-11, 100);
        run();

        assertSame(panel, HostFixture.shownPanel());
        Map<String, List<String>> rows = rows();
        // Only statistics that have a limit get a row, giving three rows here. Eye Height's Min of
        // 0.4 equals its lower limit of 0.4000V and passes, and Rise Time's mean of 1.2e-10 lies
        // between 1.000e-10s and 1.300e-10s.
        assertEquals(rows.toString(), 3, rows.size());
        assertEquals(List.of("0.4000V", "0.4000V", "", "PASS"), rows.get("Eye H: All Bits/Min"));
        assertEquals(List.of("0", "", "0", "PASS"), rows.get("Eye H: All Bits/Mask Hits"));
        assertEquals(List.of("1.200e-10s", "1.000e-10s", "1.300e-10s", "PASS"), rows.get("Rise Time/Mean"));
    }

    @Test
    public void valuesPastALowerOrUpperLimitFailAndValuesOnItPass() {
        HostFixture.activate("Differential Amplitude", "Rise Time");
        // The fourth fill value is what shows as Min (0.4 shows as 0.4000V above), and the first
        // shows as the mean. So Min 0.99 fails its lower limit, and the Rise Time mean of 1.31e-10
        // fails its upper limit of 1.300e-10s.
        HostFixture.fill("Differential Amplitude", 1.0, 0, 1.6, 0.99, 0.6, 10);
        HostFixture.fill("Rise Time", 1.31e-10, 0, 0, 0, 0, 10);
        run();
        Map<String, List<String>> rows = rows();
        assertEquals("FAIL", rows.get("Diff Amplitude/Min").get(3));
        assertEquals("PASS", rows.get("Diff Amplitude/Max").get(3));
        assertEquals("FAIL", rows.get("Rise Time/Mean").get(3));
        // no limit for the other statistics: no rows
        assertEquals(rows.toString(), 3, rows.size());

        HostFixture.fill("Differential Amplitude", 1.7, 0, 1.7, 1.0, 0.6, 10);
        // The Rise Time mean of 1.0e-10 sits exactly on its lower limit of 1.000e-10s and passes;
        // Differential Amplitude now fails Max and passes Min.
        HostFixture.fill("Rise Time", 1.0e-10, 0, 0, 0, 0, 10);
        run();
        rows = rows();
        assertEquals("PASS", rows.get("Diff Amplitude/Min").get(3));
        assertEquals("FAIL", rows.get("Diff Amplitude/Max").get(3));
        assertEquals("PASS", rows.get("Rise Time/Mean").get(3));
    }

    @Test
    public void maskHitsFailAboveZeroAndAreBlankWithoutMaskUis() {
        HostFixture.activate("Eye Height");
        // The last value, 3, is the mask hit count; it is above the upper limit of 0, so the row
        // reads FAIL.
        HostFixture.fill("Eye Height", 0.5, 0.01, 0.6, 0.5, 0.2, 100, 50, 3);
        run();
        assertEquals(List.of("3", "", "0", "FAIL"), rows().get("Eye H: All Bits/Mask Hits"));

        // With the seventh value at 0 instead of 50, the mask hit value and status go blank while
        // the 0 upper limit stays.
        HostFixture.fill("Eye Height", 0.5, 0.01, 0.6, 0.5, 0.2, 100, 0, 0);
        run();
        assertEquals(List.of("", "", "0", ""), rows().get("Eye H: All Bits/Mask Hits"));
    }

    @Test
    public void cableModeUsesTheCableLimitsAndResetEmptiesTheValues() {
        HostFixture.setMode("Differential", "Cable Assembly");
        HostFixture.activate("TIE Jitter");
        // The fifth value, 2.7e-10, exceeds the cable Pk-Pk upper limit of 2.600e-10s that the row
        // still shows after the reset below.
        HostFixture.fill("TIE Jitter", 0, 0, 0, 0, 2.7e-10, 10);
        run();
        assertEquals("FAIL", rows().get("TIE Jitter/Pk-Pk").get(3));

        HostFixture.onEdt(() -> SDAApp.getApplication().getSdaSequencer().resetMeasurement());
        HostFixture.settle();
        // A reset clears the value and status but keeps the limits.
        assertEquals(List.of("", "", "2.600e-10s", ""), rows().get("TIE Jitter/Pk-Pk"));
        // Switches back to Driver mode, so the cable limits set above do not stay in place after
        // the test.
        HostFixture.setMode("Differential", "Driver");
    }

    @Test
    public void csvExportHoldsTheHeaderAndTheRowsShownAndReplacesOnlyWhenAsked() throws Exception {
        HostFixture.activate("Rise Time");
        HostFixture.fill("Rise Time", 1.2e-10, 0, 0, 0, 0, 10);
        run();
        // A fresh temp directory, so the first export finds no existing file and shows no prompt.
        File csv = new File(Files.createTempDirectory("csv").toFile(), "results.csv");

        export(csv);
        List<String> lines = Files.readAllLines(csv.toPath());
        assertTrue(lines.get(0).startsWith("InfiniBand,"));
        assertEquals("\"Measurement\",\"Statistic\",\"Value\",\"Lower Lim\",\"Upper Lim\",\"Status\",", lines.get(1));
        // In the CSV each cell is quoted, the measurement and statistic cells keep a leading
        // space, and every line ends with a comma.
        assertTrue(lines.get(2), lines.get(2).startsWith("\" Rise Time\",\" Mean\",\"1.200e-10s\",\"1.000e-10s\",\"1.300e-10s\",\"PASS\","));

        export(csv);
        // Exporting again to the same file asks before replacing it; Cancel leaves the content
        // unchanged.
        HostFixture.press(HostFixture.waitForDialog("Do you want to replace file results.csv?"), "Cancel");
        assertEquals(lines, Files.readAllLines(csv.toPath()));

        // A name without an extension is still matched against results.csv, as the prompt text
        // shows, so .csv is added before the existence check.
        export(new File(csv.getParentFile(), "results"));
        HostFixture.press(HostFixture.waitForDialog("Do you want to replace file results.csv?"), "Cancel");
        assertEquals(lines, Files.readAllLines(csv.toPath()));

        export(csv);
        HostFixture.press(HostFixture.waitForDialog("Do you want to replace file results.csv?"), "OK");
        // OK replaces the file; the same data gives the same line count.
        assertEquals(lines.size(), Files.readAllLines(csv.toPath()).size());
    }

    /**
     * Shows the summary, then opens the save chooser with clickLater because the dialog is modal.
     * It finds every JFileChooser in the dialog, then sets and approves the file. The settle and
     * 300 ms pause give the write, or the replace prompt, time to happen before the caller
     * continues.
     */
    private void export(File csv) {
        HostFixture.click(HostFixture.menuItem("Results", "Summary"));
        HostFixture.clickLater(button("SummaryCSVButton"));
        JDialog save = HostFixture.waitForDialog("Save");
        HostFixture.onEdt(() -> {
            for (java.awt.Component c : HostFixture.all(save)) {
                if (c instanceof JFileChooser) {
                    ((JFileChooser) c).setSelectedFile(csv);
                    ((JFileChooser) c).approveSelection();
                }
            }
        });
        HostFixture.settle();
        HostFixture.sleep(300);
    }

    @Test
    public void showPlotSendsOffConfigurationAndOn() {
        HostFixture.activate("Eye Height");
        HostFixture.fill("Eye Height", 0.5, 0.01, 0.6, 0.5, 0.2, 100, 50, 0);
        run();
        // Counts earlier commands so that only those sent by this click are examined.
        int before = TekJava2MATLAB.getInstance().getCommands().size();
        HostFixture.click(button("SummaryShowPlotButton"));
        List sent = TekJava2MATLAB.getInstance().getCommands();
        sent = sent.subList(before, sent.size());

        // Show Plot sends three commands in order: off, then a config for plot 1 (the eye
        // diagram), then on with a four-row table whose unused rows are None/None.
        assertEquals("plotSDA('off');", sent.get(0));
        assertTrue(sent.get(1).toString(), sent.get(1).toString().startsWith("plotSDA('config', 1, 'Eye Diagram',"));
        assertEquals("plotSDA('on',{'Eye Height','Eye Diagram';'None','None';'None','None';'None','None'});", sent.get(2));

        HostFixture.click(button("DetailsButton"));
        assertSame(ResultsDetailPanel.getResultsDetailPanel(), HostFixture.shownPanel());
    }

    /**
     * Activations fill the plot table rows, so Total Jitter appears as "Jitter @ BER" with a
     * bathtub curve in row 1. A test point change sends the eye mask type as the second-to-last
     * command, followed by the config for plot 2. The config numbers plots from 1, while getMeas
     * and getPlot index from 0. In cable mode the mask type becomes Cable, and deactivating Eye
     * Height resets row 0 to None.
     */
    @Test
    public void plotTableRowsAndMaskTypeFollowActivationsAndTheTestPoint() {
        HostFixture.activate("Eye Height", "Total Jitter");
        HostFixture.settle();
        PlotController plots = PlotController.getInstance();
        assertEquals("Eye Height", plots.getMeas(0));
        assertEquals("Eye Diagram", plots.getPlot(0));
        assertEquals("Jitter @ BER", plots.getMeas(1));
        assertEquals("Bathtub Curve", plots.getPlot(1));

        HostFixture.onEdt(() -> IBATestPointModel.getIBATestPointModel().setTestPoint("TP9"));
        HostFixture.settle();
        List sent = TekJava2MATLAB.getInstance().getCommands();
        assertTrue(sent.get(sent.size() - 2).toString().contains("'maskType', 'TP9 R1.1'"));
        HostFixture.onEdt(() -> IBATestPointModel.getIBATestPointModel().setTestPoint("TP2"));
        HostFixture.settle();
        sent = TekJava2MATLAB.getInstance().getCommands();
        assertTrue(sent.get(sent.size() - 2).toString().contains("'maskType', 'TP2 R1.1'"));
        assertEquals("plotSDA('config', 2, 'Bathtub Curve',{'scaleType', 'Log'})", sent.get(sent.size() - 1));

        HostFixture.setMode("Differential", "Cable Assembly");
        HostFixture.activate("Eye Height");
        HostFixture.settle();
        sent = TekJava2MATLAB.getInstance().getCommands();
        assertTrue(sent.get(sent.size() - 1).toString().contains("'maskType', 'Cable R1.1'"));

        HostFixture.onEdt(() -> SdaMeasurement.getInstance().deactivateAlgorithm("Eye Height"));
        HostFixture.settle();
        assertEquals("None", plots.getMeas(0));
        HostFixture.setMode("Differential", "Driver");
    }

    @Test
    public void onlyResultsStaysEnabledWhileSequencing() {
        JMenuBar bar = SDAMasterPanel.getSDAMasterPanel().getMenuBar();
        List<String> enabledDuring = new ArrayList<>();
        boolean[] buttonsDuring = new boolean[3];
        java.beans.PropertyChangeListener probe = e -> {
            for (int i = 0; i < bar.getMenuCount(); i++)
                if (bar.getMenu(i).isEnabled()) enabledDuring.add(bar.getMenu(i).getText());
            buttonsDuring[0] = button("SummaryCSVButton").isEnabled();
            buttonsDuring[1] = button("SummaryShowPlotButton").isEnabled();
            buttonsDuring[2] = ((tek.swing.support.TekLabelledComboBox) HostFixture.named(
                    ResultsDetailPanel.getResultsDetailPanel(), "IB Detail Meas Combo")).getComboBox().isEnabled();
        };
        CompositeAlgorithm.getInstance().addPropertyChangeListener("allExecuteComplete", probe);
        run();
        CompositeAlgorithm.getInstance().removePropertyChangeListener("allExecuteComplete", probe);

        assertEquals(List.of("Results"), enabledDuring);
        assertFalse(buttonsDuring[0] || buttonsDuring[1] || buttonsDuring[2]);
        for (int i = 0; i < bar.getMenuCount(); i++) assertTrue(bar.getMenu(i).isEnabled());
        assertTrue(button("SummaryCSVButton").isEnabled());
    }
}
