/*
 * Drives the fever triage wizard for a profile with a no-fever oral reading, from two symptoms to
 * the care recommendation, then taps its four-hour reminder. The reminder starts an app link
 * carrying the profile's server id. follow runs that link through the launcher activities, and the
 * alarm it leads to is checked for its time and its stored row. The alarm is then fired, and its
 * notification is followed the same way to the main screen. A class-wide fake backend, whose
 * address is passed on through a system property, serves the app's calls.
 */
package com.garbevo.features.illness_history.fever_triage;

import static com.garbevo.features.illness_history.HistoryUi.HOUR;
import static com.garbevo.features.illness_history.HistoryUi.dataStore;
import static com.garbevo.features.illness_history.fever_triage.WizardUi.open;
import static com.garbevo.features.illness_history.fever_triage.WizardUi.profile;
import static com.garbevo.features.illness_history.fever_triage.WizardUi.reading;
import static com.garbevo.features.illness_history.fever_triage.WizardUi.tap;
import static com.garbevo.features.illness_history.fever_triage.WizardUi.waitFor;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.data.RemindersDataStore;
import com.garbevo.features.deeplinks.DeeplinkHandlerActivity;
import com.garbevo.features.deeplinks.LaunchActivity;
import com.garbevo.features.fever_guidance.Fever;
import com.garbevo.features.illness_history.fever_triage.model.FragmentType;
import com.garbevo.features.symtoms.Symptom;

import java.io.IOException;
import java.time.Duration;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * Without a fever the care recommendation offers to check the temperature again; taking
 * it sets an alarm that many hours ahead, and the alarm's notification opens the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class TempReminderTest {
    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void careServer() throws IOException {
        backend = BackendServer.start(new BackendState());
        // The app reads the backend address from this property, so it is set before any activity
        // is built.
        System.setProperty("garbevo.backend.url", backend.url());
    }

    @AfterClass
    public static void stopCareServer() {
        backend.stop();
    }

    @Test
    public void aReminderInFourHoursRingsAndItsNotificationOpensTheProfile() throws InterruptedException {
        // A fresh id for each run, so the link path asserted below can only match this profile.
        String serverId = UUID.randomUUID().toString();
        long profileId = profile(app, serverId);
        // The wizard starts on the full symptom list. The test expects cough, sore throat and next
        // to lead to the care recommendation offering the reminder.
        FeverTriageWizardActivity wizard = open(app, profileId, reading(app, profileId, Fever.NoFever),
                FragmentType.FULL_SYMPTOM_LIST_W11);
        tap(wizard, Symptom.COUGH.getDisplayName());
        tap(wizard, Symptom.SORE_THROAT.getDisplayName());
        tap(wizard, app.getString(R.string.fever_triage_w10_button_next));
        waitFor(wizard, FragmentType.CARE_RECOMMENDATION_W20, "Remind me in 4 hours");

        tap(wizard, "Remind me in 4 hours");
        // The reminder button does not set the alarm itself; it starts an app link whose path
        // names the profile by its server id.
        Intent link = shadowOf(wizard).getNextStartedActivity();
        assertEquals("/profile/" + serverId + "/addTempReminder", link.getData().getPath());
        // Taken after the tap, so the real trigger time can only be later by the time the link
        // hops take; the one-minute tolerance below covers that.
        long setAt = System.currentTimeMillis();
        follow(link);

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Waits because the alarm is set by the screens the link opens, not at once.
        until(() -> shadowOf(alarms).peekNextScheduledAlarm() != null, 10000);
        ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // With setAt at t, the alarm must fall within 60 000 ms of t plus four hours.
        assertEquals(setAt + 4 * HOUR, alarm.getTriggerAtMs(), 60_000);
        assertEquals(1, ((RemindersDataStore) dataStore(app)).getReminders(profileId).size());

        shadowOf(alarms).fireAlarm(alarm);
        // Half a second of main-looper time lets the fired alarm post its notification before it
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The notification's tap intent is an app link too, so it takes the same launcher hops.
        MainActivity main = follow(shadowOf(notification.contentIntent).getSavedIntent());
        // Ada is the name WizardUi.profile stores, so the main screen opened on the reminder's own
        // profile.
        assertEquals("Ada", ((TextView) main.findViewById(R.id.default_profile_name)).getText().toString());
    }

    /** Follows an app link through the launcher (and the forwarding hop) to the main screen. */
    private static MainActivity follow(Intent link) {
        // Every app link must target the launcher; a link aimed elsewhere fails here.
        assertTrue(link.getComponent().getClassName().equals(LaunchActivity.class.getName()));
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, link).setup().get();
        // The launcher either starts the main screen itself or hands the link to the deeplink
        // handler, which starts it; both paths end at the check below.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(DeeplinkHandlerActivity.class.getName())) {
            next = shadowOf(Robolectric.buildActivity(DeeplinkHandlerActivity.class, next).setup().get())
                    .getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
