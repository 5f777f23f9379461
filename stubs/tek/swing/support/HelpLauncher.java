// Stand-in for the host application's Swing kit: launches help; the .bat launchers are Windows-only, so it
// prints which one it would run.
package tek.swing.support;

public class HelpLauncher {
    public static void displayHelpWindow(String batchFile) {
        System.out.println("help: " + batchFile);
    }
}
