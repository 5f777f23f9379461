// Stand-in for the host application's Swing kit: a push button.
package tek.swing.support;

import javax.swing.JButton;

public class TekPushButton extends JButton {
}
