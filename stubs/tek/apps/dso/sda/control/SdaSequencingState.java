// Stand-in for the host application: flags of the sequencer's current run.
package tek.apps.dso.sda.control;

public class SdaSequencingState {
    private boolean autosetInProgress = false;
    private boolean cursorsOn = false;

    public void setAutosetInProgress(boolean inProgress) {
        autosetInProgress = inProgress;
    }

    public boolean isCursorsOn() {
        return cursorsOn;
    }
}
