// Stand-in for the host application: the limits dialog: file, standard and version, with OK
// and Change buttons.
package tek.apps.dso.sda.ui.util;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import tek.apps.dso.sda.SDAApp;

public class ComplianceLimitsDialog extends JDialog {
    private JLabel fileLabel = new JLabel();
    private JLabel standardLabel = new JLabel();
    private JLabel versionLabel = new JLabel();
    protected JButton OKButton = new JButton("OK");
    protected JButton ChangeButton = new JButton("Change");

    public ComplianceLimitsDialog() {
        super(SDAApp.getOwnerFrame(), "Limits", false);
        JPanel labels = new JPanel(new GridLayout(3, 1));
        labels.add(fileLabel);
        labels.add(standardLabel);
        labels.add(versionLabel);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(OKButton);
        buttons.add(ChangeButton);
        getContentPane().add(labels, "Center");
        getContentPane().add(buttons, "South");
        OKButton.addActionListener(e -> OKButton_actionPerformed(e));
        ChangeButton.addActionListener(e -> ChangeButton_actionPerformed(e));
        setSize(480, 160);
    }

    public void setFileStandardVersion(String file, String standard, String version) {
        fileLabel.setText("Limits file: " + file);
        standardLabel.setText("Standard: " + standard);
        versionLabel.setText("Version: " + version);
    }

    public void OKButton_actionPerformed(ActionEvent e) {
        setVisible(false);
    }

    public void ChangeButton_actionPerformed(ActionEvent e) {
    }
}
