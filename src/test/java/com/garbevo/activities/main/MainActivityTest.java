/*
 * Robolectric tests of the main screen as it is reached after onboarding. Setup marks the terms
 * accepted and onboarding done, and stores one profile. start() runs the launcher activity, checks
 * that it starts MainActivity, and builds that activity from the recorded intent. pick() works the
 * drawer as a user would. The tests then read the shown fragment or the next started activity.
 */
package com.garbevo.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.settings.SettingsFragment;
import com.garbevo.features.user_profiles.AddEditProfileActivity;
import com.garbevo.features.web.WebActivity;
import com.garbevo.server_api.profile_v2.Gender;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A later run, with the terms accepted and onboarding done: the launcher opens the main screen with
 * the profile home and the drawer, and the drawer rows open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set per test instance; each Robolectric test gets its own application, so the settings and
     * profile from setup never carry over.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void afterOnboarding() {
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        // Stores one profile, so the home screen and the drawer's first row show "Ada".
        GarbevoApplication.get(app).graph().dataStore()
                .createProfile("Ada", 1262304000000L, Gender.FEMALE, "default", SyncState.SEND);
    }

    private MainActivity start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        // Advances the main looper's clock by 400 ms, so tasks posted with delays up to that long
        // run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent main = shadowOf(launcher).getNextStartedActivity();
        // Fails here if the launcher went anywhere other than the main screen, for example if the
        // setup flags did not take effect.
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Built from the recorded intent, so any extras the launcher put in it reach MainActivity.
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /**
     * Opens the drawer (as a swipe from the edge does) and picks the row; the drawer's closing
     * slide, which the host does not animate, ends at once and the row acts. A user's pause comes first: the drawer
     * drops a tap within 250 ms (of the machine's own clock) of the last one.
     */
    private void pick(MainActivity main, int row) throws InterruptedException {
        // Real time is needed because the drawer checks the machine clock, not the looper clock.
        // 300 ms clears the 250 ms window.
        Thread.sleep(300);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // false skips the animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView rows = main.findViewById(R.id.left_drawer);
        // performIdentifierAction returns false if no row has that id or nothing handled it.
        assertTrue(rows.getMenu().performIdentifierAction(row, 0));
        drawer.closeDrawer(GravityCompat.START, false);
        // Runs what the row posted, such as a fragment transaction or an activity start, before
        // the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment screen(MainActivity main) {
        // The fragment currently placed in the main_content container.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void opensTheProfileHomeWithTheDrawer() {
        MainActivity main = start();
        assertEquals("Ada", ((TextView) main.findViewById(R.id.default_profile_name)).getText().toString());
        NavigationView drawer = main.findViewById(R.id.left_drawer);
        // The first drawer row carries the profile name in its action view, not in its title.
        assertEquals("Ada", ((TextView) drawer.getMenu().getItem(0).getActionView().findViewById(R.id.nav_name))
                .getText().toString());
        assertTrue(drawer.getMenu().findItem(DrawerManager.NAV_BUTTON_SETTINGS) != null);
        assertTrue(drawer.getMenu().findItem(DrawerManager.NAV_BUTTON_ADD_PROFILE) != null);
    }

    @Test
    public void drawerRowsOpenTheirScreens() throws InterruptedException {
        MainActivity main = start();

        pick(main, DrawerManager.NAV_BUTTON_SETTINGS);
        assertTrue(screen(main) instanceof SettingsFragment);

        // Back leaves the settings screen before the next row is picked.
        main.onBackPressed();
        pick(main, DrawerManager.NAV_BUTTON_STORE);
        assertEquals(WebActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The store row only recorded an intent and MainActivity stayed in front, so no back press
        // is needed here.
        pick(main, DrawerManager.NAV_BUTTON_ADD_PROFILE);
        assertEquals(AddEditProfileActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
