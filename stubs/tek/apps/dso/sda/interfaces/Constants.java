// Stand-in for the host application: the application's folders and separators.
package tek.apps.dso.sda.interfaces;

import java.io.File;

public interface Constants {
    public static final String SEPARATOR = File.separator;
    public static final String APP_ROOT_DATA_DIR = "C:" + SEPARATOR + "TekApplications" + SEPARATOR + "tdsrt-eye";
    public static final String APP_MODULE_DIR = APP_ROOT_DATA_DIR + SEPARATOR + "modules";
    public static final String LINE_SEPARATOR = "\r\n";
    public static final String PLOT_WIN_POPPER = APP_ROOT_DATA_DIR + SEPARATOR + "bin" + SEPARATOR + "PlotWinPopper.exe";
}
