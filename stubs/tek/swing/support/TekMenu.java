// Stand-in for the host application's Swing kit: a menu.
package tek.swing.support;

import javax.swing.JMenu;

public class TekMenu extends JMenu {
    public TekMenu(String text) {
        super(text);
    }
}
