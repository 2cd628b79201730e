/*
 * Checks the rating prompt's thresholds by writing the rater's session count and fever-free
 * reading count straight into its shared preferences. It then launches the app through its launch
 * intent and builds the main screen the launcher forwards to. The latest dialog after that is the
 * prompt, or null when none has been shown: five sessions with two readings must ask, while five
 * sessions with one must not.
 */
package com.garbevo.features.ratings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.server_api.profile_v2.Gender;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile home asks for a rating once the app has been used for five sessions with two
 * readings without fever, and not before.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void afterOnboarding() {
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        // Creates one profile, so the main screen has a profile home to show when it opens.
        GarbevoApplication.get(app).graph().dataStore()
                .createProfile("Ada", 1262304000000L, Gender.FEMALE, "default", SyncState.SEND);
    }

    /** Counts as kept by earlier runs of the app, then opens the profile home. */
    private Dialog openAfter(int sessions, int readingsWithoutFever) {
        // commit writes the counts before it returns, so they are already in place when the
        // launcher and main screen read them.
        app.getSharedPreferences(AppRaterPreferencesImpl.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(AppRaterImpl.PREF_SESSION_COUNT, sessions)
                .putInt(AppRaterImpl.PREF_TEMP_COUNT, readingsWithoutFever)
                .commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        // Advances the main looper 400 ms of fake time, so work the launcher delays within that
        // span runs and its next started intent is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The main screen is built from the intent the launcher recorded, not a fresh one, so any
        // extras it set are kept.
        Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog gives null when no dialog has been shown in this test, which is how the
        // negative case is detected.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void asksWhenDue() {
        Dialog rater = openAfter(5, 2);
        assertEquals(app.getString(R.string.app_rater_message),
                ((TextView) rater.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void doesNotAskBefore() {
        // One fever-free reading short of the count that asksWhenDue uses, with the same session
        // count.
        assertNull(openAfter(5, 1));
    }
}
