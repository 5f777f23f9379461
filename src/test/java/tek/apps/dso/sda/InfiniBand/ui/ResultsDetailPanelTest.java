/*
 * Activates two measurements, feeds them values through the fixture, opens Results Details and
 * sequences once. It then checks the rows and values that the detail table shows for each
 * measurement picked, and that a measurement reset empties the table.
 */
package tek.apps.dso.sda.InfiniBand.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Test;

import tek.apps.dso.sda.InfiniBand.HostFixture;
import tek.apps.dso.sda.InfiniBand.ui.results.ResultsDetailPanel;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.meas.SdaMeasurement;

public class ResultsDetailPanelTest {
    @Test
    public void pickingAMeasurementShowsItsStatisticsAndResetClearsThem() {
        HostFixture.load();
        HostFixture.closeDialogs();
        HostFixture.onEdt(() -> {
            SdaMeasurement.getInstance().activateAlgorithm("Eye Height");
            SdaMeasurement.getInstance().activateAlgorithm("Differential Amplitude");
        });
        // Eye Height is given eight values and Differential Amplitude six; only Eye Height's table
        // has a Mask Hits row (row 7), so row 6 stays empty for Differential Amplitude.
        HostFixture.fill("Eye Height", 0.5, 0.01, 0.6, 0.4, 0.2, 100, 50, 0);
        HostFixture.fill("Differential Amplitude", 1.25, 0.02, 1.3, 1.2, 0.1, 100);
        HostFixture.click(HostFixture.menuItem("Results", "Details"));
        ResultsDetailPanel panel = ResultsDetailPanel.getResultsDetailPanel();
        assertSame(panel, HostFixture.shownPanel());
        // The detail table is filled only after a sequencing run.
        HostFixture.onEdt(() -> SDAApp.getApplication().getSdaSequencer().startSequencing());

        JComboBox picker = ((tek.swing.support.TekLabelledComboBox) HostFixture.named(panel, "IB Detail Meas Combo")).getComboBox();
        JTable table = (JTable) HostFixture.named(panel, "IB Detail Table");
        // The picker lists exactly the two active measurements.
        assertEquals(2, picker.getItemCount());

        HostFixture.onEdt(() -> picker.setSelectedItem("Eye Height"));
        assertEquals("Mask Hits", table.getValueAt(7, 0));
        assertEquals("100", table.getValueAt(5, 2));
        assertEquals("Mean", table.getValueAt(0, 0));
        // Row 0 is the mean; Eye Height shows 0.5 as "0.5000V", while Differential Amplitude below
        // shows 1.25 as "1.250V", a different precision.
        assertEquals("0.5000V", table.getValueAt(0, 2));

        HostFixture.onEdt(() -> picker.setSelectedItem("Differential Amplitude"));
        assertEquals("1.250V", table.getValueAt(0, 2));
        assertNull(table.getValueAt(6, 0));

        HostFixture.onEdt(() -> SDAApp.getApplication().getSdaSequencer().resetMeasurement());
        // The reset is handled asynchronously, so the test settles before checking that row 0 is
        // empty.
        HostFixture.settle();
        assertNull(table.getValueAt(0, 0));
    }
}
