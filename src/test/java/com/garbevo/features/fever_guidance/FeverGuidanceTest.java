/*
 * Seeds one manual reading for a freshly onboarded profile through HistoryUi, starts MainActivity
 * and waits for the timeline to build its card. It then taps the fever card and builds the
 * GuidanceEntryActivity that the main screen started for a result. One test follows the card to
 * the bundled HTML page in its WebView. The other switches to US units and checks the title shows
 * the reading in Fahrenheit.
 */
package com.garbevo.features.fever_guidance;

import static com.garbevo.features.illness_history.HistoryUi.dataStore;
import static com.garbevo.features.illness_history.HistoryUi.entryCards;
import static com.garbevo.features.illness_history.HistoryUi.profileAfterOnboarding;
import static com.garbevo.features.illness_history.HistoryUi.tapCard;
import static com.garbevo.features.user_profiles.ProfileUi.open;
import static com.garbevo.features.user_profiles.ProfileUi.startMain;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.data.AccountSettings;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.features.illness_history.edit.GuidanceEntryActivity;
import com.garbevo.features.illness_history.model.CardType;
import com.garbevo.server_api.profile_v2.Gender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tap on a fever reading of the timeline opens the bundled guidance page whose criterion
 * the reading meets.
 */
@RunWith(RobolectricTestRunner.class)
public class FeverGuidanceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aFeverReadingOpensTheFeverGuidance() throws InterruptedException {
        long profileId = profileAfterOnboarding(app, "Ada", Gender.FEMALE);
        // A 38.9 °C reading is expected to meet the criterion of the guidance whose UID is
        // "fever".
        dataStore(app).createReadingEntry(ReadingEntry.builder().setProfileId(profileId).setTemperature(38.9f)
                .setSource(ReadingEntrySource.MANUAL).setTimestamp(System.currentTimeMillis()).build());
        MainActivity main = startMain(app);
        // The card and its guidance can appear in separate passes. The test waits for both, up to
        // 10 s, before reading the UID.
        until(() -> entryCards(main).size() == 1 && entryCards(main).get(0).getGuidance() != null, 10000);
        assertEquals("fever", entryCards(main).get(0).getGuidance().getUID());

        tapCard(main, CardType.FEVER);
        until(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 5000);
        GuidanceEntryActivity guidance = open(shadowOf(main).getNextStartedActivityForResult(), GuidanceEntryActivity.class);
        WebView page = guidance.findViewById(R.id.webView);
        // The page URL is set only after the activity loads it, so the test waits for a
        // last-loaded URL.
        until(() -> shadowOf(page).getLastLoadedUrl() != null, 10000);
        // Only the end of the URL is checked, so the base path of the bundled assets does not
        // matter.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/FeverGuidance/fever.html"));
    }

    @Test
    public void aWholeDegreeReadingShowsItsFahrenheitValue() throws InterruptedException {
        // The shared AccountSettings instance gets US units before the profile and screen are
        // built, so the title is formatted in Fahrenheit.
        AccountSettings.getSharedInstance().setUnits(AccountSettings.UNITS_US);
        long profileId = profileAfterOnboarding(app, "Ada", Gender.FEMALE);
        // 38.0 °C is an exact case: 38.0 × 9/5 + 32 = 100.4, which the title shows as "100.4°".
        dataStore(app).createReadingEntry(ReadingEntry.builder().setProfileId(profileId).setTemperature(38.0f)
                .setSource(ReadingEntrySource.MANUAL).setTimestamp(System.currentTimeMillis()).build());
        MainActivity main = startMain(app);
        until(() -> entryCards(main).size() == 1, 10000);

        tapCard(main, CardType.FEVER);
        until(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 5000);
        GuidanceEntryActivity guidance = open(shadowOf(main).getNextStartedActivityForResult(), GuidanceEntryActivity.class);
        assertEquals("100.4°", ((TextView) guidance.findViewById(R.id.title)).getText().toString());
    }
}
