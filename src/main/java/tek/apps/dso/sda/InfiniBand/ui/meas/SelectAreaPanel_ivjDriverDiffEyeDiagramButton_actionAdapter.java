package tek.apps.dso.sda.InfiniBand.ui.meas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards driver differential eye diagram button clicks to the owning select panel's handler
 * method.
 */
class SelectAreaPanel_ivjDriverDiffEyeDiagramButton_actionAdapter implements ActionListener {
	private SelectAreaPanel adaptee;
	
	SelectAreaPanel_ivjDriverDiffEyeDiagramButton_actionAdapter(SelectAreaPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.ivjDriverDiffEyeDiagramButton_actionPerformed(e);
	}
}
