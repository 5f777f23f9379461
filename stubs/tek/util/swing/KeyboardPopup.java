// Stand-in for the host application: the on-screen keyboard; Enter or OK fires "keyboardValue".
package tek.util.swing;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

public class KeyboardPopup extends JFrame implements ActionListener {
    private JTextField textField = new JTextField(20);
    private JButton okButton = new JButton("OK");

    public KeyboardPopup() {
        super("Keyboard");
        getContentPane().add(textField, BorderLayout.CENTER);
        getContentPane().add(okButton, BorderLayout.EAST);
        textField.addActionListener(this);
        okButton.addActionListener(this);
        pack();
    }

    public void setText(String text) {
        textField.setText(text);
    }

    public void actionPerformed(ActionEvent e) {
        setVisible(false);
        firePropertyChange("keyboardValue", null, textField.getText());
    }
}
