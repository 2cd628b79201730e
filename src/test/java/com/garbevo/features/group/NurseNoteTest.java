/*
 * Drives one nurse account through a note's whole lifecycle against a BackendServer that servers()
 * seeds once per class with one school and one account. The app is pointed at that server through
 * the garbevo.backend.url system property. The test joins the group, logs in and reaches
 * PostNurseNoteActivity three times from the group's feed. Each step is checked both by the
 * activity's result code and by reading the server's stored messages. The note id read after
 * composing ties the edit and delete checks to the same stored message, so the three steps only
 * work in this order.
 */
package com.garbevo.features.group;

import static com.garbevo.features.group.GroupUi.idle;
import static com.garbevo.features.group.GroupUi.row;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garbevo.R;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.features.group.details.nurse_note.PostNurseNoteActivity;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The school's nurse, joined through the drawer's search and logged in through the
 * nurse-login link, opens her group from the drawer and composes a note for every grade from the
 * feed's card, under her name, then edits it and deletes it through the note's card.
 */
@RunWith(RobolectricTestRunner.class)
public class NurseNoteTest {
    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws IOException {
        BackendState state = new BackendState();
        GroupUi.addSchool(state, "Lincoln School", "FLUENCY_LIMITED");
        state.addAccount("nurse@example.com", "s3cret", "Joy");
        backend = BackendServer.start(state);
        // Set before any screen starts, so the whole test runs against this server; the property
        // stays set in the JVM until another class overwrites it.
        System.setProperty("garbevo.backend.url", backend.url());
    }

    @AfterClass
    public static void stopServers() {
        backend.stop();
    }

    @Test
    public void aNurseComposesEditsAndDeletesANote() throws InterruptedException {
        GroupUi.phoneIn(app, 39.78, -89.64);
        GroupUi.close(GroupUi.joinAsNurse(GroupUi.findGroups(), "Lincoln School", "nurse@example.com"));
        assertTrue(GroupUi.login("nurse@example.com", "s3cret"));

        PostNurseNoteActivity compose = GroupUi.tapCard(GroupUi.groupFromDrawer("Lincoln School"), "Write a nurse note", PostNurseNoteActivity.class);
        write(compose, "Lice found in Grade 3");
        // The compose screen closes itself once the save is done, so the result code and the
        // stored message are checked only after it is finishing.
        until(compose::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(compose).getResultCode());
        // get(0) relies on the compose step having produced the first nurse note in the shared
        // server state.
        List<JsonObject> notes = backend.state().where("messages", "message_type", "nurse_note");
        assertEquals("Lice found in Grade 3", notes.get(0).get("text").getAsString());
        assertTrue(notes.get(0).get("sender").getAsString().contains("Joy"));
        // The note was composed for every grade, and this seeded school turns that choice into
        // exactly two tags on the stored message.
        assertEquals(2, notes.get(0).getAsJsonArray("tags").size());
        // Kept so the edit and delete steps look up this same message by id, not by type.
        String noteId = notes.get(0).get("id").getAsString();

        // With a note in place, the feed offers an edit card instead of the compose card, and that
        // card opens the same activity.
        PostNurseNoteActivity edit = GroupUi.tapCard(GroupUi.groupFromDrawer("Lincoln School"), "Edit the note", PostNurseNoteActivity.class);
        write(edit, "Lice found in Grade 3, please check your child");
        until(edit::isFinishing, 10000);
        // Same id with new text, so the edit changed the stored message in place rather than
        // adding another one.
        assertEquals("Lice found in Grade 3, please check your child", backend.state().get("messages", noteId).get("text").getAsString());

        // Delete is reached through the same edit card; it is a row in the screen's list, not a
        // menu item, so the test waits for that row to be bound before clicking it.
        PostNurseNoteActivity delete = GroupUi.tapCard(GroupUi.groupFromDrawer("Lincoln School"), "Edit the note", PostNurseNoteActivity.class);
        RecyclerView items = delete.findViewById(R.id.recycler);
        until(() -> GroupUi.rowWithText(items, "Nurse note delete") != null, 10000);
        GroupUi.rowWithText(items, "Nurse note delete").performClick();
        until(delete::isFinishing, 10000);
        assertEquals(PostNurseNoteActivity.RESULT_DELETED, shadowOf(delete).getResultCode());
        // The server's get returns null once the message has been removed from its state.
        assertNull(backend.state().get("messages", noteId));
    }

    /** Replaces the note's text and saves it. */
    private static void write(PostNurseNoteActivity screen, String text) throws InterruptedException {
        RecyclerView items = screen.findViewById(R.id.recycler);
        // The list binds its rows after the screen starts, so the test waits until the row with
        // the text-size control exists.
        until(() -> row(items, R.id.text_size) != null, 10000);
        // The text field is found under the parent of the text-size row, so the field and that
        // control must share one row layout.
        EditText field = (EditText) ((android.view.View) row(items, R.id.text_size).getParent()).findViewById(R.id.text);
        // Cleared first so the typed text replaces the note's old text instead of adding to it.
        field.setText("");
        GroupUi.typeKeys(field, text);
        // Runs pending UI work so the typed text is in place before save is clicked.
        idle();
        shadowOf(screen).clickMenuItem(R.id.menu_save);
    }
}
