/*
 * Tests of oral readings with a wired stick that is already set up. The per-test setup writes the
 * calibration file and the device record that the wizard would leave behind, registers a STICK_V1,
 * and opens the main screen. Each test then sets garbevo.stick system properties to choose how the
 * stick behaves, plugs the stick in, and follows the sheet into BubblesActivity. The happy path
 * continues to ReadoutActivity and saves the reading. The warm-stick path waits for
 * TooWarmFragment and then ErrorFragment, which are nested inside WiredBubblesFragment. The system
 * properties are cleared after each test.
 */
package com.garbevo.features.thermometer.stick.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.backend.BackendState;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.features.ble.BleUi;
import com.garbevo.features.thermometer.stick.StickUi;
import com.garbevo.features.thermometer.stick.reading.nested_fragments.ErrorFragment;
import com.garbevo.features.thermometer.stick.reading.nested_fragments.TooWarmFragment;
import com.garbevo.features.thermometer.temp_taking.BubblesActivity;
import com.garbevo.features.thermometer.temp_taking.ReadoutActivity;
import com.garbevo.utils.GarbevoThermometerType;
import com.garbevo.utils.LastCalibratedDevice;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * With the app in front: a stick set up earlier is plugged in at the profile home, whose
 * sheet starts an oral reading; it runs on the simulated stick (stubs/native/CoreStick) to the
 * readout and is saved to the profile. A stick still warm must cool before a reading, and one taken
 * off the body ends the reading with its error.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WiredReadingTest {
    private Application app;
    /**
     * Opened by stickSetUpEarlier and shared by both tests as the screen the stick is plugged in
     * at.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void stickSetUpEarlier() throws Exception {
        app = StickUi.startApp(new BackendState());
        // what the calibration wizard left: the core's parameters, this phone, the stick on record
        File core = new File(app.getFilesDir(), "stick_sdk");
        core.mkdirs();
        try (FileWriter w = new FileWriter(new File(core, "core_stick_calibration.txt"))) {
            w.write("gain 0.62\nsilent 0.0021\nLtoR 1.05\nleftChannel 0.41\nrightChannel 0.39\nrefAmplitude 0.24\n");
        }
        // Recorded for the current model. Unlike in AdapterOrderTest, the model is never changed
        // here afterwards.
        LastCalibratedDevice.get(app).save();
        GarbevoApplication.get(app).getThermometersHolder().addThermometer(GarbevoThermometerType.STICK_V1);
        StickUi.volumeUp(app);
        main = StickUi.startMain(app);
    }

    @After
    public void clearStick() {
        // System properties outlive a test within the JVM. Without clearing them, one test's
        // temperature, start temperature or contact setting would reach the next test.
        for (String name : new String[]{"temperature", "startTemperature", "contact"}) {
            System.clearProperty("garbevo.stick." + name);
        }
    }

    @Test
    public void aPluggedStickReadsToTheReadoutAndTheReadingIsSavedToTheProfile() throws Exception {
        System.setProperty("garbevo.stick.temperature", "38.2");
        ActivityController<BubblesActivity> bubbles = plugInAndTakeOral();

        ActivityController<ReadoutActivity> readout = StickUi.follow(bubbles, ReadoutActivity.class, 30000);
        // The reading's id is the first entry of the reading.ids long array in the readout's
        // intent.
        long readingId = readout.get().getIntent().getLongArrayExtra("reading.ids")[0];
        DataStore dataStore = GarbevoApplication.get(app).graph().dataStore();
        // The stored temperature must equal the property value 38.2 to within 0.05.
        assertEquals(38.2f, dataStore.getReadingEntry(readingId).getTemperature(), 0.05f);

        // Saving is what links the reading to the profile, which is checked against the first
        // active profile that startApp created.
        readout.get().findViewById(R.id.readout_save).performClick();
        assertEquals(dataStore.getActiveProfiles().get(0).getId(), dataStore.getReadingEntry(readingId).getProfileId());
    }

    @Test
    public void aWarmStickCoolsBeforeTheReadingAndOneTakenOffShowsTheError() throws Exception {
        // The start temperature makes the stick report warm, and the removed contact setting makes
        // it leave the body partway through the reading.
        System.setProperty("garbevo.stick.startTemperature", "38.5");
        System.setProperty("garbevo.stick.contact", "removed");
        ActivityController<BubblesActivity> bubbles = plugInAndTakeOral();

        // too warm: the retry comes once the stick has cooled
        BleUi.until(() -> shown(bubbles) instanceof TooWarmFragment, 10000);
        assertMessage(bubbles, R.string.fragment_reading_warning_too_warm_title);
        View retry = shown(bubbles).getView().findViewById(R.id.retry);
        // The retry button exists before it is shown. Waiting up to 30000 for isShown is what lets
        // the stick cool before the tap.
        BleUi.until(retry::isShown, 30000);
        retry.performClick();

        // the reading starts again and the stick comes off the body half way
        BleUi.until(() -> shown(bubbles) instanceof ErrorFragment, 30000);
        assertMessage(bubbles, R.string.fragment_reading_warning_removed_title);
    }

    /** The stick goes into the jack at the profile home, and the user picks an oral reading on its sheet. */
    private ActivityController<BubblesActivity> plugInAndTakeOral() throws InterruptedException {
        StickUi.plugIn(app);
        View sheet = main.get().findViewById(R.id.snackbar_wired_stick);
        BleUi.until(sheet::isShown, 5000);
        StickUi.tap(main.get(), R.id.snackbar_wired_stick, R.id.modal_snackbar_oral);
        // Waits for the sheet's started BubblesActivity and opens it with the main screen paused.
        return StickUi.follow(main, BubblesActivity.class, 5000);
    }

    /** The screen nested in the reading screen. */
    private static Fragment shown(ActivityController<BubblesActivity> bubbles) {
        // This is the outer fragment of the reading screen. The nested screens are only looked for
        // inside a WiredBubblesFragment.
        Fragment reading = bubbles.get().getSupportFragmentManager().findFragmentById(R.id.bubbles_fragment_container);
        // Returns null for any other outer fragment, so the instanceof waits keep waiting instead
        // of throwing.
        return reading instanceof WiredBubblesFragment
                ? reading.getChildFragmentManager().findFragmentById(R.id.screenReadingNewFlow_fragmentContainer) : null;
    }

    private void assertMessage(ActivityController<BubblesActivity> bubbles, int title) {
        String message = ((TextView) bubbles.get().findViewById(R.id.fragment_reading__error_message)).getText().toString();
        // Checked with startsWith because the message may continue after the title. The full
        // message is used as the failure text.
        assertTrue(message, message.startsWith(app.getString(title)));
    }
}
