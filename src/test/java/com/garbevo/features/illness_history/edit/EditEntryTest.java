/*
 * Robolectric tests that give a freshly onboarded profile two manual readings, start the main
 * screen and drive the entry editor from its timeline cards. Most tests reach EditEntryActivity
 * through openEditor, which taps a card and builds the activity from the intent the main screen
 * started for a result. They then pick editor rows with row(), act with tap() and read the entries
 * back from the DataStore by the ids kept in setup. The reminder tests add a medication entry with
 * insertReminder, which needs the store to be a MedicationDataStore.
 */
package com.garbevo.features.illness_history.edit;

import static com.garbevo.features.illness_history.HistoryUi.HOUR;
import static com.garbevo.features.illness_history.HistoryUi.card;
import static com.garbevo.features.illness_history.HistoryUi.dataStore;
import static com.garbevo.features.illness_history.HistoryUi.entryCards;
import static com.garbevo.features.illness_history.HistoryUi.profileAfterOnboarding;
import static com.garbevo.features.illness_history.HistoryUi.select;
import static com.garbevo.features.illness_history.HistoryUi.tapCard;
import static com.garbevo.features.illness_history.edit.model.CardType.ADD_PROFILE;
import static com.garbevo.features.illness_history.edit.model.CardType.MEDICATION_REMINDER;
import static com.garbevo.features.illness_history.edit.model.CardType.PROFILE;
import static com.garbevo.features.illness_history.edit.model.CardType.SYMPTOM;
import static com.garbevo.features.user_profiles.ProfileUi.open;
import static com.garbevo.features.user_profiles.ProfileUi.startMain;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.data.DataStore;
import com.garbevo.data.MedicationDataStore;
import com.garbevo.data.entries.MedicationEntry;
import com.garbevo.data.entries.MedicationEntryType;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.features.illness_history.edit.model.EditEntryAdapter;
import com.garbevo.features.illness_history.edit.model.Item;
import com.garbevo.features.illness_history.model.CardType;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.features.user_profiles.AddEditProfileActivity;
import com.garbevo.server_api.profile_v2.Gender;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tap on a timeline card opens the entry's editor; a changed note is saved, and a
 * deleted entry is no longer read back; the editor's rows move the entry to another profile, add a
 * symptom, open the new-profile screen and the reminder dialog. The reminder screen of an existing
 * medication is that medication's editor.
 */
@RunWith(RobolectricTestRunner.class)
public class EditEntryTest {
    /**
     * Robolectric's application, passed to every helper that builds profiles, stores or
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Fetched after the first profile exists and used both to create the readings and to read them
     * back after save or delete.
     */
    private DataStore dataStore;
    private long profileId;
    /**
     * Ids returned by createReadingEntry; assertions look the entries up by them, so they must
     * match the cards the tests open.
     */
    private long noteId;
    private long symptomsId;
    private MainActivity main;

    @Before
    public void timeline() throws InterruptedException {
        profileId = profileAfterOnboarding(app, "Ada", Gender.FEMALE);
        dataStore = dataStore(app);
        // One instant for both timestamps: the note is at now minus 2 hours and the symptoms at
        // now minus 1 hour, so the symptoms reading is the newer one.
        long now = System.currentTimeMillis();
        noteId = dataStore.createReadingEntry(ReadingEntry.builder().setProfileId(profileId).setNote("Tired")
                .setSource(ReadingEntrySource.MANUAL).setTimestamp(now - 2 * HOUR).build());
        symptomsId = dataStore.createReadingEntry(ReadingEntry.builder().setProfileId(profileId)
                .addSymptoms(Collections.singletonList(Symptom.RASH)).setSource(ReadingEntrySource.MANUAL)
                .setTimestamp(now - HOUR).build());
        main = startMain(app);
        // Both readings must have become cards before a test taps one; the wait is for exactly
        // two.
        until(() -> entryCards(main).size() == 2, 10000);
    }

    @Test
    public void aChangedNoteIsSaved() throws InterruptedException {
        EditEntryActivity edit = openEditor(CardType.NOTE);
        RecyclerView list = edit.findViewById(R.id.recycler);
        // The editor's list gets its adapter and rows after the activity is built, so the test
        // waits for at least one row.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 5000);
        // The note field is taken to be in the last row; with 5 rows the position is 4.
        int position = list.getAdapter().getItemCount() - 1;
        // A RecyclerView binds only rows in view, and findViewHolderForAdapterPosition returns
        // null for an unbound one, hence the scroll and the wait.
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        EditText note = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edit_entry_note);
        note.setText("Tired and hot");

        select(edit, R.id.save);
        // Saving finishes the editor; the note is only checked after that, through the id of the
        // note reading.
        until(edit::isFinishing, 5000);
        assertEquals("Tired and hot", dataStore.getReadingEntry(noteId).getNote());
    }

    @Test
    public void aDeletedEntryIsGone() throws InterruptedException {
        EditEntryActivity edit = openEditor(CardType.SYMPTOMS);
        // The delete dialog is added to this fragment's child fragment manager, so the fragment
        // must exist before the delete action.
        until(() -> edit.getSupportFragmentManager().findFragmentById(R.id.edit_entry_content) != null, 5000);
        Fragment editor = edit.getSupportFragmentManager().findFragmentById(R.id.edit_entry_content);

        select(edit, R.id.delete);
        until(() -> editor.getChildFragmentManager().findFragmentByTag("delete_entry_dialog") != null, 5000);
        // The dialog is found by its tag, and its positive button confirms the delete.
        DialogFragment confirm = (DialogFragment) editor.getChildFragmentManager().findFragmentByTag("delete_entry_dialog");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        until(edit::isFinishing, 5000);
        // marked for deletion, the entry is no longer read back
        assertNull(dataStore.getReadingEntry(symptomsId));
        // The other reading must still be there: only the opened entry is removed.
        assertNotNull(dataStore.getReadingEntry(noteId));
    }

    @Test
    public void tappedRowsMoveTheEntryAndAddASymptom() throws InterruptedException {
        // A second profile created after the main screen started; its id picks the profile row
        // that moves the entry.
        long other = profileAfterOnboarding(app, "Ben", Gender.MALE);
        EditEntryActivity edit = openEditor(CardType.SYMPTOMS);
        RecyclerView list = edit.findViewById(R.id.recycler);
        // Symptom rows are matched by getWhat against the symptom's ordinal; COUGH is new to this
        // entry, which only had RASH.
        tap(row(list, item -> item.getCardType() == SYMPTOM && item.getWhat() == Symptom.COUGH.ordinal()));
        tap(row(list, item -> item.getCardType() == PROFILE && item.getProfile().getId() == other));

        select(edit, R.id.save);
        until(edit::isFinishing, 5000);
        ReadingEntry saved = dataStore.getReadingEntry(symptomsId);
        // Both changes from the taps must be in the saved entry: the new owner and the added
        // cough.
        assertEquals(other, saved.getProfileId());
        assertTrue(saved.getSymptomList().contains(Symptom.COUGH));
    }

    @Test
    public void addProfileOpensTheNewProfileScreen() throws InterruptedException {
        EditEntryActivity edit = openEditor(CardType.NOTE);
        // The launcher's start of the main screen is on the same list of started activities: drop it.
        while (shadowOf(edit).getNextStartedActivityForResult() != null) {
        }
        // The tap goes to the add-user view inside the ADD_PROFILE row, not to the row itself.
        tap(row(edit.findViewById(R.id.recycler), item -> item.getCardType() == ADD_PROFILE)
                .findViewById(R.id.edit_entry_add_user));

        until(() -> shadowOf(edit).peekNextStartedActivityForResult() != null, 5000);
        // The next started activity must be the new-profile screen.
        assertEquals(AddEditProfileActivity.class.getName(),
                shadowOf(edit).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aReminderRowOpensTheReminderDialog() throws InterruptedException {
        // The reminder starts three hours ahead, and a new main screen is started so its timeline
        // includes it: two readings plus the reminder make three cards.
        insertReminder();
        // Replaces the main screen from setup, which was started before the reminder existed.
        main = startMain(app);
        until(() -> entryCards(main).size() == 3, 10000);
        // The launcher's start of this screen is on the same list of started activities: drop it.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
        }
        // an upcoming reminder's card is edited through its edit action
        tap(card(main, CardType.MEDICAL_REMINDER).findViewById(R.id.item_illness_history_medication_action2));
        until(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 5000);
        EditEntryActivity edit = open(shadowOf(main).getNextStartedActivityForResult(), EditEntryActivity.class);
        tap(row(edit.findViewById(R.id.recycler), item -> item.getCardType() == MEDICATION_REMINDER)
                .findViewById(R.id.edit_medication_reminder));
        Fragment editor = edit.getSupportFragmentManager().findFragmentById(R.id.edit_entry_content);
        // Waiting for the reminder dialog's tag in the editor fragment's child fragment manager is
        // this test's only check.
        until(() -> editor.getChildFragmentManager().findFragmentByTag("reminder_dialog") != null, 5000);
    }

    @Test
    public void theReminderScreenOfAnExistingMedicationIsItsEditor() {
        // The main screen from setup is used as it is; the timeline is not reloaded, since only
        // the started intent is checked.
        long reminderId = insertReminder();
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
        }
        // Asks the main screen for the reminder screen of this reminder and profile.
        main.showMedicationReminderScreen(reminderId, profileId);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(EditEntryActivity.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing extra fail against the inserted id.
        assertEquals(reminderId, started.getLongExtra(EditEntryActivity.EXTRA_ENTRY_ID, -1));
    }

    /**
     * Stores a reminder named by its type's enum name, starting three hours from now with at most
     * one repeat, and returns the id the store assigns.
     */
    private long insertReminder() {
        MedicationEntry reminder = new MedicationEntry();
        reminder.setType(MedicationEntryType.REMINDER.name());
        reminder.setName("Amoxicillin");
        reminder.setProfileId(profileId);
        reminder.setStartTimestamp(System.currentTimeMillis() + 3 * HOUR);
        reminder.setMaxRepeatCount(1);
        return ((MedicationDataStore) dataStore).insertMedicationEntry(reminder);
    }

    /** The row of the editor's list whose item passes the test, scrolled into view. */
    private static View row(RecyclerView list, Predicate<Item> test) throws InterruptedException {
        // Rows come from the adapter's data list, so the list must be filled before it is scanned.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 5000);
        List<Item> items = ((EditEntryAdapter) list.getAdapter()).getData();
        int position = 0;
        // Linear scan for the first matching item; if none matches, items.get runs past the end
        // and throws IndexOutOfBoundsException.
        while (!test.test(items.get(position))) {
            position++;
        }
        // A final copy of the position for the lambdas below.
        final int at = position;
        list.scrollToPosition(at);
        until(() -> list.findViewHolderForAdapterPosition(at) != null, 5000);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    /** A tap, then the main looper runs what it posted (a bound click is taken again only then). */
    private static void tap(View view) {
        // performClick on a view, followed by running the main looper's pending work so the
        // click's effects happen before the test goes on.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditEntryActivity openEditor(CardType card) throws InterruptedException {
        // tapCard finds the card of that type on the main screen and taps it.
        tapCard(main, card);
        until(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 5000);
        // open turns the started intent into a running EditEntryActivity.
        EditEntryActivity edit = open(shadowOf(main).getNextStartedActivityForResult(), EditEntryActivity.class);
        // A finishing editor right after opening would mean it refused the intent.
        assertTrue(!edit.isFinishing());
        return edit;
    }
}
