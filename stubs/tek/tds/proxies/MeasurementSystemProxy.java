// Stand-in for the host application: the scope's immediate measurements; the value (or error)
// of each source and type is the one a test or a try sets.
package tek.tds.proxies;

import java.util.HashMap;
import java.util.Map;

import tek.apps.dso.proxies.MeasurementSystemInterface;
import tek.apps.dso.proxies.ScopeProxyRegistry;

public class MeasurementSystemProxy implements MeasurementSystemInterface {
    private Map values = new HashMap();
    private Map errors = new HashMap();
    private String source = "Ch1";
    private String type = "PK2PK";

    public Object getDevice() {
        return this;
    }

    public synchronized void setImmediateValue(String source, String type, double value) {
        values.put(source + "/" + type, Double.valueOf(value));
    }

    /** Makes the scope queue an error code when it measures this source and type. */
    public synchronized void setImmediateError(String source, String type, int code) {
        errors.put(source + "/" + type, Integer.valueOf(code));
    }

    public synchronized void setImmediateSource1(String source) {
        this.source = source;
    }

    public synchronized void setImmediateType(String type) {
        this.type = type;
    }

    public synchronized double getImmediateValue() {
        Integer error = (Integer) errors.get(source + "/" + type);
        if (null != error) ScopeProxyRegistry.getRegistry().getEventDispatcherProxy().postError(error.intValue());
        Double value = (Double) values.get(source + "/" + type);
        return null == value ? 0.0 : value.doubleValue();
    }
}
