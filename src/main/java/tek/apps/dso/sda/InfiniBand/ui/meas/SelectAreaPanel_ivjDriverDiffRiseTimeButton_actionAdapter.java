package tek.apps.dso.sda.InfiniBand.ui.meas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards driver differential rise time button clicks to the owning select panel's handler
 * method.
 */
class SelectAreaPanel_ivjDriverDiffRiseTimeButton_actionAdapter implements ActionListener {
	private SelectAreaPanel adaptee;
	
	SelectAreaPanel_ivjDriverDiffRiseTimeButton_actionAdapter(SelectAreaPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.ivjDriverDiffRiseTimeButton_actionPerformed(e);
	}
}
