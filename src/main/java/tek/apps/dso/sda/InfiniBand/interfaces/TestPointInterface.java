/*
 * Declares how a component sets and reads its current test point and reports amplitude and
 * eye-opening values for that point.
 */
package tek.apps.dso.sda.InfiniBand.interfaces;

public interface TestPointInterface {

    public void setTestPoint(String testPoint);
    public String getTestPoint();   
    public double getAmplitudeForCurrentTP();
    public double getEyeOpeningForCurrentTP();
}
