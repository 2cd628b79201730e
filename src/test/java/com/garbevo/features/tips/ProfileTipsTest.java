/*
 * Checks under Robolectric that the tips container on the main screen shows the take-temperature
 * tip once onboarding is done and one profile is stored. Clicking the row that holds the tip
 * removes it, and a freshly started MainActivity no longer shows it. The settings and the profile
 * are written through AppSettings and the data store before any activity starts.
 */
package com.garbevo.features.tips;

import static com.garbevo.features.user_profiles.ProfileUi.find;
import static com.garbevo.features.user_profiles.ProfileUi.startMain;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.server_api.profile_v2.Gender;

import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile home points new users at take-temperature with a tip; once tapped away it is not
 * offered again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTipsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theTakeTemperatureTipShowsUntilItIsDismissed() throws InterruptedException {
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        GarbevoApplication.get(app).graph().dataStore()
                .createProfile("Ada", 1262304000000L, Gender.FEMALE, "default", SyncState.SEND);
        String text = app.getString(R.string.tip_default_profile_temp);
        // Matches by exact text rather than by id, so any TextView anywhere in the container that
        // shows the tip string counts. contentEquals compares the characters of any CharSequence,
        // styled or not.
        Predicate<View> tip = v -> v instanceof TextView && text.contentEquals(((TextView) v).getText());

        MainActivity main = startMain(app);
        View tips = main.findViewById(R.id.tips_container);
        until(() -> find(tips, tip) != null, 5000);
        ((View) find(tips, tip).getParent()).performClick();
        until(() -> find(tips, tip) == null, 5000);

        MainActivity again = startMain(app);
        // Nothing is awaited on the second launch, so the main looper runs two seconds of
        // simulated time before the assert. Without this, the null could only mean the tips had
        // not loaded yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(find(again.findViewById(R.id.tips_container), tip));
    }
}
