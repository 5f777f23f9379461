// Stand-in for the host application: the scope's horizontal system.
package tek.apps.dso.proxies;

public interface HorizontalSystemInterface {
    public double getHorizontalScale();
    public void setHorizontalScale(double secondsPerDivision);
}
