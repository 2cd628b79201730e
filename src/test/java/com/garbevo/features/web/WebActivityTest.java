/*
 * One Robolectric test goes from the launcher to the main screen, taps the default profile's
 * add-temperature action and then the shop button, and checks that the web screen it starts loads
 * the store page in its WebView. Each step idles the main looper, so clicks and activity starts
 * posted there are carried out before the next lookup.
 */
package com.garbevo.features.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.features.ble.BleUi;
import com.garbevo.features.deeplinks.LaunchActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * On a phone with Bluetooth LE and no thermometer yet, taking a temperature offers to buy one: the
 * store opens inside the app.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WebActivityTest {
    @Test
    public void theStoreOpensInTheApp() throws Exception {
        Application app = BleUi.startApp();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        // 400 ms of looper time lets the launcher start the next activity, and its intent then
        // builds the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.default_profile_add_temp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.setup_therm_shop).performClick();

        // The shop button starts an in-app activity. That activity is built here from the captured
        // intent so its page load can be read back from the WebView's shadow.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        WebActivity store = Robolectric.buildActivity(WebActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = store.findViewById(R.id.screen_webView_webView);
        assertEquals("https://www.dalsatra.com/store", shadowOf(page).getLastLoadedUrl());
    }
}
