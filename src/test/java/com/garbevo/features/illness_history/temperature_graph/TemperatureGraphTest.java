/*
 * Checks the temperature graph screen reached from the profile menu: one test stores three hourly
 * manual readings for a freshly onboarded profile, the other stores none. Both tests go through
 * openGraph, which starts the main screen, waits for the illness history fragment, selects the
 * graph menu item and waits for the graph fragment's view. The tests then assert on the graph's
 * last series, on its alpha (1.0 when real readings are charted, 0.3 when the samples are shown
 * faded) and on the caption text.
 */
package com.garbevo.features.illness_history.temperature_graph;

import static com.garbevo.features.illness_history.HistoryUi.HOUR;
import static com.garbevo.features.illness_history.HistoryUi.dataStore;
import static com.garbevo.features.illness_history.HistoryUi.entryCards;
import static com.garbevo.features.illness_history.HistoryUi.profileAfterOnboarding;
import static com.garbevo.features.illness_history.HistoryUi.select;
import static com.garbevo.features.user_profiles.ProfileUi.startMain;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.server_api.profile_v2.Gender;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.Series;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile menu's temperature graph charts the profile's readings, and shows faded
 * sample readings when there are none.
 */
@RunWith(RobolectricTestRunner.class)
public class TemperatureGraphTest {
    /**
     * Robolectric's application, shared with the helpers that create the profile and open the main
     * screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void chartsTheProfilesReadings() throws InterruptedException {
        long profileId = profileAfterOnboarding(app, "Ada", Gender.FEMALE);
        long now = System.currentTimeMillis();
        // Each pass subtracts an hour before building the reading, so the three readings sit one,
        // two and three hours before the test started, with the highest temperature oldest.
        for (float temperature : new float[] {37.1f, 38.4f, 38.9f}) {
            dataStore(app).createReadingEntry(ReadingEntry.builder().setProfileId(profileId).setTemperature(temperature)
                    .setSource(ReadingEntrySource.MANUAL).setTimestamp(now -= HOUR).build());
        }
        GraphView graph = openGraph();

        List<Series> series = graph.getSeries();
        // The assertion expects the last series to end at x = 2.0 with three readings charted, so
        // its x values run from 0 and not from timestamps.
        assertEquals(2.0, series.get(series.size() - 1).getHighestValueX(), 0.0);
        assertEquals(1.0f, graph.getAlpha(), 0.0f);
        // The summary string takes the reading count, here 3, as its format argument.
        assertEquals(app.getString(R.string.temperature_graph_summary, 3), caption().getText().toString());
    }

    @Test
    public void showsSampleReadingsWithoutReadings() throws InterruptedException {
        profileAfterOnboarding(app, "Ada", Gender.FEMALE);
        GraphView graph = openGraph();

        // A small tolerance is used because the faded alpha is compared as a float.
        assertEquals(0.3f, graph.getAlpha(), 0.001f);
        assertEquals(app.getString(R.string.temperature_graph_no_readings), caption().getText().toString());
    }

    /**
     * Set by openGraph; caption and graphScreen read it, so they work only after openGraph has
     * run.
     */
    private MainActivity main;

    private GraphView openGraph() throws InterruptedException {
        main = startMain(app);
        // The menu item is selected only once the history fragment is attached, waiting up to
        // 10000 ms for the main screen to settle.
        until(() -> main.getSupportFragmentManager().findFragmentByTag("IllnessHistoryFragment") != null, 10000);
        select(main, R.id.menu_profile_graph);
        // Both the fragment and its view must exist before the graph is looked up, since the
        // fragment can be added before its view is created.
        until(() -> graphScreen() != null && graphScreen().getView() != null, 5000);
        return graphScreen().getView().findViewById(R.id.temperature_graph);
    }

    private TextView caption() {
        return graphScreen().getView().findViewById(R.id.temperature_graph_caption);
    }

    /**
     * Returns the first TemperatureGraphFragment attached to the main screen, or null while none
     * is; openGraph polls this until it is non-null.
     */
    private Fragment graphScreen() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TemperatureGraphFragment) {
                return fragment;
            }
        }
        return null;
    }
}
