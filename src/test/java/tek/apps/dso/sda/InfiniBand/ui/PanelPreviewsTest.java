/*
 * Checks that calling each panel's main method, on the event thread, leads to a showing window
 * that is, or contains, a showing instance of that panel. Every window is disposed between
 * previews and after the test.
 */
package tek.apps.dso.sda.InfiniBand.ui;


import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import org.junit.After;
import org.junit.Test;

import tek.apps.dso.sda.InfiniBand.HostFixture;
import tek.apps.dso.sda.InfiniBand.ui.meas.ConfigBasePanel;
import tek.apps.dso.sda.InfiniBand.ui.meas.IBALimitsDialog;
import tek.apps.dso.sda.InfiniBand.ui.meas.IbaPreferencesPanel;
import tek.apps.dso.sda.InfiniBand.ui.meas.SelectAreaPanel;
import tek.apps.dso.sda.InfiniBand.ui.results.ResultsSummaryPanel;

public class PanelPreviewsTest {
    @After
    public void closeWindows() {
        HostFixture.onEdt(() -> {
            // Disposes every window the JVM knows of, including hidden ones and those left by
            // earlier previews.
            for (Window w : Window.getWindows()) w.dispose();
        });
    }

    /** Waits for a showing window holding a component of the given class (or being one). */
    private static void assertShowing(Class<?> type) {
        // Polls up to 100 times, 50 ms apart, which is about 5 s, before failing. found is a
        // one-element array because the lambda can only capture effectively final variables.
        for (int n = 0; n < 100; n++) {
            boolean[] found = new boolean[1];
            HostFixture.onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    // Hidden windows are skipped, so disposed previews from earlier steps cannot
                    // match.
                    if (!w.isShowing()) continue;
                    // A window counts when it is itself of the type, as with a dialog preview.
                    if (type.isInstance(w)) found[0] = true;
                    for (Component c : HostFixture.all((Container) w))
                        if (type.isInstance(c) && c.isShowing()) found[0] = true;
                }
            });
            if (found[0]) return;
            HostFixture.sleep(50);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void eachPreviewOpensItsPanel() {
        HostFixture.onEdt(() -> SelectAreaPanel.main(new String[0]));
        assertShowing(SelectAreaPanel.class);
        // Closed between previews, so the next check cannot be satisfied by a leftover window.
        closeWindows();
        HostFixture.onEdt(() -> ConfigBasePanel.main(new String[0]));
        assertShowing(ConfigBasePanel.class);
        closeWindows();
        HostFixture.onEdt(() -> IBALimitsDialog.main(new String[0]));
        assertShowing(IBALimitsDialog.class);
        closeWindows();
        HostFixture.onEdt(() -> IbaPreferencesPanel.main(new String[0]));
        assertShowing(IbaPreferencesPanel.class);
        closeWindows();
        HostFixture.onEdt(() -> ResultsSummaryPanel.main(new String[0]));
        assertShowing(ResultsSummaryPanel.class);
    }
}
