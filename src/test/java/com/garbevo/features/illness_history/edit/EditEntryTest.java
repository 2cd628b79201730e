/*
 * Before each test, a profile gets two manual entries: a note two hours old and a rash symptom one
 * hour old. The main screen then starts, and the setup waits until both show as cards. openEditor
 * taps a card of the given type and builds EditEntryActivity from the intent the main screen
 * started for a result. Each test then saves or deletes through the editor and reads the entry
 * back from the data store by the id kept during setup.
 */
package com.garbevo.features.illness_history.edit;

import static com.garbevo.features.illness_history.HistoryUi.HOUR;
import static com.garbevo.features.illness_history.HistoryUi.dataStore;
import static com.garbevo.features.illness_history.HistoryUi.entryCards;
import static com.garbevo.features.illness_history.HistoryUi.profileAfterOnboarding;
import static com.garbevo.features.illness_history.HistoryUi.select;
import static com.garbevo.features.illness_history.HistoryUi.tapCard;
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
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.ReadingEntrySource;
import com.garbevo.features.illness_history.model.CardType;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.server_api.profile_v2.Gender;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tap on a timeline card opens the entry's editor; a changed note is saved, and a
 * deleted entry is no longer read back.
 */
@RunWith(RobolectricTestRunner.class)
public class EditEntryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set anew by timeline() before each test; JUnit creates a fresh instance for each test, so
     * nothing carries over between them.
     */
    private DataStore dataStore;
    private long noteId;
    private long symptomsId;
    private MainActivity main;

    @Before
    public void timeline() throws InterruptedException {
        long profileId = profileAfterOnboarding(app, "Ada", Gender.FEMALE);
        dataStore = dataStore(app);
        long now = System.currentTimeMillis();
        noteId = dataStore.createReadingEntry(ReadingEntry.builder().setProfileId(profileId).setNote("Tired")
                .setSource(ReadingEntrySource.MANUAL).setTimestamp(now - 2 * HOUR).build());
        symptomsId = dataStore.createReadingEntry(ReadingEntry.builder().setProfileId(profileId)
                .addSymptoms(Collections.singletonList(Symptom.RASH)).setSource(ReadingEntrySource.MANUAL)
                .setTimestamp(now - HOUR).build());
        main = startMain(app);
        // Two cards means both entries have loaded and can be tapped.
        until(() -> entryCards(main).size() == 2, 10000);
    }

    @Test
    public void aChangedNoteIsSaved() throws InterruptedException {
        EditEntryActivity edit = openEditor(CardType.NOTE);
        RecyclerView list = edit.findViewById(R.id.recycler);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 5000);
        // The note field is in the editor list's last row, and scrolling there binds that row's
        // holder so the field exists.
        int position = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        EditText note = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edit_entry_note);
        note.setText("Tired and hot");

        select(edit, R.id.save);
        until(edit::isFinishing, 5000);
        // Read back by id from the store, so the change is checked where it is saved rather than
        // on screen.
        assertEquals("Tired and hot", dataStore.getReadingEntry(noteId).getNote());
    }

    @Test
    public void aDeletedEntryIsGone() throws InterruptedException {
        EditEntryActivity edit = openEditor(CardType.SYMPTOMS);
        // The delete action is handled by the fragment in edit_entry_content, which shows its
        // confirm dialog in its own child fragment manager under the tag used below.
        until(() -> edit.getSupportFragmentManager().findFragmentById(R.id.edit_entry_content) != null, 5000);
        Fragment editor = edit.getSupportFragmentManager().findFragmentById(R.id.edit_entry_content);

        select(edit, R.id.delete);
        until(() -> editor.getChildFragmentManager().findFragmentByTag("delete_entry_dialog") != null, 5000);
        DialogFragment confirm = (DialogFragment) editor.getChildFragmentManager().findFragmentByTag("delete_entry_dialog");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Confirming the dialog closes the editor, so the store is read only after it is
        // finishing.
        until(edit::isFinishing, 5000);
        // marked for deletion, the entry is no longer read back
        assertNull(dataStore.getReadingEntry(symptomsId));
        // The other entry is still there, so the delete reached only the tapped card's entry.
        assertNotNull(dataStore.getReadingEntry(noteId));
    }

    private EditEntryActivity openEditor(CardType card) throws InterruptedException {
        tapCard(main, card);
        // The card starts the editor for a result; open builds the editor activity from that
        // recorded intent.
        until(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 5000);
        EditEntryActivity edit = open(shadowOf(main).getNextStartedActivityForResult(), EditEntryActivity.class);
        // The editor must still be open after it is built, so its menu actions can be used.
        assertTrue(!edit.isFinishing());
        return edit;
    }
}
