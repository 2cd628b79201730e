/*
 * Runs the unassigned-readings flow end to end. Before each test, two readings are stored with a
 * profile id that belongs to no profile. The flow is reached by picking the drawer row on
 * MainActivity and replaying the started intent into UnassignedReadingsActivity. One test selects
 * all, taps assign, picks Ada in the SelectProfileFragment that replaces the list, and saves; the
 * other backs out. Assertions read the DataStore directly, and screen finds whichever fragment
 * currently occupies main_content.
 */
package com.garbevo.features.unassigned;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.garbevo.R;
import com.garbevo.activities.main.DrawerManager;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.ble.BleUi;
import com.garbevo.features.user_profiles.select_profile.SelectProfileFragment;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The drawer's "unassigned readings" lists the thermometer's readings that have no owner;
 * the checked ones are given to a profile, or the list is left and they stay unassigned.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UnassignedReadingsTest {
    private Application app;
    private DataStore dataStore;
    private long profileId;
    private long first;
    private long second;

    @Before
    public void start() throws Exception {
        app = BleUi.startApp();
        dataStore = GarbevoApplication.get(app).graph().dataStore();
        // The first active profile after startApp is the owner the assign test expects both
        // readings to end up with.
        profileId = dataStore.getActiveProfiles().get(0).getId();
        // first is two hours old and second is one hour old, so both lie in the past relative to
        // the time they are created.
        first = reading(37.1f, 2);
        second = reading(38.3f, 1);
    }

    /** A reading the thermometer stored without an owner, hours ago. */
    private long reading(float celsius, int hoursAgo) {
        // One now serves as both the reading time and the sync-state time. hoursAgo is multiplied
        // by a long, so 2 gives now minus 7,200,000 ms with no int overflow.
        long now = System.currentTimeMillis();
        return dataStore.createReadingEntry(ReadingEntry.builder()
                .setTemperature(celsius)
                .setTimestamp(now - hoursAgo * 3600000L)
                .setProfileId(-3L)
                .setSource(ReadingEntrySource.from(DeviceType.STICK_V1_BLE))
                .setSyncState(SyncState.SEND, now)
                .build());
    }

    private ActivityController<UnassignedReadingsActivity> openFromDrawer() throws Exception {
        ActivityController<MainActivity> main = BleUi.startMain(app);
        BleUi.pickDrawerRow(main.get(), DrawerManager.NAV_BUTTON_UNASSIGNED_READINGS);
        // The drawer only starts an intent. BleUi.next waits up to five seconds for one aimed at
        // UnassignedReadingsActivity, and MainActivity is paused before the new screen is built
        // from that intent.
        Intent flow = BleUi.next(main.get(), UnassignedReadingsActivity.class, 5000).intent;
        main.pause();
        ActivityController<UnassignedReadingsActivity> unassigned = BleUi.open(UnassignedReadingsActivity.class, flow);
        RecyclerView list = unassigned.get().findViewById(R.id.assign_readings_recycler);
        // the list header, a day header and the two readings
        BleUi.until(() -> list.getAdapter().getItemCount() >= 4, 5000);
        return unassigned;
    }

    @Test
    public void checkedReadingsAreAssignedToAProfile() throws Exception {
        ActivityController<UnassignedReadingsActivity> unassigned = openFromDrawer();
        unassigned.get().findViewById(R.id.assign_readings_select_all).performClick();
        unassigned.get().findViewById(R.id.assign_readings_button).performClick();

        // Assigning swaps the content fragment instead of starting an activity, so the test polls
        // main_content until it holds the profile picker.
        BleUi.until(() -> screen(unassigned) instanceof SelectProfileFragment, 5000);
        RecyclerView profiles = screen(unassigned).getView().findViewById(R.id.select_profile_recycler);
        // Rows bind asynchronously; clicking before any child exists would find no Ada row.
        BleUi.until(() -> profiles.getChildCount() > 0, 5000);
        BleUi.clickRow(profiles, "Ada");
        screen(unassigned).getView().findViewById(R.id.select_profile_save).performClick();

        // Ownership is checked in the store right after the save click; only the activity
        // finishing is awaited afterwards.
        assertEquals(profileId, dataStore.getReadingEntry(first).getProfileId());
        assertEquals(profileId, dataStore.getReadingEntry(second).getProfileId());
        BleUi.until(() -> unassigned.get().isFinishing(), 5000);
    }

    @Test
    public void leavingTheListSkipsTheReadings() throws Exception {
        ActivityController<UnassignedReadingsActivity> unassigned = openFromDrawer();
        unassigned.get().onBackPressed();
        BleUi.until(() -> unassigned.get().isFinishing(), 5000);
        // Both readings remain unassigned: the count with argument false equals the two created in
        // start.
        assertEquals(2, dataStore.getUnassignedEntriesCount(false));
    }

    private static Fragment screen(ActivityController<UnassignedReadingsActivity> activity) {
        // The fragment is looked up on every call because the one in main_content changes during
        // the flow.
        return activity.get().getSupportFragmentManager().findFragmentById(R.id.main_content);
    }
}
