/*
 * Swing table model that reads cells from its own data array, sized to the rows and columns given
 * to the superclass.
 */
package tek.apps.dso.sda.InfiniBand.ui.results;

import javax.swing.table.DefaultTableModel;

public class ResultTableModel extends DefaultTableModel {

    /**
     * Cell store read by getValueAt, indexed as [row][column].
     */
    Object[][] data;

    public ResultTableModel() {
        // Fixed 20 by 3 array, while the inherited model starts with no rows or columns.
        data = new Object[20][3];
    }

    public ResultTableModel(Object[] columnNames, int rowCount) throws Exception{
        super(columnNames, rowCount);

        try {
            // Sized after super so the array matches the model's reported dimensions; every cell
            // starts null.
            data = new Object[getRowCount()][getColumnCount()];

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public ResultTableModel(int rowCount, int columnCount){
        super(rowCount, columnCount);
        try {
            data = new Object[getRowCount()][getColumnCount()];

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public Object getValueAt(int row, int column){
        try {
        // An index outside the array throws, and the catch below then returns null for that cell.
        return data[row][column];
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
