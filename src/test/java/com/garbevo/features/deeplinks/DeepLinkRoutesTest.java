/*
 * Fires each route as LaunchActivity started with DeeplinkDispatcher.intentForDeeplink. The follow
 * method walks the chain of started intents: the launcher, then an optional
 * DeeplinkHandlerActivity hop, then MainActivity, which it builds and returns. The screen method
 * reads the fragment in the main content frame. The started method reads what MainActivity starts
 * next, by class name, or by data string for an intent without a component. Two routes are checked
 * at the launcher alone, because it starts their screens directly.
 */
package com.garbevo.features.deeplinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.ble.BleDeviceSettingsFragment;
import com.garbevo.features.email_capture.EmailCaptureActivity;
import com.garbevo.features.group.auth.LoginActivity;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.settings.SettingsFragment;
import com.garbevo.features.settings.SetupThermFragment;
import com.garbevo.features.share_data.ShareDataActivity;
import com.garbevo.features.urgent_care.CareCenterActivity;
import com.garbevo.features.web.WebActivity;
import com.garbevo.server_api.profile_v2.Gender;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each route of the registry, fired as the app fires its own links (through the launcher), reaches
 * its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRoutesTest {
    /**
     * The base of the app's own link scheme, used for routes that have no helper in
     * DeeplinkDispatcher.
     */
    private static final String HOST = "healthapp://app.health-vendor.example";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set before each test in afterOnboarding and used by the profile and take-temperature links.
     */
    private long profileId;

    @Before
    public void afterOnboarding() {
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        profileId = GarbevoApplication.get(app).graph().dataStore()
                .createProfile("Ada", 1262304000000L, Gender.FEMALE, "default", SyncState.SEND);
    }

    /** Follows the link through the launcher (and the forwarding hop) to the activity it opens. */
    private Activity follow(Uri link) {
        // The setup call runs the launcher through resume, so it has started its next screen by
        // the time the queue is read.
        Activity activity = Robolectric.buildActivity(LaunchActivity.class,
                DeeplinkDispatcher.intentForDeeplink(app, link)).setup().get();
        // getComponent is called on this intent, so an intent without a component fails the test
        // with an exception.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Some routes go through DeeplinkHandlerActivity first, and that activity's own next start
        // is then followed.
        if (next.getComponent().getClassName().equals(DeeplinkHandlerActivity.class.getName())) {
            activity = Robolectric.buildActivity(DeeplinkHandlerActivity.class, next).setup().get();
            next = shadowOf(activity).getNextStartedActivity();
        }
        // Every route passed to follow must end at MainActivity.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is built with the forwarded intent, so its routing runs during setup.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private Fragment screen(Uri link) {
        // Only for routes that end at the main screen, since the result of follow is cast to
        // MainActivity.
        MainActivity main = (MainActivity) follow(link);
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private String started(Uri link) {
        Intent next = shadowOf(follow(link)).getNextStartedActivity();
        // An intent without a component, such as one that views a web page, is reported by its
        // data string.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    @Test
    public void mainScreenRoutes() {
        // The profile link with a null second argument opens main on Ada's profile, which shows
        // her name.
        MainActivity main = (MainActivity) follow(DeeplinkDispatcher.getProfileDeeplink(profileId, null));
        assertEquals("Ada", ((TextView) main.findViewById(R.id.default_profile_name)).getText().toString());
        // The take-temperature link with the profile id appended as a last path segment also lands
        // on Ada.
        main = (MainActivity) follow(DeeplinkDispatcher.getTakeTempDeeplink().buildUpon()
                .appendPath(String.valueOf(profileId)).build());
        assertEquals("Ada", ((TextView) main.findViewById(R.id.default_profile_name)).getText().toString());

        assertTrue(screen(DeeplinkDispatcher.settingsDeeplink()) instanceof SettingsFragment);
        assertTrue(screen(DeeplinkDispatcher.setupThermometerLink()) instanceof SetupThermFragment);
        assertTrue(screen(DeeplinkDispatcher.stickThermometerSettingsLink()) instanceof BleDeviceSettingsFragment);
        // For this route the only check is the assertion inside follow that it reaches
        // MainActivity.
        follow(DeeplinkDispatcher.getAetnaOnboardCompleteDeeplink());
    }

    @Test
    public void routesToOtherScreens() {
        // Main starts an intent without a component for this link, so the page address is what
        // gets compared.
        assertEquals("https://helpdesk.example", started(DeeplinkDispatcher.getSupportDeeplink()));
        assertEquals(LoginActivity.class.getName(), started(DeeplinkDispatcher.getLoginLink()));
        assertEquals(CareCenterActivity.class.getName(), started(Uri.parse(HOST + "/urgentcare")));
        // The url parameter is percent-encoded, as a query value must be.
        assertEquals(WebActivity.class.getName(),
                started(Uri.parse(HOST + "/web?inapp=true&url=https%3A%2F%2Fpage.example")));

        // These two paths are checked at the launcher itself, with no MainActivity step.
        for (Class<?> target : new Class<?>[] {EmailCaptureActivity.class, ShareDataActivity.class}) {
            // Email capture uses a fixed path, and share data is reached through a path under
            // /request/.
            String path = target == EmailCaptureActivity.class ? "/emailcapture" : "/request/abc";
            Activity launcher = Robolectric.buildActivity(LaunchActivity.class,
                    DeeplinkDispatcher.intentForDeeplink(app, Uri.parse(HOST + path))).setup().get();
            assertEquals(target.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
