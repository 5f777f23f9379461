// Stand-in for the host application's Swing kit: a push button.
package tek.swing.support;

import java.awt.Insets;

import javax.swing.JButton;

public class TekPushButton extends JButton {
    public TekPushButton() {
        setMargin(new Insets(0, 0, 0, 0));
        setFont(getFont().deriveFont(10f));
    }
}
