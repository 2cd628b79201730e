/*
 * Drives the urgent-care finder against a local BackendServer, seeded once per class with two
 * places and three care centres. A Robolectric location manager reports a GPS fix near the
 * Springfield centres. The first test reaches CareCenterActivity from the fever triage wizard by
 * replaying each started intent by hand; the others open it directly. names reads the result list
 * row by row, and the count of recorded autocomplete requests shows whether typing or clearing
 * reached the backend.
 */
package com.garbevo.features.urgent_care;

import static com.garbevo.features.illness_history.fever_triage.WizardUi.profile;
import static com.garbevo.features.illness_history.fever_triage.WizardUi.reading;
import static com.garbevo.features.illness_history.fever_triage.WizardUi.tap;
import static com.garbevo.features.user_profiles.ProfileUi.find;
import static com.garbevo.features.user_profiles.ProfileUi.type;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.features.deeplinks.DeeplinkHandlerActivity;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.fever_guidance.Fever;
import com.garbevo.features.illness_history.fever_triage.FeverTriageWizardActivity;
import com.garbevo.features.illness_history.fever_triage.model.FragmentType;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * "Find urgent care" on the care recommendation opens the urgent-care finder, which lists
 * the care centres around the place the phone is in, nearest first; a place typed and picked lists
 * the centres there; a cleared query asks for no places.
 */
@RunWith(RobolectricTestRunner.class)
public class CareCenterTest {
    /**
     * This is the key under which the server records requests to the autocomplete path. The number
     * of recorded Host headers is taken as the number of requests made.
     */
    private static final String AUTOCOMPLETE = "GET /maps/api/place/autocomplete/json";
    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws IOException {
        BackendState state = new BackendState();
        // These places are what autocomplete can suggest; only Shelbyville matches the typed text
        // Shelby.
        state.add("places", place("Springfield", 39.7817, -89.6501));
        state.add("places", place("Shelbyville", 39.4064, -88.7901));
        // Two centres lie near Springfield and one near Shelbyville, so a search around either
        // place has a known answer.
        state.add("care_centers", center("Capitol Walk-in", "1 Capitol Ave", "Springfield", 39.80, -89.70));
        state.add("care_centers", center("Lincoln Urgent Care", "5 Lincoln St", "Springfield", 39.785, -89.655));
        state.add("care_centers", center("Shelbyville Clinic", "9 Main St", "Shelbyville", 39.41, -88.80));
        backend = BackendServer.start(state);
        // Set before any activity in the class is built, so every screen talks to this server.
        System.setProperty("garbevo.backend.url", backend.url());
    }

    @AfterClass
    public static void stopServers() {
        backend.stop();
    }

    @Before
    public void phoneInSpringfield() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The fix 39.78, -89.64 lies about 0.016 degrees from Lincoln Urgent Care (0.005 and 0.015
        // apart) and about 0.063 from Capitol Walk-in (0.02 and 0.06 apart). This matches the
        // expected order, Lincoln first, with Shelbyville Clinic far off and not listed.
        here.setLatitude(39.78);
        here.setLongitude(-89.64);
        here.setAccuracy(10);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The provider is enabled and the fix is set as its last known location rather than pushed
        // as an update.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void findUrgentCareOnTheRecommendationListsTheCentresAroundNearestFirst() throws InterruptedException {
        // The wizard is opened on the SEE_IF_IT_IS_SERIOUS_W1 step with a stored profile and a
        // moderate-fever reading for it.
        long profileId = profile(app);
        ActivityController<FeverTriageWizardActivity> wizard = Robolectric.buildActivity(FeverTriageWizardActivity.class,
                FeverTriageWizardActivity.Companion.newIntent(app, profileId, reading(app, profileId, Fever.Moderate),
                        FragmentType.SEE_IF_IT_IS_SERIOUS_W1, null)).setup();
        tap(wizard.get(), app.getString(R.string.fever_triage_rw1a_button));
        tap(wizard.get(), "Find urgent care");

        // The in-app link goes through the launcher and the link handler back to the wizard on top.
        Intent link = shadowOf(wizard.get()).getNextStartedActivity();
        // Robolectric does not follow started intents, so each hop is built by hand. The launcher
        // gets the link, the handler gets the launcher's next intent, and the handler's result
        // reaches the existing wizard through newIntent. Only then is the wizard's next started
        // intent the finder.
        Intent handler = shadowOf(Robolectric.buildActivity(LaunchActivity.class, link).setup().get()).getNextStartedActivity();
        wizard.newIntent(shadowOf(Robolectric.buildActivity(DeeplinkHandlerActivity.class, handler).setup().get())
                .getNextStartedActivity());
        CareCenterActivity screen = Robolectric.buildActivity(CareCenterActivity.class,
                shadowOf(wizard.get()).getNextStartedActivity()).setup().get();
        // Exact list equality checks both membership, which leaves out Shelbyville Clinic, and
        // order.
        until(() -> names(screen).equals(Arrays.asList("Lincoln Urgent Care", "Capitol Walk-in")), 10000);
    }

    @Test
    public void aPlaceTypedAndPickedListsTheCentresThere() throws InterruptedException {
        CareCenterActivity screen = Robolectric.buildActivity(CareCenterActivity.class).setup().get();
        // The search starts only after the two centres around the phone are listed, so it is not
        // mixed up with the initial load.
        until(() -> names(screen).size() == 2, 10000);
        EditText query = focusedEmptyQuery(screen);
        type(query, "Shelby");
        until(() -> placeRow(screen, "Shelbyville") != null, 10000);
        placeRow(screen, "Shelbyville").performClick();
        // Picking the place replaces the centres with those in Shelbyville: only Shelbyville
        // Clinic.
        until(() -> names(screen).equals(Collections.singletonList("Shelbyville Clinic")), 10000);
    }

    @Test
    public void aClearedQueryAsksForNoPlaces() throws InterruptedException {
        CareCenterActivity screen = Robolectric.buildActivity(CareCenterActivity.class).setup().get();
        until(() -> names(screen).size() == 2, 10000);
        EditText query = focusedEmptyQuery(screen);
        // This is a baseline count, because the server's recorded requests persist across the
        // tests in this class.
        int asked = backend.state().headersOf(AUTOCOMPLETE, "Host").size();
        type(query, "Sp");
        // Typing Sp must produce exactly one more autocomplete request.
        until(() -> backend.state().headersOf(AUTOCOMPLETE, "Host").size() == asked + 1, 10000);

        screen.findViewById(R.id.clear_query).performClick();
        // The main looper runs one second of simulated time and then the test sleeps real time.
        // Any request the cleared text could trigger would have been sent before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(600);
        assertEquals("", query.getText().toString());
        // An unchanged count means clearing sent no query; the list still shows the two centres
        // around the phone.
        assertEquals(asked + 1, backend.state().headersOf(AUTOCOMPLETE, "Host").size());
        assertEquals(2, names(screen).size());
    }

    /** Taps the search field and clears what it shows, as a user starting a search does. */
    private static EditText focusedEmptyQuery(CareCenterActivity screen) {
        EditText query = screen.findViewById(R.id.search_query);
        // Focus comes first, so the clear tap acts on a focused field, as it does for a user.
        query.requestFocus();
        screen.findViewById(R.id.clear_query).performClick();
        return query;
    }

    /** The names of the centres listed, top to bottom. */
    private static List<String> names(CareCenterActivity screen) {
        RecyclerView list = screen.findViewById(R.id.urgent_care_results_recycler);
        List<String> names = new ArrayList<>();
        // getAdapter is checked on every pass because the list may not have an adapter yet, in
        // which case names stays empty.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and a short idle lay out row i so its view holder exists. A row still
            // unbound adds null, which makes the list unequal to any expected names.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            names.add(row == null ? null : ((TextView) row.itemView.findViewById(R.id.care_center_name)).getText().toString());
        }
        return names;
    }

    /** The suggested place's row under the search field. */
    private static View placeRow(CareCenterActivity screen, String place) {
        RecyclerView list = screen.findViewById(R.id.location_search_results_recycle);
        // find returns the TextView showing the place name, and the loop climbs parents up to the
        // list's direct child, the row that takes the click. It returns null if no such text is
        // shown.
        View text = find(list, v -> v instanceof TextView && place.contentEquals(((TextView) v).getText()));
        while (text != null && text.getParent() != list) {
            text = (View) text.getParent();
        }
        return text;
    }

    /**
     * A place holds only a name and coordinates; center builds on it.
     */
    private static JsonObject place(String name, double latitude, double longitude) {
        JsonObject place = new JsonObject();
        place.addProperty("name", name);
        place.addProperty("latitude", latitude);
        place.addProperty("longitude", longitude);
        return place;
    }

    private static JsonObject center(String name, String address, String city, double latitude, double longitude) {
        JsonObject center = place(name, latitude, longitude);
        center.addProperty("address", address);
        center.addProperty("city", city);
        center.addProperty("state", "IL");
        // All centres share the same state, zip and phone; only the name, address, city and
        // coordinates tell them apart.
        center.addProperty("zip", 62701);
        center.addProperty("phone_number", "217-555-0100");
        return center;
    }
}
