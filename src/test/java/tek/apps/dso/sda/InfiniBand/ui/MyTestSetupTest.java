/*
 * Tests the MyTest save and recall flow driven from the Measurements menu. Saving writes
 * MyTest.ini, and running restores the saved settings, test point and active algorithms, then
 * sequences. Before each test the host is loaded, dialogs are closed and any saved file is
 * deleted. A listener records every state the sequencer fires, so the tests can assert the exact
 * order of states or that none fired. The cases are a normal round trip, a missing file, a
 * hand-edited file, a declined overwrite, a multi-line description, and a limits file changed
 * after the save.
 */
package tek.apps.dso.sda.InfiniBand.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tek.apps.dso.sda.InfiniBand.HostFixture;
import tek.apps.dso.sda.InfiniBand.interfaces.IBConstants;
import tek.apps.dso.sda.InfiniBand.model.IBATestPointModel;
import tek.apps.dso.sda.InfiniBand.model.LimitsData;
import tek.apps.dso.sda.InfiniBand.model.LimitsFileParser;
import tek.apps.dso.sda.InfiniBand.model.ModuleSettingsModel;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.meas.SdaMeasurement;

public class MyTestSetupTest {
    /**
     * Path shared by save, recall and the byte-level checks; setUp deletes it so every test starts
     * with no saved MyTest.
     */
    private final File myTest = new File(IBConstants.MYTEST_DIRECTORY, "MyTest.ini");
    /**
     * New values the sequencer fires, in firing order; an empty list means the sequencer never
     * changed state.
     */
    private final List<Object> sequencerStates = new ArrayList<>();
    /**
     * Records only the new value, so the assertions compare the order of states and not the events
     * themselves.
     */
    private final java.beans.PropertyChangeListener stateRecorder = e -> sequencerStates.add(e.getNewValue());

    @Before
    public void setUp() {
        HostFixture.load();
        HostFixture.closeDialogs();
        // Deleting here lets aMissingMyTestWarns see no file, and keeps the first synchronous save
        // from meeting the overwrite prompt.
        myTest.delete();
        // Registered after the host is loaded; tearDown removes it so it does not keep recording
        // after this test.
        SDAApp.getApplication().getSdaSequencer().addPropertyChangeListener(stateRecorder);
    }

    @After
    public void tearDown() {
        SDAApp.getApplication().getSdaSequencer().removePropertyChangeListener(stateRecorder);
        HostFixture.closeDialogs();
    }

    /**
     * Uses a synchronous click, so it suits only the case where no file exists yet; tests that
     * expect the overwrite prompt use clickLater and then answer the dialog.
     */
    private static void save() {
        HostFixture.click(HostFixture.menuItem("Measurements", "Save MyTest"));
    }

    private static void runMyTest() {
        HostFixture.click(HostFixture.menuItem("Measurements", "Run MyTest"));
    }

    @Test
    public void settingsChangedAfterASaveComeBackOnRunMyTestWhichStartsTheSequencer() {
        ModuleSettingsModel settings = ModuleSettingsModel.getInstance();
        // Model changes are made on the event thread, like the rest of the fixture's UI work.
        HostFixture.onEdt(() -> {
            settings.setDeviceId("DUT-9");
            IBATestPointModel.getIBATestPointModel().setTestPoint("TP5");
            SdaMeasurement.getInstance().activateAlgorithm("Rise Time");
        });
        save();
        // The file must exist and sit in a directory named setup.
        assertTrue(myTest.getParentFile().getName().equals("setup") && myTest.isFile());

        // All three values are changed after the save, so each assertion below can only pass if
        // the recall restored it.
        HostFixture.onEdt(() -> {
            settings.setDeviceId("other");
            IBATestPointModel.getIBATestPointModel().setTestPoint("TP2");
            SdaMeasurement.getInstance().deactivateAllActiveAlgorithms();
        });
        runMyTest();

        assertEquals("DUT-9", settings.getDeviceId());
        assertEquals("TP5", IBATestPointModel.getIBATestPointModel().getTestPoint());
        assertTrue(SdaMeasurement.getInstance().getActiveAlgorithms()
                .contains(SdaMeasurement.getInstance().getAlgorithmNamed("Rise Time")));
        // One run gives exactly two states, Sequencing and then Ready: the recall both restores
        // the settings and starts one sequencing cycle.
        assertEquals(List.of("Sequencing", "Ready"), sequencerStates);
    }

    @Test
    public void aMissingMyTestWarns() {
        runMyTest();
        // With no file, the run shows a warning dialog and the sequencer fires no state at all.
        HostFixture.waitForDialog("MyTest not found, please save a test.");
        assertTrue(sequencerStates.isEmpty());
    }

    @Test
    public void anEditedMyTestIsRefusedWithE109() throws Exception {
        HostFixture.onEdt(() -> ModuleSettingsModel.getInstance().setDeviceId("DUT-1"));
        save();
        // Edits the saved text directly, changing only the device ID, so the file no longer
        // matches what was saved.
        String text = new String(Files.readAllBytes(myTest.toPath())).replace("deviceId=DUT-1", "deviceId=DUT-2");
        Files.write(myTest.toPath(), text.getBytes());

        runMyTest();
        // The run refuses the file with an E109 dialog: the model keeps DUT-1, which was set
        // before the save, and sequencing never starts.
        HostFixture.waitForDialog("E109");
        assertEquals("DUT-1", ModuleSettingsModel.getInstance().getDeviceId());
        assertTrue(sequencerStates.isEmpty());
    }

    @Test
    public void decliningTheOverwriteLeavesTheFileAsItWas() throws Exception {
        HostFixture.onEdt(() -> ModuleSettingsModel.getInstance().setDeviceId("first"));
        save();
        // Exact bytes of the first save, compared after the declined overwrite.
        byte[] saved = Files.readAllBytes(myTest.toPath());
        HostFixture.onEdt(() -> ModuleSettingsModel.getInstance().setDeviceId("second"));

        // clickLater is needed because the overwrite prompt is modal; a synchronous click would
        // block before the test could answer it.
        HostFixture.clickLater(HostFixture.menuItem("Measurements", "Save MyTest"));
        HostFixture.press(HostFixture.waitForDialog("A Mytest file already exists"), "No");
        // Answering No leaves the file byte for byte as it was, even though the model now holds
        // "second".
        assertArrayEquals(saved, Files.readAllBytes(myTest.toPath()));

        HostFixture.clickLater(HostFixture.menuItem("Measurements", "Save MyTest"));
        HostFixture.press(HostFixture.waitForDialog("A Mytest file already exists"), "Yes");
        // Answering Yes rewrites the file with the current model value.
        assertTrue(new String(Files.readAllBytes(myTest.toPath())).contains("deviceId=second"));
    }

    @Test
    public void aDescriptionWithLineBreaksKeepsItsLinesOverTwoCycles() {
        ModuleSettingsModel settings = ModuleSettingsModel.getInstance();
        // The text mixes a CRLF break and a bare LF break. Splitting on CRLF after the recall
        // gives three lines, so every break comes back as CRLF.
        HostFixture.onEdt(() -> settings.setDeviceDescription("Board A\r\nLane 0\nRun 3"));
        for (int cycle = 0; cycle < 2; cycle++) {
            // The delete inside the loop keeps the synchronous save from meeting the overwrite
            // prompt on the second cycle.
            myTest.delete();
            save();
            // Clearing the description means only the recall can put it back; two cycles check
            // that a recalled value also survives a second save.
            HostFixture.onEdt(() -> settings.setDeviceDescription(""));
            runMyTest();
            assertEquals(List.of("Board A", "Lane 0", "Run 3"), List.of(settings.getDeviceDescription().split("\r\n")));
        }
    }

    @Test
    public void aRecalledLimitsFileThatFailsReloadsTheDefault() throws Exception {
        // A copy of the default limits file in a fresh temp directory, under another name.
        Path custom = Files.createTempDirectory("lim").resolve("InfiniBandCustom.lim");
        Files.copy(Paths.get(IBConstants.IB_LIMITS_7K_FULLPATH_FILENAME), custom);
        // The copy goes through the parser's validity check before the save; the recall below is
        // expected to fall back to the default file.
        LimitsFileParser.getLimitsFileParser().isLimitsFileValid(custom.toString());
        save();
        // Changes the copy after the save, turning one Min value from 0.4 to 0.1, so the recalled
        // limits file no longer matches.
        Files.write(custom, new String(Files.readAllBytes(custom)).replace("Min,0.4", "Min,0.1").getBytes());

        HostFixture.clickLater(HostFixture.menuItem("Measurements", "Run MyTest"));
        // The run reports the limits file as invalid or modified; pressing OK lets it continue.
        HostFixture.press(HostFixture.waitForDialog("Invalid/Modified limits file"), "OK");
        HostFixture.settle();
        // Settle, a 1.5 s pause, then settle again, so the reload and the run have finished before
        // the assertions.
        HostFixture.sleep(1500);
        HostFixture.settle();

        // The default file is current again, and TP1 Eye Height Min reads exactly 0.4 (delta 0),
        // the default's value and not the edited 0.1; the sequencer still ran.
        assertEquals(IBConstants.IB_LIMITS_7K_FULLPATH_FILENAME, LimitsFileParser.getLimitsFileParser().getLimitsFilename());
        assertEquals(0.4, ((tek.apps.dso.sda.InfiniBand.model.MeasurementsLimits) LimitsData.getLimitsData()
                .getLimitsForMeasStat("TP1Eye Height", "Min")).getLower(), 0.0);
        assertFalse(sequencerStates.isEmpty());
    }
}
