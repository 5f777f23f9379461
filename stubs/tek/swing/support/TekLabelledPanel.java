// Stand-in for the host application's Swing kit: a panel with a titled border.
package tek.swing.support;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class TekLabelledPanel extends JPanel {
    public TekLabelledPanel() {
        setBorder(BorderFactory.createTitledBorder(""));
    }

    public void setTitle(String title) {
        setBorder(BorderFactory.createTitledBorder(title));
    }
}
