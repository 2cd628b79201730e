/*
 * Reaches EmailCaptureActivity the way a user would. LaunchActivity is built with the intent
 * DeeplinkDispatcher makes for the /emailcapture link, and the activity it started is then built
 * from that intent. type fills both fields and lets a second of main-looper time pass. The tests
 * then read the submit button's enabled state and the email field's error.
 */
package com.garbevo.features.email_capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.garbevo.R;
import com.garbevo.features.deeplinks.DeeplinkDispatcher;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.settings.AppSettings;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The /emailcapture link: submit is offered for a name with a valid email, and not for an empty one.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailCaptureActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private EmailCaptureActivity capture;

    @Before
    public void openedByItsLink() {
        // Both flags are set so the launcher shows neither terms nor onboarding and goes straight
        // to the link.
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, DeeplinkDispatcher.intentForDeeplink(app,
                Uri.parse("healthapp://app.health-vendor.example/emailcapture"))).setup().get();
        // The launcher's start is only recorded, so the capture screen is built from the recorded
        // intent.
        capture = Robolectric.buildActivity(EmailCaptureActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    private void type(String name, String email) {
        ((EditText) capture.findViewById(R.id.email_capture__name_field)).setText(name);
        ((EditText) capture.findViewById(R.id.email_capture__email_field)).setText(email);
        // Advancing the clock 1 s runs any checks the field changes posted to the main looper with
        // a delay of up to that long, before the assertions read the form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aValidEmailIsSent() {
        type("Ada Lovelace", "ada@example.com");
        assertTrue(capture.findViewById(R.id.submit_button).isEnabled());

        capture.findViewById(R.id.submit_button).performClick();
        // idle runs what the click posted. A finishing activity shows the submit went through.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(capture.isFinishing());
    }

    @Test
    public void anEmptyEmailIsRefused() {
        type("Ada Lovelace", "");
        assertFalse(capture.findViewById(R.id.submit_button).isEnabled());
        // getError returns a CharSequence, so it is turned into a String to compare with the
        // resource text.
        assertEquals(app.getString(R.string.group_enter_valid_email),
                ((TextInputLayout) capture.findViewById(R.id.email_capture__email_input_layout)).getError().toString());
    }
}
