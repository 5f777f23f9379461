package tek.apps.dso.sda.InfiniBand.ui.meas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the ivjDriverDiffJiiterButton clicks to the owning select panel's matching handler.
 */
class SelectAreaPanel_ivjDriverDiffJiiterButton_actionAdapter implements ActionListener {
	private SelectAreaPanel adaptee;
	
	SelectAreaPanel_ivjDriverDiffJiiterButton_actionAdapter(SelectAreaPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.ivjDriverDiffJiiterButton_actionPerformed(e);
	}
}
