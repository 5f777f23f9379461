// Stand-in for the host application: what the application asks of a module's loader when it loads it.
package tek.apps.dso.sda.interfaces;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JPanel;

import tek.apps.dso.sda.model.ModuleInterface;

public interface ModuleLoader {
    public String getModuleName();
    public ModuleInterface getModule();
    public void loadModule();
    public Vector getMenus();
    public JMenu getHelpMenu();
    public JPanel getPreferencesPanel();
    public void setListenerActive(boolean active);
    public JPanel getSelectAreaPanel();
    public void loadPanel(JPanel panel);
}
