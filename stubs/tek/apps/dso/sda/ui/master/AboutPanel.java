// Stand-in for the host application: the application's about box.
package tek.apps.dso.sda.ui.master;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import tek.apps.dso.sda.SDAApp;

public class AboutPanel extends JDialog {
    private static AboutPanel aboutPanel = null;

    private AboutPanel() {
        super(SDAApp.getOwnerFrame(), "About", false);
        getContentPane().add(new JLabel("Serial data analysis application (stand-in)", SwingConstants.CENTER));
        setSize(320, 120);
    }

    public static synchronized AboutPanel getAboutPanel() {
        if (null == aboutPanel) aboutPanel = new AboutPanel();
        return aboutPanel;
    }
}
