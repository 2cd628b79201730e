/*
 * Drives the group search screen in Robolectric against a BackendServer seeded once per class with
 * 22 Springfield schools, 3 Shelbyville schools and the two places. Both tests reach the search
 * through openSearch, type into the nested query field, then poll the results RecyclerView's item
 * count with until. The paging test reads the count after the first load and again after scrolling
 * to the last loaded row. The location test first sets a GPS fix with phoneIn and expects only the
 * three Shelbyville groups. The backend's URL reaches the app through a system property set before
 * any screen is built.
 */
package com.garbevo.features.group;

import static com.garbevo.features.user_profiles.ProfileUi.type;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.features.group.search.GroupSearchActivity;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A user with no group opens the search from the drawer's "Find groups" row and its empty
 * state; a name finds the stand-in's groups a page at a time, and the place the phone is in
 * narrows them to the groups there.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSearchTest {
    /**
     * Shared by both tests and stopped in stopServers; it is static because JUnit's class-level
     * hooks are static.
     */
    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws IOException {
        BackendState state = new BackendState();
        // 22 matches are more than the 20 rows the paging test expects on its first page, so one
        // more fetch is needed to reach 25 with the 3 Shelbyville groups.
        for (int i = 1; i <= 22; i++) {
            state.add("groups", group("Lincoln School " + i, "Springfield"));
        }
        for (int i = 1; i <= 3; i++) {
            state.add("groups", group("Shelby School " + i, "Shelbyville"));
        }
        // The location test's fix (39.40, -88.79) lies beside the Shelbyville entry here and far
        // from the Springfield one.
        state.add("places", place("Springfield", 39.7817, -89.6501));
        state.add("places", place("Shelbyville", 39.4064, -88.7901));
        backend = BackendServer.start(state);
        // Set after start so that url() reports the bound address. JUnit runs @BeforeClass before
        // any test builds a screen, so the property is already there when the app reads it.
        System.setProperty("garbevo.backend.url", backend.url());
    }

    @AfterClass
    public static void stopServers() {
        backend.stop();
    }

    @Test
    public void aNameFindsTheGroupsPageByPage() throws InterruptedException {
        GroupSearchActivity screen = openSearch();
        type(query(screen), "school");
        RecyclerView results = screen.findViewById(R.id.group_search_results_recycle);
        // The first page is expected to hold 20 of the 25 school matches; until keeps polling
        // until the count matches or the 10000 limit passes.
        until(() -> results.getAdapter().getItemCount() == 20, 10000);

        // Index 19 is the last row of the first page, and the test relies on reaching it to load
        // the next page, after which all 25 groups are present.
        results.scrollToPosition(19);
        until(() -> results.getAdapter().getItemCount() == 25, 10000);
        // Checks ordering as well as count: the first row is still the first group added.
        assertEquals("Lincoln School 1", name(results, 0));
    }

    @Test
    public void thePlaceThePhoneIsInNarrowsTheSearch() throws InterruptedException {
        // Runs before openSearch so that the fix is already in place when the search screen is
        // created.
        phoneIn(39.40, -88.79);
        GroupSearchActivity screen = openSearch();
        type(query(screen), "school");
        RecyclerView results = screen.findViewById(R.id.group_search_results_recycle);
        until(() -> results.getAdapter().getItemCount() == 3, 10000);
        for (int i = 0; i < 3; i++) {
            // Only the prefix is checked, so the three groups may come back in any order.
            assertTrue(name(results, i).startsWith("Shelby School"));
        }
    }

    /** The search, past the empty state a user without groups sees first. */
    private static GroupSearchActivity openSearch() throws InterruptedException {
        // findGroups goes through the main screen's drawer and returns the search activity that
        // the drawer started.
        GroupSearchActivity screen = GroupUi.findGroups();
        screen.findViewById(R.id.group_search_empty_join).performClick();
        // Runs queued main-looper work for a simulated second after the tap; the real sleep that
        // follows gives work off the paused looper time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        return screen;
    }

    private static EditText query(GroupSearchActivity screen) {
        return screen.findViewById(R.id.group_search).findViewById(R.id.search_query);
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for rows that are not
     * laid out, and idling lets the layout run. A row that is still missing after that makes the
     * next line throw a NullPointerException.
     */
    private static String name(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return ((TextView) row.itemView.findViewById(R.id.name)).getText().toString();
    }

    private void phoneIn(double latitude, double longitude) {
        // Grants both location permissions, enables the GPS provider and sets its last known fix
        // on Robolectric's shadow LocationManager, with an accuracy of 10 metres.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setAccuracy(10);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /**
     * Package-private so that GroupUi.addSchool can build on it. Every group gets the same
     * address, coordinates and programId, so the Shelbyville groups differ from the others only in
     * name and place.
     */
    static JsonObject group(String name, String place) {
        JsonObject group = new JsonObject();
        group.addProperty("name", name);
        group.addProperty("address", "1 Main St");
        group.addProperty("place", place);
        group.addProperty("latitude", 39.7);
        group.addProperty("longitude", -89.6);
        group.addProperty("programId", "flu-program");
        return group;
    }

    /**
     * A "places" entry holds a name and coordinates; the two added in servers are the only places
     * the backend knows.
     */
    private static JsonObject place(String name, double latitude, double longitude) {
        JsonObject place = new JsonObject();
        place.addProperty("name", name);
        place.addProperty("latitude", latitude);
        place.addProperty("longitude", longitude);
        return place;
    }
}
