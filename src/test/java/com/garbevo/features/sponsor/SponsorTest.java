/*
 * Runs the main screen against a local backend filled once per class with a sponsor record, one
 * eligible member, and a promo placed on the illness history for that sponsor. One test registers
 * the member and waits for the cached sponsor file. It then checks that the profile home shows the
 * insurer's button rather than the other one, and that pressing it starts the care-options
 * activity with the partner key. The other test waits for the timeline's promo card and checks the
 * HTML it loaded. The backend URL is set as a system property before any test.
 */
package com.garbevo.features.sponsor;

import static com.garbevo.features.user_profiles.ProfileUi.startMain;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.features.default_profile.DefaultProfileFragment;
import com.garbevo.features.partnerships.PartnersUi;
import com.garbevo.features.partnerships.fab.PartnersActivity;
import com.google.gson.JsonParser;

import java.io.File;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The sponsor brand the servers name decides the profile home's care-options button (once
 * a member registered, the insurer's), and the promo area the server picks is shown on the
 * profile's timeline.
 */
@RunWith(RobolectricTestRunner.class)
public class SponsorTest {
    /**
     * Static and shared by both tests, so a registration made by one test is still in the server's
     * state when the other runs.
     */
    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws Exception {
        BackendState state = new BackendState();
        state.add("sponsors", JsonParser.parseString("{id:'aetna', name:'Aetna'}").getAsJsonObject());
        state.add("aetna_members", JsonParser.parseString("{id:'W100'}").getAsJsonObject());
        // The promo's placement and sponsor fields tie it to the illness-history timeline and to
        // the sponsor record added above; its HTML is the text the timeline test searches for.
        state.add("promos", JsonParser.parseString(
                "{id:'p1', placement:'illnessHistory', sponsor:'aetna', html:'<p>Flu shots this week</p>'}").getAsJsonObject());
        backend = BackendServer.start(state);
        System.setProperty("garbevo.backend.url", backend.url());
    }

    @AfterClass
    public static void stopServers() {
        backend.stop();
    }

    @Before
    public void afterOnboarding() {
        PartnersUi.afterOnboarding(app);
        PartnersUi.registrationFlag(true);
    }

    @Test
    public void afterRegistrationTheProfileHomeOffersTheInsurersCareOptions() throws InterruptedException {
        // Registering member W100 is the step after which the servers report the sponsor brand for
        // this user.
        PartnersUi.register(app, "W100");
        // the brand data the app stores once the servers answered
        until(() -> new File(app.getFilesDir(), "com.garbevo.cache.promo_sponsor_data.json").exists(), 10000);

        // The main screen is started only once the cache file exists, so it is built after the
        // brand data has been stored.
        MainActivity main = startMain(app);
        assertEquals(View.VISIBLE, main.findViewById(R.id.aetna_fab).getVisibility());
        // The other brand's button is expected to be INVISIBLE rather than GONE, so it keeps its
        // place in the layout.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.nielsen_fab).getVisibility());
        PartnersUi.press(main.findViewById(R.id.aetna_fab));
        Intent options = shadowOf(main).getNextStartedActivity();
        assertEquals(PartnersActivity.class.getName(), options.getComponent().getClassName());
        // The extra must equal the sponsor record's id, which is the same partner key
        // PartnersActivityTest starts its screen with.
        assertEquals("aetna", options.getStringExtra(DefaultProfileFragment.KEY_PARTNERS_FLAG));
    }

    @Test
    public void theTimelineShowsThePromoTheServerPicks() throws InterruptedException {
        MainActivity main = startMain(app);
        // The promo comes from the server, so this polls for up to 10000 ms while the helper
        // returns null.
        until(() -> promo(main) != null, 10000);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(promo(main)).getLastLoadDataWithBaseURL();
        // The recorded loadDataWithBaseURL data must contain the promo HTML's text exactly as the
        // server stored it.
        assertTrue(page.data.contains("Flu shots this week"));
    }

    /** The timeline's promo card, scrolled into view. */
    private static WebView promo(MainActivity main) {
        // Scrolls to each adapter position and idles 20 ms so the row can bind, skipping rows that
        // are not laid out or have no WebView. Returns the first WebView with a recorded
        // loadDataWithBaseURL call, so a card whose content is not yet loaded does not count.
        // Returns null when there is no adapter or no such card, and the wait keeps polling on
        // that null.
        RecyclerView timeline = main.findViewById(R.id.illness_history_list);
        for (int i = 0; timeline.getAdapter() != null && i < timeline.getAdapter().getItemCount(); i++) {
            timeline.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder card = timeline.findViewHolderForAdapterPosition(i);
            View web = card == null ? null : card.itemView.findViewById(R.id.webView);
            if (web instanceof WebView && shadowOf((WebView) web).getLastLoadDataWithBaseURL() != null) {
                return (WebView) web;
            }
        }
        return null;
    }
}
