// Stand-in for the host application: the status line showing the menu path.
package tek.apps.dso.sda.ui.util;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class StatusPanel extends JPanel {
    private static StatusPanel statusPanel = null;
    private JLabel menuLabel = new JLabel(" ");

    private StatusPanel() {
        super(new FlowLayout(FlowLayout.LEFT));
        add(menuLabel);
    }

    public static synchronized StatusPanel getInstance() {
        if (null == statusPanel) statusPanel = new StatusPanel();
        return statusPanel;
    }

    public void setMenuLabelText(String text) {
        menuLabel.setText(text);
    }
}
