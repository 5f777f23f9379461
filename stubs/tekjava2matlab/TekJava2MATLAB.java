// Stand-in for the MATLAB engine bridge: a pretend engine that prints every command it is given.
package tekjava2matlab;

import java.util.ArrayList;
import java.util.List;

public class TekJava2MATLAB {
    private static TekJava2MATLAB instance = null;
    private boolean engOpen = false;
    private List commands = new ArrayList();

    public static synchronized TekJava2MATLAB getInstance() {
        if (null == instance) instance = new TekJava2MATLAB();
        return instance;
    }

    public synchronized boolean isEngOpen() {
        return engOpen;
    }

    public synchronized void engOpen() {
        engOpen = true;
        System.out.println("MATLAB engine opened");
    }

    public synchronized void engEvalString(String command) {
        commands.add(command);
        System.out.println("MATLAB> " + command);
    }

    /** The commands evaluated so far, oldest first. */
    public synchronized List getCommands() {
        return new ArrayList(commands);
    }
}
