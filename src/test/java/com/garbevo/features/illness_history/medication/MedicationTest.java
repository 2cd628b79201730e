/*
 * Exercises medications from the profile home against a fake backend that serves one dosing guide:
 * ibuprofen in mL for 24 to 35 months and 24 to 35 lbs, at a dose of 5. One test matches the
 * profile's weight to that guide, takes the suggested dose and logs it. The other sets a reminder,
 * fires its alarm by hand and answers the posted notification. It then cancels the alarm as a
 * reboot would and checks that the boot broadcast sets it again. Each test starts from a freshly
 * onboarded profile on the main screen.
 */
package com.garbevo.features.illness_history.medication;

import static com.garbevo.features.illness_history.HistoryUi.dataStore;
import static com.garbevo.features.illness_history.HistoryUi.profileAfterOnboarding;
import static com.garbevo.features.illness_history.HistoryUi.select;
import static com.garbevo.features.user_profiles.ProfileUi.open;
import static com.garbevo.features.user_profiles.ProfileUi.startMain;
import static com.garbevo.features.user_profiles.ProfileUi.type;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.data.entries.MedicationEntry;
import com.garbevo.data.entries.MedicationEntryType;
import com.garbevo.data.entries.MedicationReminderReply;
import com.garbevo.features.illness_history.new_event.AddHealthEventActivity;
import com.garbevo.server_api.profile_v2.Gender;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * A medication logged with the dose the dosing guide gives for the profile's age
 * and weight; a reminder whose alarm posts a notification, whose reply is stored, and which a
 * reboot sets again.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicationTest {
    /**
     * Started once for the class with the dosing guide; the app finds it through the backend url
     * property.
     */
    private static BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private long profileId;
    private MedicationDataStore medications;
    private MainActivity main;

    @BeforeClass
    public static void dosingGuide() throws Exception {
        BackendState state = new BackendState();
        state.add("medication_dosing", JsonParser.parseString("{\"name\": \"Ibuprofen\", \"unit\": \"mL\", \"ageRanges\": ["
                + "{\"minMonths\": 24, \"maxMonths\": 35, \"label\": \"2-3 years\", \"frequency\": \"every 6 hours\","
                + " \"weightRanges\": [{\"minPounds\": 24, \"maxPounds\": 35, \"label\": \"24-35 lbs\", \"dosage\": 5,"
                + " \"frequency\": \"every 6 hours\"}]}]}").getAsJsonObject());
        server = BackendServer.start(state);
        System.setProperty("garbevo.backend.url", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before the server stops, so no later class picks up the address of a stopped
        // server.
        System.clearProperty("garbevo.backend.url");
        server.stop();
    }

    @Before
    public void profileHome() throws InterruptedException {
        profileId = profileAfterOnboarding(app, "Ada", Gender.FEMALE);
        // The same data store object, cast to its medication interface for the checks below.
        medications = (MedicationDataStore) dataStore(app);
        main = startMain(app);
    }

    @Test
    public void aDoseFromAgeAndWeightIsLogged() throws InterruptedException {
        // This range equals the guide's only weight range, so the dose lookup has a match.
        dataStore(app).insertProfileWeightRange(profileId, 24f, 35f);
        AddHealthEventActivity add = openMedication();
        type(add.findViewById(R.id.medication_entry_name), "Ibuprofen");
        View findDose = add.findViewById(R.id.medication_entry_find_dose);
        // The find-dose button shows up only after the name is typed, and not at once, hence the
        // wait.
        until(() -> findDose.getVisibility() == View.VISIBLE, 10000);

        findDose.performClick();
        // The dose step replaces the entry form in the content container; its save item is enabled
        // once a dose is picked.
        until(() -> add.getSupportFragmentManager().findFragmentById(R.id.add_health_event_content)
                instanceof AddEditMedicationDosageFragment && saveEnabled(add), 10000);
        // This first save returns to the entry form with the guide's dose, 5, in the dose field;
        // the second save below logs the entry.
        select(add, R.id.save);
        until(() -> add.findViewById(R.id.dose_input) != null
                && "5".equals(((EditText) add.findViewById(R.id.dose_input)).getText().toString()), 10000);

        select(add, R.id.save);
        until(add::isFinishing, 10000);
        List<MedicationEntry> logged = medications.getMedicationEntriesForProfiles(profileId);
        assertEquals(1, logged.size());
        assertEquals(MedicationEntryType.LOG, logged.get(0).getEntryType());
        // The stored dose matches the guide's entry: 5, in its unit mL.
        assertEquals(5f, medications.getDosage(logged.get(0).getId()).getDosage(), 0.001f);
        assertEquals("mL", medications.getDosage(logged.get(0).getId()).getUnit());
    }

    @Test
    public void aReminderFiresItsReplyIsStoredAndARebootSetsItAgain() throws Exception {
        AddHealthEventActivity add = openMedication();
        type(add.findViewById(R.id.medication_entry_name), "Amoxicillin");
        add.findViewById(R.id.reminder_edit).performClick();
        // The reminder dialog is a child of the current step, not of the activity, so it is looked
        // up among the step's child fragments.
        Fragment step = add.getSupportFragmentManager().findFragmentById(R.id.add_health_event_content);
        until(() -> reminderDialog(step) != null && reminderDialog(step).getView() != null, 5000);
        reminderDialog(step).getView().findViewById(R.id.reminder_update).performClick();
        until(() -> saveEnabled(add), 5000);
        select(add, R.id.save);
        until(add::isFinishing, 10000);

        // Only a REMINDER entry counts; if several were stored, the last one found is used.
        MedicationEntry reminder = null;
        for (MedicationEntry entry : medications.getMedicationEntriesForProfiles(profileId)) {
            if (entry.getEntryType() == MedicationEntryType.REMINDER) {
                reminder = entry;
            }
        }
        assertNotNull(reminder);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // The first alarm falls exactly at the reminder's start time.
        assertEquals(reminder.getStartTimestamp(), alarm.triggerAtTime);

        // the alarm goes off: a reminder with "took" and "didn't take" is posted
        app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Amoxicillin", shadowOf(posted).getContentTitle().toString());

        // The first action is the "took" answer; its reply is stored under the reminder id and
        // that occurrence's start time.
        posted.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        MedicationReminderReply reply = medications.getReply(reminder.getId(), reminder.getStartTimestamp());
        assertTrue(reply.didTake());

        // after a reboot the alarms are gone until the boot broadcast sets them again
        alarms.cancel(alarm.operation);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        // The alarm is set again for the same start time as before the reboot.
        assertEquals(reminder.getStartTimestamp(), shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime);
    }

    private AddHealthEventActivity openMedication() throws InterruptedException {
        main.findViewById(R.id.default_profile_add_meds).performClick();
        // Adding medication starts the add screen for a result; the test waits for that request
        // and builds the activity from it.
        until(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 5000);
        return open(shadowOf(main).getNextStartedActivityForResult(), AddHealthEventActivity.class);
    }

    private static DialogFragment reminderDialog(Fragment step) {
        // Null until the dialog fragment is attached to the step.
        for (Fragment fragment : step.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ReminderDialog) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    private static boolean saveEnabled(AddHealthEventActivity add) {
        // Save counts as disabled while the toolbar menu has no save item yet.
        MenuItem save = add.getToolbar().getMenu().findItem(R.id.save);
        return save != null && save.isEnabled();
    }
}
