// Stand-in for the host application: reports errors to a remote client; prints the code.
package tek.apps.dso.sda.util;

public class Notifier {
    private static Notifier instance = null;

    public static synchronized Notifier getInstance() {
        if (null == instance) instance = new Notifier();
        return instance;
    }

    public void notifyError(String code) {
        System.out.println("notify error: " + code);
    }
}
