// Stand-in for the host application: the scope's display autoset; prints what the scope would do.
package tek.apps.dso.sda.model;

public class AutosetModel {
    private static AutosetModel instance = null;

    public static synchronized AutosetModel getInstance() {
        if (null == instance) instance = new AutosetModel();
        return instance;
    }

    public void doZoomDisplay() {
        System.out.println("scope: zoom the display");
    }
}
