/*
 * Forwards each action event it receives to the SelectAreaPanel given at construction, calling its
 * ivjCCSEEyeDiagramButton_actionPerformed handler with that same event.
 */
package tek.apps.dso.sda.InfiniBand.ui.meas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAreaPanel_ivjCCSEEyeDiagramButton_actionAdapter implements ActionListener {
	private SelectAreaPanel adaptee;
	
	SelectAreaPanel_ivjCCSEEyeDiagramButton_actionAdapter(SelectAreaPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.ivjCCSEEyeDiagramButton_actionPerformed(e);
	}
}
