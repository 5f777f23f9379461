// Stand-in for the host application: the scope's option register; no option is installed here,
// so every option is refused.
package tek.apps.dso.proxies;

public class HardwareAccountantProxy {
    public boolean isPermanent(int appNumber) {
        return false;
    }
}
