/*
 * Tests a BLE reading, and two BLE errors, through to the screens they open. Before each test,
 * start makes a new app through BleUi.startApp and keeps its DataStore and the id of the first
 * active profile. The reading test pairs a stick, asks BleUi.measure for 38.6, and follows
 * BubblesActivity into ReadoutActivity. There it checks the stored temperature, the fever text and
 * the profile link after saving. The error test pairs an ear thermometer and feeds two error
 * codes, one after another, through BleApplicationCallback.onError.
 */
package com.garbevo.features.thermometer.temp_taking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.ble.BleUi;
import com.garbevo.features.thermometer.ear.BleApplicationCallback;
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutError;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * With the app in front: a reading on the connected thermometer shows the live
 * bubbles, then the readout with its fever text, and is saved to the profile; a reading the
 * thermometer reports as failed shows the error screen for its error.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BleReadingTest {
    private Application app;
    private DataStore dataStore;
    /**
     * The first active profile after startApp, which a saved reading is expected to belong to.
     */
    private long profileId;

    @Before
    public void start() throws Exception {
        app = BleUi.startApp();
        dataStore = GarbevoApplication.get(app).graph().dataStore();
        profileId = dataStore.getActiveProfiles().get(0).getId();
    }

    @Test
    public void aReadingShowsTheBubblesThenTheReadoutAndIsSavedToTheProfile() throws Exception {
        ActivityController<MainActivity> main = BleUi.startMain(app);
        BleUi.pair(main, BleUi.STICK);
        // The measurement is started only after awaitReady returns.
        BleUi.awaitReady();

        BleUi.measure(app, 38.6f);
        IntentForResult live = BleUi.next(main.get(), BubblesActivity.class, 10000);
        // Main is paused before the bubbles screen opens, and the bubbles screen is paused in the
        // same way before the readout opens.
        main.pause();
        ActivityController<BubblesActivity> bubbles = BleUi.open(BubblesActivity.class, live.intent);
        // The live screen must hold a BleBubblesFragment, not the wired stick's fragment, and its
        // bubbles view must be visible.
        assertTrue(bubbles.get().getSupportFragmentManager().findFragmentById(R.id.bubbles_fragment_container)
                instanceof BleBubblesFragment);
        assertTrue(bubbles.get().findViewById(R.id.bubbles).isShown());

        // The readout is allowed up to 15000, longer than the 10000 for the bubbles, because the
        // reading has to finish first.
        IntentForResult result = BleUi.next(bubbles.get(), ReadoutActivity.class, 15000);
        bubbles.pause();
        ReadoutActivity readout = BleUi.open(ReadoutActivity.class, result.intent).get();
        // The id is read from the started intent's reading.ids array, and the stored entry is
        // looked up by that id.
        long readingId = result.intent.getLongArrayExtra("reading.ids")[0];
        ReadingEntry reading = dataStore.getReadingEntry(readingId);
        assertEquals(38.6f, reading.getTemperature(), 0.05f);
        // The fever text must be the string for the stored reading's fever, so it follows whatever
        // fever the app derived from the reading.
        assertEquals(app.getString(reading.getFever().getDescriptionStringId()),
                ((TextView) readout.findViewById(R.id.readout_fever)).getText().toString());

        readout.findViewById(R.id.readout_save).performClick();
        assertEquals(profileId, dataStore.getReadingEntry(readingId).getProfileId());
    }

    @Test
    public void failedReadingsShowTheirErrorScreens() throws Exception {
        ActivityController<MainActivity> main = BleUi.startMain(app);
        BleUi.pair(main, BleUi.EAR_V2);
        BleUi.awaitReady();

        // Both errors go through the same paused main screen. Each call finishes its error screen,
        // so the second call finds a new one.
        assertErrorScreen(main.get(), BleReadoutError.TEMPERATURE_TOO_HIGH, R.string.readout_error_out_of_range_temp_title);
        assertErrorScreen(main.get(), BleReadoutError.INCOMPLETE_TEMPERATURE, R.string.readout_error_interrupted_temp_title);
    }

    /** The thermometer reports the error to the app's SDK listener, as the SDK does. */
    private void assertErrorScreen(MainActivity main, BleReadoutError error, int title) throws Exception {
        // A new callback is given the connected device and a single error code, as if the SDK had
        // reported one failure.
        new BleApplicationCallback().onError(BleUi.sdk(app).getConnectedDevice(), Collections.singleton(error.getErrorCode()));
        IntentForResult shown = BleUi.next(main, BleReadoutErrorActivity.class, 5000);
        BleReadoutErrorActivity screen = BleUi.open(BleReadoutErrorActivity.class, shown.intent).get();
        assertEquals(app.getString(title), ((TextView) screen.findViewById(R.id.readout_error_title)).getText().toString());
        // Each error screen is expected to list exactly three help articles.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.help_articles_recycler_view)).getAdapter().getItemCount());
        screen.findViewById(R.id.readout_error_confirm).performClick();
        assertTrue(screen.isFinishing());
    }
}
