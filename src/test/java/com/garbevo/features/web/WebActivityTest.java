package com.garbevo.features.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.garbevo.R;
import com.garbevo.activities.main.DrawerManager;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.server_api.profile_v2.Gender;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The drawer's Store row opens the thermometer store inside the app.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theStoreOpensInTheApp() {
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        GarbevoApplication.get(app).graph().dataStore()
                .createProfile("Ada", 1262304000000L, Gender.FEMALE, null, SyncState.SEND);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();

        for (int i = 0; i < main.getToolbar().getChildCount(); i++) {
            if (main.getToolbar().getChildAt(i) instanceof ImageButton) {
                main.getToolbar().getChildAt(i).performClick();
            }
        }
        ((NavigationView) main.findViewById(R.id.left_drawer)).getMenu()
                .performIdentifierAction(DrawerManager.NAV_BUTTON_STORE, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        WebActivity store = Robolectric.buildActivity(WebActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = store.findViewById(R.id.screen_webView_webView);
        assertEquals("https://www.dalsatra.com/store", shadowOf(page).getLastLoadedUrl());
    }
}
