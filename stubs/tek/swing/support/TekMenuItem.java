// Stand-in for the host application's Swing kit: a menu item.
package tek.swing.support;

import javax.swing.JMenuItem;

public class TekMenuItem extends JMenuItem {
    public TekMenuItem(String text) {
        super(text);
    }
}
