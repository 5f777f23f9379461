package tek.apps.dso.sda.InfiniBand.ui.meas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cable differential jitter button clicks to the owning select panel's handler.
 */
class SelectAreaPanel_ivjCableDiffJitterButton_actionAdapter implements ActionListener {
	private SelectAreaPanel adaptee;
	
	SelectAreaPanel_ivjCableDiffJitterButton_actionAdapter(SelectAreaPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.ivjCableDiffJitterButton_actionPerformed(e);
	}
}
