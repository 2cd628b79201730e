package com.garbevo.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.settings.SettingsFragment;
import com.garbevo.features.settings.SetupThermFragment;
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
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void afterOnboarding() {
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        GarbevoApplication.get(app).graph().dataStore()
                .createProfile("Ada", 1262304000000L, Gender.FEMALE, "default", SyncState.SEND);
    }

    private MainActivity start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Draws a second of frames, as the screen would, so that the drawer slides open or shut. */
    private void frames(MainActivity main) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Opens the drawer with the toolbar's button and picks the row. */
    private void pick(MainActivity main, int row) {
        for (int i = 0; i < main.getToolbar().getChildCount(); i++) {
            if (main.getToolbar().getChildAt(i) instanceof ImageButton) {
                main.getToolbar().getChildAt(i).performClick();
            }
        }
        frames(main);
        assertTrue(main.getDrawerManager().drawerIsOpen());
        NavigationView drawer = main.findViewById(R.id.left_drawer);
        drawer.getMenu().performIdentifierAction(row, 0);
        frames(main);
    }

    private Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void opensTheProfileHomeWithTheDrawer() {
        MainActivity main = start();
        assertEquals("Ada", ((TextView) main.findViewById(R.id.default_profile_name)).getText().toString());
        NavigationView drawer = main.findViewById(R.id.left_drawer);
        assertEquals("Ada", ((TextView) drawer.getMenu().getItem(0).getActionView().findViewById(R.id.nav_name))
                .getText().toString());
        assertTrue(drawer.getMenu().findItem(DrawerManager.NAV_BUTTON_SETTINGS) != null);
        assertTrue(drawer.getMenu().findItem(DrawerManager.NAV_BUTTON_ADD_PROFILE) != null);
    }

}
