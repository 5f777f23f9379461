// Stand-in for the host application's Swing kit: a combo box under a title.
package tek.swing.support;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TekLabelledComboBox extends JPanel {
    private JLabel titleLabel = new JLabel();
    private JComboBox comboBox = new JComboBox();

    public TekLabelledComboBox() {
        super(new BorderLayout());
        add(titleLabel, BorderLayout.NORTH);
        add(comboBox, BorderLayout.CENTER);
    }

    public JComboBox getComboBox() {
        return comboBox;
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }
}
