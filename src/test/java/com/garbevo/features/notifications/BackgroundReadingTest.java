/*
 * Drives a reading taken over BLE while the app is backgrounded, from the thermometer through to
 * the reading being assigned to a profile. Setup starts the app, keeps the data store and takes
 * the first active profile's id. The test pairs the stick, stops the main screen so the app is no
 * longer foreground, and measures 37.0 degrees. It then expects one notification and one
 * unassigned stored reading. Finally it replays the notification's intent through the launcher
 * into the main screen, follows it to the cached reading screen, picks "Ada" and checks that the
 * stored reading now belongs to that profile.
 */
package com.garbevo.features.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.ble.BleUi;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.illness_history.cached_readings.CachedReadingActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * A reading taken while the app is in the background is stored without an owner
 * and notified; tapping the notification brings the app back, which offers the reading to assign.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BackgroundReadingTest {
    /**
     * All three fields are filled in start() before each test; the test later compares the
     * assigned reading's owner against profileId.
     */
    private Application app;
    private DataStore dataStore;
    private long profileId;

    @Before
    public void start() throws Exception {
        app = BleUi.startApp();
        dataStore = GarbevoApplication.get(app).graph().dataStore();
        // The test later picks the row labelled "Ada" and expects this id, so the first active
        // profile after startApp is taken to be that profile.
        profileId = dataStore.getActiveProfiles().get(0).getId();
    }

    @Test
    public void aBackgroundReadingIsStoredNotifiedAndOfferedOnReturn() throws Exception {
        ActivityController<MainActivity> main = BleUi.startMain(app);
        BleUi.pair(main, BleUi.STICK);
        BleUi.awaitReady();
        // Pausing and stopping the only activity is what moves the app to the background; the
        // assertion makes sure the reading below is really taken in the background.
        main.pause().stop();
        assertFalse(GarbevoApplication.get(app).isForeground());

        BleUi.measure(app, 37.0f);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The notification is posted asynchronously after the measurement, so the test polls for
        // up to 15000 ms before reading the first one.
        BleUi.until(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 15000);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // A 37.0 reading is expected to produce the "single temperature, normal" title.
        assertEquals(app.getString(R.string.notification_single_temp_normal),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        List<ReadingEntry> stored = dataStore.getUnassignedReadingEntries(true);
        assertEquals(1, stored.size());
        // Tolerance of 0.05 allows for rounding in the stored temperature.
        assertEquals(37.0f, stored.get(0).getTemperature(), 0.05f);

        // The intent saved inside the notification's PendingIntent is what a tap would deliver, so
        // it is replayed into LaunchActivity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        ActivityController<LaunchActivity> launcher = BleUi.open(LaunchActivity.class, tap);
        Intent back = BleUi.next(launcher.get(), MainActivity.class, 5000).intent;
        // The launcher is stopped before the main screen is opened with the intent it forwarded,
        // as the system would do when handing over.
        launcher.pause().stop();
        ActivityController<MainActivity> returned = BleUi.open(MainActivity.class, back);
        IntentForResult offer = BleUi.next(returned.get(), CachedReadingActivity.class, 5000);
        // The main screen is paused before the offer screen opens, so the cached reading screen is
        // the one in front.
        returned.pause();
        CachedReadingActivity cached = BleUi.open(CachedReadingActivity.class, offer.intent).get();

        RecyclerView profiles = cached.findViewById(R.id.unassigned_batch_recycler);
        // The profile rows fill in asynchronously; the click waits until at least one row exists.
        BleUi.until(() -> profiles.getChildCount() > 0, 5000);
        BleUi.clickRow(profiles, "Ada");
        cached.findViewById(R.id.unassigned_batch_next_button).performClick();
        // The same entry id is reloaded so the check sees the stored owner, not the stale copy
        // read before assignment.
        assertEquals(profileId, dataStore.getReadingEntry(stored.get(0).getId()).getProfileId());
    }
}
