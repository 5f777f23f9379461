package tek.apps.dso.sda.InfiniBand.ui.meas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cable single-ended eye diagram button clicks to the owning select panel's handler.
 */
class SelectAreaPanel_ivjCableSEEyeDiagramButton_actionAdapter implements ActionListener {
	private SelectAreaPanel adaptee;
	
	SelectAreaPanel_ivjCableSEEyeDiagramButton_actionAdapter(SelectAreaPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.ivjCableSEEyeDiagramButton_actionPerformed(e);
	}
}
