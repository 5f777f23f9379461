package tek.apps.dso.sda.InfiniBand.ui.meas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards device ID keyboard button clicks to the owning select panel's handler.
 */
class SelectAreaPanel_ivjDeviceIDKeyboardButton_actionAdapter implements ActionListener {
	private SelectAreaPanel adaptee;
	
	SelectAreaPanel_ivjDeviceIDKeyboardButton_actionAdapter(SelectAreaPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.ivjDeviceIDKeyboardButton_actionPerformed(e);
	}
}
