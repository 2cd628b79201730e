/*
 * Drives LaunchActivity as a first run, starting it from the package's launch intent and checking
 * where it goes next. answerTerms is the path the first two tests share. It launches, catches the
 * terms screen started for a result, clicks one button on a TermsOfUseActivity built from that
 * intent, then hands the result back to the launcher. The accept test then polls for the
 * onboarding start, and the decline test checks that the launcher finishes. The third test marks
 * the terms as accepted and opens a link the launcher does not know.
 */
package com.garbevo.features.deeplinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.garbevo.R;
import com.garbevo.features.home.onboarding.OnboardingActivity;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.temrs_of_use.TermsOfUseActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The launcher on a first run: the terms come first; accepting goes on to onboarding, declining
 * ends the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The package's launch intent is used instead of an explicit one, so the launcher starts as it
     * would from the home screen. setup() runs it through create, start and resume.
     */
    private ActivityController<LaunchActivity> launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup();
    }

    /** Answers the terms screen by its button, and hands the result back as Android does. */
    private ActivityController<LaunchActivity> answerTerms(int button) {
        ActivityController<LaunchActivity> launcher = launch();
        // This takes the start out of the recorded queue. The request code 700 is what the
        // launcher's result handling is later matched against.
        IntentForResult terms = shadowOf(launcher.get()).getNextStartedActivityForResult();
        assertEquals(TermsOfUseActivity.class.getName(), terms.intent.getComponent().getClassName());
        assertEquals(700, terms.requestCode);

        // Robolectric only records started activities, so the terms screen is built here from the
        // captured intent and its button is clicked on that instance.
        Activity termsActivity = Robolectric.buildActivity(TermsOfUseActivity.class, terms.intent).setup().get();
        termsActivity.findViewById(button).performClick();
        assertTrue(termsActivity.isFinishing());

        // Pausing and stopping before receiveResult, then restarting and resuming after it,
        // follows the order in which a covered activity gets a result back.
        launcher.pause().stop();
        // Only the result code the clicked button set is passed on; no data intent goes with it.
        shadowOf(launcher.get()).receiveResult(terms.intent, shadowOf(termsActivity).getResultCode(), null);
        return launcher.restart().resume();
    }

    @Test
    public void acceptingTheTermsGoesOnToOnboarding() throws InterruptedException {
        ActivityController<LaunchActivity> launcher = answerTerms(R.id.terms_accept);
        assertTrue(AppSettings.getTouAccepted(app));

        // After a first acceptance the launcher waits up to 3 s for a deferred link.
        IntentForResult next = null;
        // Each round moves the main looper's clock 100 ms and sleeps 50 ms of real time so
        // background work can post back. The 3 s wait is covered after about 30 rounds, and the
        // cap is 100. If nothing starts, next stays null and the assertion below fails with an
        // exception.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            next = shadowOf(launcher.get()).getNextStartedActivityForResult();
        }
        assertEquals(OnboardingActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(800, next.requestCode);
    }

    @Test
    public void decliningTheTermsEndsTheApp() {
        ActivityController<LaunchActivity> launcher = answerTerms(R.id.terms_decline);
        assertFalse(AppSettings.getTouAccepted(app));
        assertTrue(launcher.get().isFinishing());
    }

    @Test
    public void anUnknownLinkOpensNothing() {
        // Acceptance is stored first, so the launcher skips the terms screen and reacts to the
        // link alone.
        AppSettings.setTouAccepted(app, true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("healthapp://app.health-vendor.example/nowhere"),
                app, LaunchActivity.class);
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, link).setup().get();
        // No recorded start, together with a launcher that is not finishing, means the unknown
        // path was ignored instead of routed or closed.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(launcher.isFinishing());
    }
}
