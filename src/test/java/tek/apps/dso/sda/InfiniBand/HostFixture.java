package tek.apps.dso.sda.InfiniBand;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import tek.apps.dso.sda.InfiniBand.ui.meas.InfiniBandModuleLoader;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.util.MatlabEventQueue;

/** Test helper: the host's load step on the host window, and user-like clicks on the EDT. */
public class HostFixture {
    /**
     * Guarded by the synchronized load, so the load step runs once per JVM.
     */
    private static boolean loaded = false;

    /** Opens the host window and runs the host's load step once per JVM. */
    public static synchronized void load() {
        if (loaded) return;
        onEdt(() -> {
            SDAApp.getOwnerFrame().setVisible(true);
            SDAApp.getApplication().loadModule(InfiniBandModuleLoader.getInfiniBandModuleLoader());
        });
        // Set only after the EDT work succeeds. A failed load throws, leaves this false and is
        // retried on the next call.
        loaded = true;
        settle();
    }

    public static void onEdt(Runnable r) {
        try {
            // invokeAndWait throws when called on the EDT itself, so the task runs directly there.
            if (SwingUtilities.isEventDispatchThread()) r.run();
            else SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets the MATLAB queue and the EDT finish what is queued. */
    public static void settle() {
        try {
            MatlabEventQueue.invokeAndWait(null, () -> { });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The EDT is waited on second, so EDT work queued while the MATLAB queue drained is also
        // done.
        onEdt(() -> { });
    }

    public static void click(AbstractButton button) {
        onEdt(button::doClick);
        settle();
    }

    /** Clicks on the EDT without waiting, for a click that opens a modal dialog. */
    public static void clickLater(AbstractButton button) {
        // A modal dialog blocks doClick until it closes; waiting here would hang the test thread.
        SwingUtilities.invokeLater(button::doClick);
    }

    /** The menu item at the given path in the host's menu bar, e.g. "Measurements", "Limits". */
    public static JMenuItem menuItem(String... path) {
        JMenuBar bar = SDAMasterPanel.getSDAMasterPanel().getMenuBar();
        JMenuItem item = null;
        for (int i = 0; i < bar.getMenuCount(); i++) {
            // The last top-level menu with this text wins. Returns null when any step of the path
            // is not found.
            if (bar.getMenu(i).getText().equals(path[0])) item = bar.getMenu(i);
        }
        for (int p = 1; p < path.length && item != null; p++) {
            // Every step but the last must be a JMenu, or this cast throws.
            JMenu menu = (JMenu) item;
            item = null;
            for (int i = 0; i < menu.getItemCount(); i++) {
                // getItem returns null for separators, hence the check.
                if (menu.getItem(i) != null && menu.getItem(i).getText().equals(path[p])) item = menu.getItem(i);
            }
        }
        return item;
    }

    /** The panel shown in the host's module area. */
    public static Component shownPanel() {
        Container area = SDAMasterPanel.getSDAMasterPanel().getApplicationSpecificJPanel();
        // Only the first component in the area counts; null when the area is empty.
        return area.getComponentCount() == 0 ? null : area.getComponent(0);
    }

    /** Picks the probe type and the test mode in the Select panel's combos. */
    public static void setMode(String probeType, String mode) {
        onEdt(() -> {
            javax.swing.JPanel select = tek.apps.dso.sda.InfiniBand.ui.meas.SelectAreaPanel.getSelectAreaPanel();
            ((javax.swing.JComboBox) named(select, "ProbeTypeComboBox")).setSelectedItem(probeType);
            ((javax.swing.JComboBox) named(select, "ModeComboBox")).setSelectedItem(mode);
        });
        settle();
    }

    public static void activate(String... names) {
        onEdt(() -> {
            // Does not settle; callers settle when they need the effects.
            for (String name : names) SdaMeasurement.getInstance().activateAlgorithm(name);
        });
    }

    /** Puts in results for an algorithm: the same values for the current and all acquisitions. */
    public static void fill(String algorithmName, double... values) {
        SdaAlgorithm algo = (SdaAlgorithm) SdaMeasurement.getInstance().getAlgorithmNamed(algorithmName);
        // The same array is passed for both, so current and all results are equal.
        algo.getResults().setResults(values, values);
    }

    /** Waits for a showing dialog whose texts contain the given text, up to 10 s. */
    public static JDialog waitForDialog(String text) {
        // 200 tries 50 ms apart make the 10 s limit.
        for (int n = 0; n < 200; n++) {
            // A one-element array lets the EDT lambda hand its result back.
            JDialog[] found = new JDialog[1];
            onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && texts(w).toString().contains(text)) found[0] = (JDialog) w;
                }
            });
            if (found[0] != null) return found[0];
            sleep(50);
        }
        throw new AssertionError("no dialog showing " + text);
    }

    /** Presses the button with the given text in a dialog. */
    public static void press(JDialog dialog, String buttonText) {
        onEdt(() -> {
            for (Component c : all(dialog)) {
                if (c instanceof AbstractButton && buttonText.equals(((AbstractButton) c).getText())) {
                    ((AbstractButton) c).doClick();
                    // Only the first matching button is clicked.
                    return;
                }
            }
            throw new AssertionError("no button " + buttonText);
        });
        settle();
    }

    /** Closes every showing dialog; returns their texts. */
    public static List<String> closeDialogs() {
        List<String> closed = new ArrayList<>();
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    closed.add(texts(w).toString());
                    w.dispose();
                }
            }
        });
        return closed;
    }

    public static List<String> texts(Container root) {
        List<String> texts = new ArrayList<>();
        // The title is included so a dialog can be found by its title too.
        if (root instanceof JDialog) texts.add(((JDialog) root).getTitle());
        for (Component c : all(root)) {
            if (c instanceof JLabel) texts.add(((JLabel) c).getText());
            if (c instanceof javax.swing.JOptionPane) texts.add(String.valueOf(((javax.swing.JOptionPane) c).getMessage()));
        }
        return texts;
    }

    public static List<Component> all(Container root) {
        List<Component> list = new ArrayList<>();
        for (Component c : root.getComponents()) {
            list.add(c);
            // Depth-first over all descendants; root itself is not in the list.
            if (c instanceof Container) list.addAll(all((Container) c));
        }
        return list;
    }

    /** The component with the given name under root. */
    public static Component named(Container root, String name) {
        for (Component c : all(root)) {
            // The first match in depth-first order wins.
            if (name.equals(c.getName())) return c;
        }
        throw new AssertionError("no component " + name);
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }
}
