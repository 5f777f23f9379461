// Stand-in for the host application: the scope's error queue (empty unless a test puts a code in it).
package tek.apps.dso.proxies;

import java.util.LinkedList;

public class EventDispatcherProxy {
    private LinkedList errors = new LinkedList();

    public synchronized void postError(int code) {
        errors.add(Integer.valueOf(code));
    }

    public synchronized boolean isError() {
        return !errors.isEmpty();
    }

    public synchronized int readError() {
        return ((Integer) errors.removeFirst()).intValue();
    }
}
