package tek.apps.dso.sda.InfiniBand.ui.meas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards driver differential config button clicks to the owning select panel's handler.
 */
class SelectAreaPanel_ivjDriverDiffConfigButton_actionAdapter implements ActionListener {
	private SelectAreaPanel adaptee;
	
	SelectAreaPanel_ivjDriverDiffConfigButton_actionAdapter(SelectAreaPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.ivjDriverDiffConfigButton_actionPerformed(e);
	}
}
