// Stand-in for the host application: hands a remote variable's change to the Programmable
// objects that named it in submitPropertyNames(), later on the event dispatch thread.
package tek.apps.dso.sda.util;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import tek.util.Programmable;

public class RemoteVariableDispatcher {
    private List programmables = new ArrayList();

    public synchronized void addProgrammable(Programmable programmable) {
        programmables.add(programmable);
    }

    public void dispatch(String variable, Object oldValue, Object newValue) {
        SwingUtilities.invokeLater(() -> deliver(variable, oldValue, newValue));
    }

    private void deliver(String variable, Object oldValue, Object newValue) {
        Object[] targets;
        synchronized (this) {
            targets = programmables.toArray();
        }
        for (int i = 0; i < targets.length; i++) {
            Programmable p = (Programmable) targets[i];
            if (p.submitPropertyNames().contains(variable)) {
                p.propertyChange(new PropertyChangeEvent(this, variable, oldValue, newValue));
            }
        }
    }
}
