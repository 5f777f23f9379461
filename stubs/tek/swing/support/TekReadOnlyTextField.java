// Stand-in for the host application's Swing kit: a read-only text field.
package tek.swing.support;

import javax.swing.JTextField;

public class TekReadOnlyTextField extends JTextField {
    public TekReadOnlyTextField() {
        setEditable(false);
    }
}
