// Stand-in for the host application: the preferences frame holding the module's panel.
package tek.apps.dso.sda.ui.util;

import javax.swing.JFrame;
import javax.swing.JPanel;

import tek.apps.dso.sda.interfaces.PreferencesPanelInterface;

public class PreferencesFrame extends JFrame {
    private static PreferencesFrame frame = null;
    private JPanel preferencesPanel = null;

    private PreferencesFrame() {
        super("Preferences");
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }

    public static synchronized PreferencesFrame getInstance() {
        if (null == frame) frame = new PreferencesFrame();
        return frame;
    }

    public void setPreferencesPanel(JPanel panel) {
        if (null != preferencesPanel) getContentPane().remove(preferencesPanel);
        preferencesPanel = panel;
        getContentPane().add(panel);
        pack();
    }

    public void setFrameVisible(boolean visible) {
        if (visible && preferencesPanel instanceof PreferencesPanelInterface) {
            ((PreferencesPanelInterface) preferencesPanel).updatePreferencesPanel();
        }
        setVisible(visible);
    }
}
