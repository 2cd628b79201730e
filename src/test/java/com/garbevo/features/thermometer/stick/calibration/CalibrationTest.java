/*
 * A single end-to-end calibration of a new wired stick, starting from the profile home. The test
 * taps through the setup chooser into CalibrationActivity and plugs the stick in at the video
 * step. It advances through the wizard's steps by tag and checks three things: the result code,
 * the single stored CalibrationParamsEntry, and what the app's service sends to the backend. The
 * order matters. The parameters are checked before runStartedServices, while they are still
 * unsent, and afterwards they are expected to drop out of the unsent list.
 */
package com.garbevo.features.thermometer.stick.calibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.backend.BackendState;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.CalibrationParamsDataStore;
import com.garbevo.data.entries.CalibrationParamsEntry;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.ble.BleUi;
import com.garbevo.features.settings.SetupThermFragment;
import com.garbevo.features.thermometer.stick.StickUi;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * A new wired stick is set up from the profile home: the calibration wizard's video and
 * measuring steps run on the simulated stick, and its parameters are stored and reach the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CalibrationTest {

    @Test
    public void aNewStickIsCalibratedThroughTheStepsStoredAndSynced() throws Exception {
        BackendState backend = new BackendState();
        Application app = StickUi.startApp(backend);
        // Volume is raised before the main screen starts, because the stick is driven through the
        // music stream.
        StickUi.volumeUp(app);
        ActivityController<MainActivity> main = StickUi.startMain(app);

        StickUi.tap(main.get(), R.id.default_profile_add_temp);
        FragmentManager mainFragments = main.get().getSupportFragmentManager();
        BleUi.until(() -> mainFragments.findFragmentById(R.id.main_content) instanceof SetupThermFragment, 5000);
        StickUi.tap(main.get(), R.id.setup_therm_wired_stick);
        // The wizard is opened from the intent the main screen started, with the main screen
        // paused behind it.
        CalibrationActivity wizard = StickUi.follow(main, CalibrationActivity.class, 5000).get();

        // step 1 video: the stick goes in with its setup adapter
        awaitStep(wizard, CalibrationActivity.FRAGMENT_3);
        // The stick is plugged in only once the first step is shown, and before next is tapped.
        StickUi.plugIn(app);
        StickUi.tap(wizard, R.id.next_button);
        // the first half measures through the adapter, then step 2 asks to take the adapter off
        awaitStep(wizard, CalibrationActivity.FRAGMENT_5);
        StickUi.tap(wizard, R.id.next_button);
        awaitStep(wizard, CalibrationActivity.FRAGMENT_7);
        StickUi.tap(wizard, R.id.next_button);

        // The last next closes the wizard, which returns CODE_CALIBRATION_FINISHED to its caller.
        assertTrue(wizard.isFinishing());
        assertEquals(CalibrationActivity.CODE_CALIBRATION_FINISHED, shadowOf(wizard).getResultCode());
        assertTrue(GarbevoApplication.get(app).getThermometersHolder().hasStick());
        // The data store is cast to CalibrationParamsDataStore to reach the calibration
        // parameters. getCalibrationParams is expected to list only entries that have not been
        // sent.
        CalibrationParamsDataStore stored = (CalibrationParamsDataStore) GarbevoApplication.get(app).graph().dataStore();
        List<CalibrationParamsEntry> entries = stored.getCalibrationParams();
        assertEquals(1, entries.size());
        // A gain of 0.62 is expected within 1e-5, and the entry must still be marked SEND because
        // no service has run yet.
        assertEquals(0.62f, entries.get(0).getGain(), 1e-5f);
        assertEquals(SyncState.SEND, entries.get(0).getSyncState());

        // the wizard's closing event starts the app's service, which sends the calibration too
        StickUi.runStartedServices(app);
        BleUi.until(() -> !backend.all("calibrations").isEmpty(), 10000);
        List<JsonObject> synced = backend.all("calibrations");
        assertEquals(1, synced.size());
        assertEquals(0.62f, synced.get(0).get("gain").getAsFloat(), 1e-5f);
        // The ratio is checked as the left channel over the right, 0.41 / 0.39 ≈ 1.05128, within
        // 1e-5. A value rounded to 1.05 would fail.
        assertEquals(0.41f / 0.39f, synced.get(0).get("leftToRightRatio").getAsFloat(), 1e-5f);
        // marked synced: no longer among those left to send
        BleUi.until(() -> stored.getCalibrationParams().isEmpty(), 5000);
        // and the wizard's end reached the stand-in as a master event
        BleUi.until(() -> backend.where("events", "event", "MASTER_config_end").size() == 1, 5000);
        // The event is found by its event name, and its parameters must report the exit as
        // complete.
        JsonObject end = backend.where("events", "event", "MASTER_config_end").get(0);
        assertEquals("complete", end.getAsJsonObject("parameters").get("config_exit").getAsString());
    }

    /** Waits until the wizard shows the step (the measuring steps before it run on the stick). */
    private static void awaitStep(CalibrationActivity wizard, String step) throws InterruptedException {
        // The step counts as reached only when the fragment in the content frame has the given tag
        // and is resumed. A step that is added but not yet resumed would not take the next tap.
        BleUi.until(() -> {
            Fragment shown = wizard.getSupportFragmentManager().findFragmentById(R.id.calibration_content_frame);
            return shown != null && step.equals(shown.getTag()) && shown.isResumed();
        }, 20000);
    }
}
