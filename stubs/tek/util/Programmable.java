// Stand-in for the host application: an object that takes remote variables by name.
package tek.util;

import java.beans.PropertyChangeListener;
import java.util.Vector;

public interface Programmable extends PropertyChangeListener {
    public Vector submitPropertyNames();
}
