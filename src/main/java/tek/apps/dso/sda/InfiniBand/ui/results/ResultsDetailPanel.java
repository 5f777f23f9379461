/*
 * Shows a read-only three-column table of one active measurement's statistics (name, current
 * acquisition, all acquisitions), with a combo box to pick the measurement. While listening is
 * switched on, activation and deactivation events rebuild the combo box list, and completed runs,
 * resets and time-unit changes refill the table. Events are handled on the Swing event thread
 * before any component is touched. The cells live in the table model's own data array, and every
 * refill clears that array first.
 */
package tek.apps.dso.sda.InfiniBand.ui.results;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import tek.apps.dso.sda.interfaces.ResultsInterface;
import tek.apps.dso.sda.meas.CompositeAlgorithm;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.ResultsFormatModel;
import tek.apps.dso.sda.ui.util.StatusPanel;
import tek.swing.support.ScopeInfo;
import tek.swing.support.TekLabelledComboBox;
import tek.util.swing.DisplaySizeMapper;

/**
 * This type was created to display the statistics of one InfiniBand measurement.
 *
 */

public class ResultsDetailPanel extends JPanel implements PropertyChangeListener {
    /**
     * Created on first use by getDetailModel; initialize and every refill go through that getter
     * rather than the field.
     */
    private ResultTableModel detailModel;

    private static ResultsDetailPanel resultsDetailPanel = null;
    private TekLabelledComboBox measCombo = new TekLabelledComboBox();
    private JPanel tablePanel = new JPanel();
    private JScrollPane resultsDetailScrollPane = new JScrollPane();
    private JTable detailTable = new JTable();
    /**
     * Records whether this panel is registered with the three event sources, so setListenerActive
     * never adds or removes it twice.
     */
    private boolean listenerActive = false;

    /**
     * The column count here sets the width of every row updateDetailResults builds: index 0 is the
     * name, 1 the current value, 2 the all-acquisitions value.
     */
    private static String[] columnNames = { "Statistic", "Current Acq", "All Acqs" };

    /**
     * ResultsDetailPanel constructor.
     */

    private ResultsDetailPanel() {

        super();

        try {
            jbInit();
            initialize();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Initialize the class.
     */

    private void initialize() {
        try {

            // The model keeps its cells in its own data array; the rows and columns shown are
            // set here to match it.
            getDetailModel().setColumnIdentifiers(columnNames);
            // The row count follows the data array's length, so the table always shows that many
            // rows, blank ones included, however many statistics a measurement has.
            getDetailModel().setRowCount(getDetailModel().data.length);
            detailTable.setModel(getDetailModel());
            detailTable.setEnabled(false); // Read only
            detailTable.setName("IB Detail Table");
            detailTable.getTableHeader().setResizingAllowed(false);
            detailTable.getTableHeader().setReorderingAllowed(false);

            // Any action from the combo box refills the table for the measurement now picked.
            measCombo.getComboBox().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    updateDetailResults();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update the Menu title. Invoked externally
     */

    public synchronized void updateMenuLabelText() {
        StatusPanel.getInstance().setMenuLabelText("Menu: Results->Details");
    }

    /**
     * Initialize class JBuilder. 
     * @exception java.lang.Exception
     */

    private void jbInit() throws Exception {
        setName("ResultsDetailPanel");
        // With a null layout, every child is placed by the absolute bounds below, which mapToXGA
        // rescales on XGA displays.
        setLayout(null);
        setSize(new Dimension(524, 197));
        measCombo.setTitle("Measurement");
        measCombo.setName("IB Detail Meas Combo");
        measCombo.setBounds(new Rectangle(345, 20, 174, 47));
        tablePanel.setBounds(new Rectangle(3, 4, 340, 190));
        tablePanel.setLayout(null);
        resultsDetailScrollPane.setBounds(new Rectangle(4, 4, 332, 183));
        add(measCombo, null);
        add(tablePanel, null);
        tablePanel.add(resultsDetailScrollPane, null);
        resultsDetailScrollPane.getViewport().add(detailTable, null);
        if (ScopeInfo.getScopeInfo().isXVGADisplay())
            mapToXGA();
    }

    /**
     * Gets the singleton instance of ResultsDetailPanel.
     * @return tek.apps.dso.sda.InfiniBand.ui.results.ResultsDetailPanel
     */

    public static ResultsDetailPanel getResultsDetailPanel() {
        // Built on the first call; later calls return the same panel, so its listener registration
        // and current pick persist.
        if (resultsDetailPanel == null) {
            resultsDetailPanel = new ResultsDetailPanel();
        }
        return resultsDetailPanel;
    }

    /**
     * Events from other threads are passed on to the UI thread.
     */

    public void propertyChange(final PropertyChangeEvent event) {
        if (SwingUtilities.isEventDispatchThread()) {
            processPropertyEvent(event);
        } else {
            // The event parameter is final so the queued Runnable can carry it; handling then
            // happens after this call has returned.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    processPropertyEvent(event);
                }
            });
        }
    }

    private void processPropertyEvent(PropertyChangeEvent event) {
        try {
            String propName = event.getPropertyName();

            // Only the two activation events change which measurements exist. Every other
            // subscribed event (run complete, reset, time units) just refills the table for the
            // current pick.
            if (propName.equals("measurementActivated") || propName.equals("measurementDeactivated")) {
                updateMeasurementList();
            } else {
                updateDetailResults();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the active measurements, keeping the picked one when it is still active.
     */

    private void updateMeasurementList() {
        // The pick is saved before the list is emptied, because removing all items also removes
        // the selection.
        Object picked = measCombo.getComboBox().getSelectedItem();
        measCombo.getComboBox().removeAllItems();
        Iterator it = SdaMeasurement.getInstance().getActiveAlgorithms().iterator();
        while (it.hasNext()) {
            measCombo.getComboBox().addItem(((SdaAlgorithm) it.next()).getName());
        }
        // The old name is restored when it is still in the list; otherwise the selection is
        // whatever the rebuilt list holds.
        if (null != picked)
            measCombo.getComboBox().setSelectedItem(picked);
        // Refilled explicitly so the table matches the list even when the selection did not
        // change.
        updateDetailResults();
    }

    /**
     * Fills the table with the picked measurement's statistics; it stays empty when the
     * measurement has no results.
     */

    private void updateDetailResults() {
        // Cells are written straight into the model's array, and each row is first replaced by a
        // fresh array of three nulls. This clears values left by the previous measurement or by a
        // longer result list.
        Object[][] data = getDetailModel().data;
        for (int row = 0; row < data.length; row++)
            data[row] = new Object[columnNames.length];

        // No selection, as with an empty list, gives a null algorithm and leaves the table blank.
        String picked = (String) measCombo.getComboBox().getSelectedItem();
        SdaAlgorithm algo = null == picked ? null
                : (SdaAlgorithm) SdaMeasurement.getInstance().getAlgorithmNamed(picked);

        // The table stays blank in three cases: no algorithm by that name, no results object, or a
        // zero population.
        if (null != algo && null != algo.getResults() && !algo.getResults().isPopulationZero()) {
            ResultsInterface results = algo.getResults();
            ResultsFormatModel rfm = ResultsFormatModel.getInstance();
            rfm.init();
            String[] names = results.getAllNames();
            Object[] current = results.getCurrentResults();
            Object[] all = results.getAllResults();
            String units = results.getUnits();

            // Stops at the shorter of the name list and the model's rows; with 12 names and 10
            // rows, for example, the last two statistics are not shown. The current and
            // all-acquisition arrays must be at least as long as the names.
            for (int row = 0; row < names.length && row < data.length; row++) {
                data[row][0] = names[row];
                // A column whose statistics are switched off stays null and so shows empty.
                if (results.isCurrentStats())
                    data[row][1] = getCellStr(names[row], current[row], units);
                if (results.isAllResultsActive())
                    data[row][2] = getCellStr(names[row], all[row], units);
            }
        }
        // Needed because the array was changed directly rather than through setValueAt, so the
        // table would not otherwise repaint.
        getDetailModel().fireTableDataChanged();
    }

    /**
     * Counts (the population and the mask counts) are shown as whole numbers, the rest with units.
     */

    private String getCellStr(String statName, Object value, String units) {
        ResultsFormatModel rfm = ResultsFormatModel.getInstance();
        // Population and any statistic starting with "Mask" become whole numbers by truncation, so
        // 1234.0 shows as 1234 and 2.9 as 2. Values that are not Doubles fall through to the
        // general formatter.
        if ((statName.equals("Population") || statName.startsWith("Mask")) && value instanceof Double)
            return rfm.getCellStrForInt(((Double) value).intValue());
        return rfm.getCellStrForObject(value, units);
    }

    /**
     * Turns listener on and off.
     */

    public void setListenerActive(boolean state) {

        try {

            if (state != listenerActive) {

                SdaMeasurement sdaM = SdaMeasurement.getInstance();
                CompositeAlgorithm compAlg = CompositeAlgorithm.getInstance();
                ResultsFormatModel rfm = ResultsFormatModel.getInstance();

                if (state) {
                    // The two measurement events rebuild the list; the other three refill the
                    // table.
                    sdaM.addPropertyChangeListener("measurementActivated", this);
                    sdaM.addPropertyChangeListener("measurementDeactivated", this);
                    compAlg.addPropertyChangeListener("allExecuteComplete", this);
                    compAlg.addPropertyChangeListener("reset", this);
                    rfm.addPropertyChangeListener("timeUnitsType", this);
                } else {
                    sdaM.removePropertyChangeListener("measurementActivated", this);
                    sdaM.removePropertyChangeListener("measurementDeactivated", this);
                    compAlg.removePropertyChangeListener("allExecuteComplete", this);
                    compAlg.removePropertyChangeListener("reset", this);
                    rfm.removePropertyChangeListener("timeUnitsType", this);
                }

                // Updated only after all five registrations or removals succeed; if one throws,
                // the flag keeps its old value.
                listenerActive = state;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disable the measurement picker during sequencing.
     */
    public void disableDuringSequencing() {
        // Only the picker is disabled; the table still refills when events arrive.
        measCombo.getComboBox().setEnabled(false);
    }

    /**
     * Enable the measurement picker after sequencing.
     */
    public void enableAfterSequencing() {
        measCombo.getComboBox().setEnabled(true);
    }

    private ResultTableModel getDetailModel() {
        if (null == detailModel) {
            detailModel = new ResultTableModel();
        }
        return detailModel;
    }

    /**
     * Map UI to XGA.
     */

    private void mapToXGA() {
        DisplaySizeMapper dsm = DisplaySizeMapper.getDisplaySizeMapper();

        dsm.mapPanelBoundsVGAToXGA(this);
        dsm.mapPanelBoundsVGAToXGA(measCombo);
        dsm.mapPanelBoundsVGAToXGA(tablePanel);
        dsm.mapPanelBoundsVGAToXGA(resultsDetailScrollPane);

        // Taller rows for the larger XGA layout; on VGA the table keeps its default row height.
        detailTable.setRowHeight(22);
    }
}
