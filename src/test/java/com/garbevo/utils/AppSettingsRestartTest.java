/*
 * Checks that the profile selected on the main screen is still selected after a simulated process
 * restart. The test sets the terms and onboarding flags and stores two profiles. It launches the
 * app, selects the second drawer row, then flushes and drops the cached settings and launches
 * again. Both launches go through start(), which follows the intent LaunchActivity fires.
 */
package com.garbevo.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.QueuedWork;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.user_profiles.ProfileUi;
import com.garbevo.server_api.profile_v2.Gender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The profile picked in the drawer is kept through AppSettings: after a restart the launcher opens
 * the main screen on it again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsRestartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theLastProfileVisitedIsShownAfterARestart() throws Exception {
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        GarbevoApplication.get(app).graph().dataStore().createProfile("Ada", 1262304000000L, Gender.FEMALE, "default", SyncState.SEND);
        // Ben is created second, and the assertions below expect drawer row 1 to select him.
        GarbevoApplication.get(app).graph().dataStore().createProfile("Ben", 1293840000000L, Gender.MALE, "default", SyncState.SEND);

        MainActivity main = start();
        ProfileUi.pickDrawerRow(main, 1);
        // This is checked before the restart too, so a failure after the restart points at what is
        // kept rather than at the selection itself.
        assertEquals("Ben", profileName(main));
        main.finish();

        restart();
        assertEquals("Ben", profileName(start()));
    }

    private MainActivity start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        // Runs every main-looper task due within 400 ms of simulated time, so anything the
        // launcher posts before starting the next screen has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Takes the intent the launcher started, so MainActivity is built with whatever extras the
        // launcher put in it.
        Intent main = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    private static String profileName(MainActivity main) {
        return ((TextView) main.findViewById(R.id.default_profile_name)).getText().toString();
    }

    /**
     * Writes the settings out and drops the settings held in memory, as a new process would start
     * with what is on disk.
     */
    private static void restart() throws ClassNotFoundException {
        // Blocks until SharedPreferences writes queued by apply() reach disk. Dropping the cache
        // first could lose values not yet written.
        QueuedWork.waitToFinish();
        // With ContextImpl's static cache gone, the next getSharedPreferences call reads the file
        // again instead of returning the instance already in memory.
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
    }
}
