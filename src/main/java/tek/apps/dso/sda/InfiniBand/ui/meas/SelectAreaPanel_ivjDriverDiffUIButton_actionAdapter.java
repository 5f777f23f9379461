package tek.apps.dso.sda.InfiniBand.ui.meas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards driver differential UI button clicks to the owning select panel's handler.
 */
class SelectAreaPanel_ivjDriverDiffUIButton_actionAdapter implements ActionListener {
	private SelectAreaPanel adaptee;
	
	SelectAreaPanel_ivjDriverDiffUIButton_actionAdapter(SelectAreaPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.ivjDriverDiffUIButton_actionPerformed(e);
	}
}
