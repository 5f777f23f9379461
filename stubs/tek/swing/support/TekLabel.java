// Stand-in for the host application's Swing kit: a label.
package tek.swing.support;

import javax.swing.JLabel;

public class TekLabel extends JLabel {
    public void setLabelText(String text) {
        setText(text);
    }
}
