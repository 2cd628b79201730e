/*
 * Seeds a BackendState once for the class. It holds two schools, ten members of Lincoln School
 * from other devices (three of them with a cough reading), and a nurse note. A BackendServer is
 * then started and the app is pointed at it. The tests set a location and children through
 * GroupUi, join a school as a parent, and read the feed's RecyclerView rows, waiting with until
 * because the feed loads from the server. The first test checks counts, alert and note, and that a
 * sad answer posts a BAD check-in and opens the symptom picker. The second answers the picker
 * after the feed has reloaded.
 */
package com.garbevo.features.group;

import static com.garbevo.features.group.GroupUi.row;
import static com.garbevo.features.group.GroupUi.textInList;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.garbevo.R;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.features.group.details.GroupDetailsActivity;
import com.garbevo.features.group.details.symptom_illness_picker.AddSymptomIllnessActivity;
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
 * After joining, the group's feed shows its members, the outbreak alert of the cough its
 * children reported this week and the nurse's note; telling the feed the child is sick reaches the
 * stand-in and opens the symptom picker.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupFeedTest {
    private static BackendServer backend;
    /**
     * Kept so the check-ins posted by the first test can be filtered to the joined school.
     */
    private static String schoolId;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws IOException {
        BackendState state = new BackendState();
        schoolId = GroupUi.addSchool(state, "Lincoln School", "FLUENCY_LIMITED");
        GroupUi.addSchool(state, "Adams School", "FLUENCY_LIMITED");
        // Timestamps are written as "now" in the records' pattern, so the seeded readings fall
        // inside the last 7 days.
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date());
        // Ten profiles, each with a membership from a different device. With the child joined by
        // the test, the school has 11 members.
        for (int i = 0; i < 10; i++) {
            JsonObject profile = new JsonObject();
            profile.addProperty("name", "Kid " + i);
            String profileId = state.add("profiles", profile);
            JsonObject membership = new JsonObject();
            membership.addProperty("groupId", schoolId);
            membership.addProperty("deviceId", "other-phone-" + i);
            membership.addProperty("profileId", profileId);
            state.add("memberships", membership);
            // Only the first three get a 38.6 °C reading with COUGH, which the feed reports as "3
            // sick" and as the cough alert.
            if (i < 3) {
                JsonObject reading = new JsonObject();
                reading.addProperty("profileId", profileId);
                reading.addProperty("userTime", now);
                reading.addProperty("temperatureCelsius", 38.6);
                JsonArray symptoms = new JsonArray();
                symptoms.add("COUGH");
                reading.add("symptoms", symptoms);
                state.add("readings", reading);
            }
        }
        JsonObject note = new JsonObject();
        note.addProperty("groupId", schoolId);
        // The note gets a random device id, unrelated to the installation running the test.
        note.addProperty("deviceId", UUID.randomUUID().toString());
        note.addProperty("message_type", "nurse_note");
        note.addProperty("sender", "Nurse Joy");
        note.addProperty("text", "Flu clinic on Friday");
        note.addProperty("sentAt", now);
        note.add("likes", new JsonArray());
        note.add("flags", new JsonArray());
        state.add("messages", note);
        backend = BackendServer.start(state);
        System.setProperty("garbevo.backend.url", backend.url());
    }

    @AfterClass
    public static void stopServers() {
        backend.stop();
    }

    @Test
    public void theFeedShowsStatsAlertsAndNotesAndTakesASickReport() throws InterruptedException {
        GroupUi.phoneIn(app, 39.78, -89.64);
        GroupUi.addChild(app, "Mia");
        GroupDetailsActivity details = GroupUi.joinAsParent("Lincoln School", "parent@example.com");
        RecyclerView feed = details.findViewById(R.id.recycler);
        // The row with the sad button appears only after the feed has loaded. Its presence is the
        // sign that the other rows can be read.
        until(() -> row(feed, R.id.data_capture_sad_button) != null, 10000);

        assertNotNull(textInList(feed, "11 members"));
        assertNotNull(textInList(feed, "3 sick"));
        assertNotNull(textInList(feed, "Cough in the last 7 days"));
        assertNotNull(textInList(feed, "Flu clinic on Friday"));

        row(feed, R.id.data_capture_sad_button).performClick();
        // The test first waits for any check-in to arrive, then narrows to this school by groupId.
        until(() -> !backend.state().all("checkins").isEmpty(), 10000);
        List<JsonObject> checkins = backend.state().where("checkins", "groupId", schoolId);
        // The sad button is expected to send the status BAD.
        assertEquals("BAD", checkins.get(0).get("status").getAsString());
        assertEquals(AddSymptomIllnessActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSickReportAnsweredAfterTheFeedReloadedKeepsTheFeed() throws InterruptedException {
        GroupUi.phoneIn(app, 39.78, -89.64);
        GroupUi.addChild(app, "Ava");
        GroupUi.addChild(app, "Leo");
        GroupDetailsActivity details = GroupUi.joinAsParent("Adams School", "parent@example.com");
        RecyclerView feed = details.findViewById(R.id.recycler);
        // Adams School has no seeded members, so its feed lists only the two children added here.
        until(() -> GroupUi.rowWithText(feed, "Leo") != null, 10000);

        // Leo is sick; before the picker shows, Ava is fine, and the feed reloads after her delight
        GroupUi.rowWithText(feed, "Leo").findViewById(R.id.data_capture_sad_button).performClick();
        AddSymptomIllnessActivity picker = GroupUi.started(details, AddSymptomIllnessActivity.class);
        // Ava's happy answer is given while Leo's picker is still open. This makes the feed reload
        // before the picker's result comes back.
        GroupUi.rowWithText(feed, "Ava").findViewById(R.id.data_capture_happy_button).performClick();
        // After the reload no row with a sad button is left, which means the check-in rows are
        // gone.
        until(() -> row(feed, R.id.data_capture_sad_button) == null, 10000);
        GroupUi.close(picker);
        // The picker's result reaches details only after the reload, as it would when the user
        // comes back.
        shadowOf(details).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // "2 members" counts Ava and Leo. It shows the late result left the reloaded feed in
        // place.
        assertNotNull(textInList(feed, "2 members"));
    }
}
