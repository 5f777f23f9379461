// Stand-in for the host application's Swing kit: a toggle button with a two-line label.
package tek.swing.support;

import java.awt.Insets;

import javax.swing.JToggleButton;

public class TekToggleButton extends JToggleButton {
    public TekToggleButton() {
        setMargin(new Insets(0, 0, 0, 0));
        setFont(getFont().deriveFont(10f));
    }

    public void setText(String line1, String line2) {
        setText("<html><center>" + line1 + "<br>" + line2 + "</center></html>");
    }
}
