/*
 * Drives the email capture screen through a deeplink and checks that tapping its details link
 * starts a view intent for the help desk address. The launcher is built from DeeplinkDispatcher's
 * intent for the emailcapture link. The activity the launcher starts next is built as the capture
 * screen, and the result of the click is read from the capture screen's queue of started
 * activities.
 */
package com.garbevo.features.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.garbevo.R;
import com.garbevo.features.deeplinks.DeeplinkDispatcher;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.email_capture.EmailCaptureActivity;
import com.garbevo.features.settings.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A help article link (here the email capture screen's "see details") opens the help desk.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportSDKImplTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aHelpArticleOpensTheHelpDesk() {
        // Both flags are written before LaunchActivity is set up, so they are already stored when
        // the launcher handles the deeplink.
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, DeeplinkDispatcher.intentForDeeplink(app,
                Uri.parse("healthapp://app.health-vendor.example/emailcapture"))).setup().get();
        // This takes the first activity the launcher started, and the test relies on that being
        // the capture screen.
        EmailCaptureActivity capture = Robolectric.buildActivity(EmailCaptureActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();

        capture.findViewById(R.id.email_capture__see_details).performClick();
        // Runs the work the click posted to the main looper, so that the help intent has been
        // started before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent help = shadowOf(capture).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https://helpdesk.example", help.getDataString());
    }
}
