// Stand-in for the host application: the reference levels of a module.
package tek.apps.dso.sda.interfaces;

public interface RefLevelsInterface {
    public void refLevelAutosetSingleEnded(String dPlusSource, String dMinusSource);
    public void refLevelAutosetDiff(String source);
}
