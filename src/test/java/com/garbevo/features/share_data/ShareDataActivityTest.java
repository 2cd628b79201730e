/*
 * Opens the share-data screen through a deep link whose last path segment, after /request/, names
 * the requester. LaunchActivity is built with the dispatcher's intent, and the activity it starts
 * is built as the ShareDataActivity under test. The screen shows a DialogFragment tagged with
 * ShareDialog's simple name. Tapping allow must finish the screen with RESULT_OK and the requester
 * in EXTRA_REQUEST, while tapping deny must finish it with RESULT_CANCELED.
 */
package com.garbevo.features.share_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.features.deeplinks.DeeplinkDispatcher;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.settings.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A /request/{data} link asks the user; the answer is the screen's result.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDataActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Marks terms and onboarding as done before launching, appends the requester as the link's
     * last path segment, and builds the screen from the launcher's recorded intent.
     */
    private ShareDataActivity request(String requester) {
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, DeeplinkDispatcher.intentForDeeplink(app,
                Uri.parse("healthapp://app.health-vendor.example/request/" + requester))).setup().get();
        ShareDataActivity screen = Robolectric.buildActivity(ShareDataActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Idles the main looper so the dialog fragment has been added before it is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static DialogFragment dialog(ShareDataActivity screen) {
        // The tag is ShareDialog's simple name; if no fragment has that tag the lookup gives null
        // and the caller's getDialog call fails.
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(ShareDialog.class.getSimpleName());
    }

    @Test
    public void anAllowedRequestIsAnsweredYes() {
        ShareDataActivity screen = request("DrSmith");
        TextView title = dialog(screen).getDialog().findViewById(R.id.title);
        // The title formats the requester from the link into the request-title string.
        assertEquals(app.getString(R.string.share_data_request_title, "DrSmith"), title.getText().toString());

        dialog(screen).getDialog().findViewById(R.id.allow).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The requester taken from the link must come back unchanged in the result intent's
        // EXTRA_REQUEST.
        assertEquals("DrSmith", shadowOf(screen).getResultIntent().getStringExtra(ShareDataActivity.EXTRA_REQUEST));
    }

    @Test
    public void aDeniedRequestIsAnsweredNo() {
        ShareDataActivity screen = request("DrSmith");

        dialog(screen).getDialog().findViewById(R.id.deny).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        // On denial only the result code is checked; the result intent is not inspected.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
