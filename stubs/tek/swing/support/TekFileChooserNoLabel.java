// Stand-in for the host application's Swing kit: a path field with a Browse button; a chosen file fires
// "textChanged" with the path.
package tek.swing.support;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TekFileChooserNoLabel extends JPanel {
    private JTextField textField = new JTextField();
    private JButton browseButton = new JButton("...");
    private JFileChooser fileChooser = new JFileChooser();
    private int type = 0;

    public TekFileChooserNoLabel() {
        super(new BorderLayout());
        textField.setEditable(false);
        add(textField, BorderLayout.CENTER);
        add(browseButton, BorderLayout.EAST);
        browseButton.addActionListener(e -> {
            if (JFileChooser.APPROVE_OPTION == fileChooser.showOpenDialog(this)) {
                choose(fileChooser.getSelectedFile().getAbsolutePath());
            }
        });
    }

    /** Shows the path and fires "textChanged", as a pick in the file dialog does. */
    public void choose(String path) {
        String old = textField.getText();
        textField.setText(path);
        firePropertyChange("textChanged", old, path);
    }

    public void setType(int type) {
        this.type = type;
    }

    public JFileChooser getJFileChooser() {
        return fileChooser;
    }

    public void textFieldSetText(String text) {
        textField.setText(text);
    }

    public void setInitialDirPath(String path) {
        fileChooser.setCurrentDirectory(new File(path));
    }

    public void setFileChosen(String name) {
        fileChooser.setSelectedFile(new File(fileChooser.getCurrentDirectory(), name));
    }
}
