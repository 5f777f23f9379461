// Stand-in for the host application: a text input dialog; OK calls OKButtonPressed(), Cancel
// only closes.
package tek.apps.dso.sda.ui.util;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import tek.apps.dso.sda.SDAApp;

public class TekInputDialog extends JDialog {
    private JLabel label = new JLabel();
    private JTextArea textArea = new JTextArea(4, 30);
    protected JButton okButton = new JButton("OK");
    protected JButton cancelButton = new JButton("Cancel");

    public TekInputDialog() {
        super(SDAApp.getOwnerFrame(), "Input", false);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().add(label, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(textArea), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        okButton.addActionListener(e -> {
            OKButtonPressed();
            dispose();
        });
        cancelButton.addActionListener(e -> dispose());
        pack();
    }

    public void OKButtonPressed() {
    }

    public String getText() {
        return textArea.getText();
    }

    public void setTextAreaText(String text) {
        textArea.setText(text);
    }

    public void setLabelText(String text) {
        label.setText(text);
    }
}
