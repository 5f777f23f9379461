package tek.apps.dso.sda.InfiniBand.ui.meas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cable differential eye diagram button clicks to the owning select panel's handler
 * method.
 */
class SelectAreaPanel_ivjCableDiffEyeDiagramButton_actionAdapter implements ActionListener {
	private SelectAreaPanel adaptee;
	
	SelectAreaPanel_ivjCableDiffEyeDiagramButton_actionAdapter(SelectAreaPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.ivjCableDiffEyeDiagramButton_actionPerformed(e);
	}
}
