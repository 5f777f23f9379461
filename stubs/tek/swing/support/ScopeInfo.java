// Stand-in for the host application's Swing kit: facts about the scope the application runs on.
package tek.swing.support;

public class ScopeInfo {
    private static ScopeInfo scopeInfo = null;

    public static synchronized ScopeInfo getScopeInfo() {
        if (null == scopeInfo) scopeInfo = new ScopeInfo();
        return scopeInfo;
    }

    public boolean isXVGADisplay() {
        return false;
    }

    public String getScopeModel() {
        return "StandInScope";
    }

    public String getFirmwareVersion() {
        return "0.0";
    }

    public String getScopeSerialNumber() {
        return "SN000000";
    }
}
