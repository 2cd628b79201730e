/*
 * Seeds one school with two messages an hour apart and starts a BackendServer for the class. The
 * single test joins the school and opens the full message list from the feed. It enters flag mode
 * from the menu, reports one message through the report dialog, then posts a new message from the
 * feed. Each change is checked in the server's records. GroupUi.idle after the menu and flag
 * clicks lets the list rebind and the dialog attach before the next lookup.
 */
package com.garbevo.features.group;

import static com.garbevo.features.group.GroupUi.idle;
import static com.garbevo.features.group.GroupUi.row;
import static com.garbevo.features.group.GroupUi.started;
import static com.garbevo.features.group.GroupUi.textInList;
import static com.garbevo.features.user_profiles.ProfileUi.type;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garbevo.R;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.features.group.details.GroupDetailsActivity;
import com.garbevo.features.group.details.GroupMessagesActivity;
import com.garbevo.features.group.details.PostMessageActivity;
import com.garbevo.utils.Installation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From the group's feed a parent reads all messages, reports one as inappropriate, and
 * posts a new one; each reaches the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMessagesTest {
    private static BackendServer backend;
    private static String schoolId;
    /**
     * The id of the message to be reported, kept so its record can be read back from the server
     * state.
     */
    private static String coatsId;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws IOException {
        BackendState state = new BackendState();
        schoolId = GroupUi.addSchool(state, "Lincoln School", "FLUENCY_LIMITED");
        // The two messages are 0 and 60 minutes old, both before the test runs.
        message(state, "Ann", "See you at the fair", 0);
        coatsId = message(state, "Bob", "Bring coats tomorrow", 60);
        backend = BackendServer.start(state);
        System.setProperty("garbevo.backend.url", backend.url());
    }

    @AfterClass
    public static void stopServers() {
        backend.stop();
    }

    @Test
    public void messagesAreReadReportedAndPosted() throws InterruptedException {
        GroupUi.phoneIn(app, 39.78, -89.64);
        GroupUi.addChild(app, "Mia");
        GroupDetailsActivity details = GroupUi.joinAsParent("Lincoln School", "parent@example.com");
        RecyclerView feed = details.findViewById(R.id.recycler);
        // The show-all row exists only once the feed has loaded its messages section.
        until(() -> row(feed, R.id.showAllMessages) != null, 10000);

        row(feed, R.id.showAllMessages).performClick();
        GroupMessagesActivity messages = started(details, GroupMessagesActivity.class);
        RecyclerView list = messages.findViewById(R.id.recycler);
        until(() -> textInList(list, "See you at the fair") != null, 10000);
        assertNotNull(textInList(list, "Bring coats tomorrow"));

        // The flag menu item is clicked before a row's flag control, so the list is in the state
        // that shows it.
        shadowOf(messages).clickMenuItem(R.id.menu_group_message_flag);
        idle();
        View coats = GroupUi.rowWithText(list, "Bring coats tomorrow");
        coats.findViewById(R.id.flagMessage).performClick();
        idle();
        DialogFragment report = (DialogFragment) messages.getSupportFragmentManager()
                .findFragmentByTag("ReportInappropriateMessageDialog");
        report.getView().findViewById(R.id.groupMessage_reportInappropriate_report).performClick();
        // The report is stored as one entry in the message's flags array. The test waits for
        // exactly one, then checks it is this installation's UUID.
        until(() -> backend.state().get("messages", coatsId).getAsJsonArray("flags").size() == 1, 10000);
        assertEquals(Installation.getUuid(app).toString(),
                backend.state().get("messages", coatsId).getAsJsonArray("flags").get(0).getAsString());

        // The details screen is still alive behind the message list, so its feed row can be
        // clicked directly.
        row(feed, R.id.messages_header_new_message).performClick();
        PostMessageActivity post = started(details, PostMessageActivity.class);
        type(post.findViewById(R.id.message), "Thanks for the reminder");
        type(post.findViewById(R.id.sender), "Mia's mum");
        shadowOf(post).clickMenuItem(R.id.send);
        // The post screen finishes with RESULT_OK once sending completes. The test waits up to 10
        // s for that.
        until(post::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        // The new record's id is not known to the test, so it is found by its text.
        List<JsonObject> posted = backend.state().where("messages", "text", "Thanks for the reminder");
        assertEquals("Mia's mum", posted.get(0).get("sender").getAsString());
    }

    /**
     * Returns the id that state.add gave the record. minutesAgo * 60000L is computed as a long,
     * for example 60 gives 3,600,000 ms.
     */
    private static String message(BackendState state, String sender, String text, int minutesAgo) {
        JsonObject message = new JsonObject();
        message.addProperty("groupId", schoolId);
        message.addProperty("deviceId", UUID.randomUUID().toString());
        message.addProperty("sender", sender);
        message.addProperty("text", text);
        message.addProperty("sentAt", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                .format(new Date(System.currentTimeMillis() - minutesAgo * 60000L)));
        message.add("likes", new JsonArray());
        message.add("flags", new JsonArray());
        return state.add("messages", message);
    }
}
