// Stand-in for the host application: the main panel: menu bar, the area module panels are
// swapped into (524x197) and the status line under it.
package tek.apps.dso.sda.ui.master;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

import tek.apps.dso.sda.ui.util.StatusPanel;

public class SDAMasterPanel extends JPanel {
    private static SDAMasterPanel masterPanel = null;
    private JMenuBar menuBar = new JMenuBar();
    private JPanel applicationPanel = new JPanel(null);

    private SDAMasterPanel() {
        super(new BorderLayout());
        applicationPanel.setPreferredSize(new Dimension(524, 197));
        add(applicationPanel, BorderLayout.CENTER);
        add(StatusPanel.getInstance(), BorderLayout.SOUTH);
    }

    public static synchronized SDAMasterPanel getSDAMasterPanel() {
        if (null == masterPanel) masterPanel = new SDAMasterPanel();
        return masterPanel;
    }

    public JMenuBar getMenuBar() {
        return menuBar;
    }

    public JPanel getApplicationSpecificJPanel() {
        return applicationPanel;
    }

    public void setActiveAppComponent(JComponent component) {
        applicationPanel.revalidate();
    }
}
