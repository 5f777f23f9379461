// Stand-in for the host application: the remote variables of the application; a change is
// handed to each Programmable registered for that name.
package tek.apps.dso.proxies;

import java.util.HashMap;
import java.util.Map;

import tek.apps.dso.sda.util.RemoteVariableAccessor;

public class ApplicationBridgeProxy {
    private Map variables = new HashMap();

    public void setVariableToValue(String variable, String value) {
        Object old = variables.put(variable, value);
        RemoteVariableAccessor.getDispatcher().dispatch(variable, old, value);
    }

    public String getVariableValue(String variable) {
        return (String) variables.get(variable);
    }
}
