/*
 * Walks the full join flow of a school with the default signup flow, against a BackendServer
 * seeded once with that school, and checks what the backend records. A GPS fix is set before each
 * test. searchFor types "lincoln" and taps the school's row, and started opens the
 * JoinGroupActivity that the search launched. The parent test goes through the student,
 * notifications, privacy and thermometer-order steps, then checks the order and the membership's
 * role. The staff test only accepts privacy and checks the staff role, and both tests read back
 * the newest membership by the school id.
 */
package com.garbevo.features.group;

import static com.garbevo.features.group.GroupUi.idle;
import static com.garbevo.features.group.GroupUi.press;
import static com.garbevo.features.group.GroupUi.row;
import static com.garbevo.features.group.GroupUi.started;
import static com.garbevo.features.group.GroupUi.withText;
import static com.garbevo.features.user_profiles.ProfileUi.type;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garbevo.R;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.features.group.details.GroupDetailsActivity;
import com.garbevo.features.group.join_flow.JoinGroupActivity;
import com.garbevo.features.group.search.GroupSearchActivity;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A group found in the search is joined as a parent (student, notifications, privacy,
 * thermometer order) and as staff (privacy), and the joined group's screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinGroupTest {
    private static BackendServer backend;
    private static String schoolId;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws IOException {
        BackendState state = new BackendState();
        // The two-argument addSchool gives the full signup flow with the grade-3 and na_school
        // roles; the returned id is kept for the order and membership lookups.
        schoolId = GroupUi.addSchool(state, "Lincoln School");
        backend = BackendServer.start(state);
        System.setProperty("garbevo.backend.url", backend.url());
    }

    @AfterClass
    public static void stopServers() {
        backend.stop();
    }

    @Before
    public void phone() {
        // Runs before each test, because the sponsor lookup after a join needs a place.
        GroupUi.phoneIn(app, 39.78, -89.64);
    }

    @Test
    public void aParentJoinsWithAStudentAndOrdersAThermometer() throws InterruptedException {
        GroupUi.addChild(app, "Mia");
        // Reports notifications as disabled before the flow starts; the test later taps
        // skip_notifications.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        GroupSearchActivity search = searchFor();
        JoinGroupActivity join = started(search, JoinGroupActivity.class);
        until(() -> withText(join.getWindow().getDecorView(), "Lincoln School") != null, 10000);

        join.findViewById(R.id.parentView).performClick();
        idle();
        RecyclerView students = join.findViewById(R.id.recycler);
        until(() -> row(students, R.id.submitButton) != null, 5000);
        // The child's name may be shown as text or prefilled in the name field, so either one
        // passes.
        assertTrue(withText(students, "Mia") != null || ((EditText) row(students, R.id.name)).getText().toString().equals("Mia"));
        press(row(students, R.id.submitButton));

        join.findViewById(R.id.skip_notifications).performClick();
        idle();
        GroupUi.acceptPrivacy(join, "parent@example.com");

        // The order step follows privacy, and waiting for lastName confirms that it is showing.
        until(() -> join.findViewById(R.id.lastName) != null, 5000);
        type(join.findViewById(R.id.lastName), "Jones");
        type(join.findViewById(R.id.teacherName), "Room 4");
        press(join.findViewById(R.id.nextButton));
        until(join::isFinishing, 10000);

        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
        // Exactly one order is tied to this school, carrying the privacy email and the text typed
        // as teacherName.
        List<JsonObject> orders = backend.state().where("orders", "groupId", schoolId);
        assertEquals(1, orders.size());
        assertEquals("parent@example.com", orders.get(0).get("email").getAsString());
        assertEquals("Room 4", orders.get(0).get("classroom").getAsString());
        // The parent's membership is expected to have the grade role from addSchool as its first
        // role.
        assertEquals("grade-3", membership().getAsJsonArray("roles").get(0).getAsString());

        // Hands the join's result to the search by hand, as GroupUi.joined does, and checks that
        // the search then starts the group's screen.
        shadowOf(search).receiveResult(join.getIntent(), Activity.RESULT_OK, shadowOf(join).getResultIntent());
        assertEquals(GroupDetailsActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTeacherJoinsAsStaff() throws InterruptedException {
        GroupSearchActivity search = searchFor();
        JoinGroupActivity join = started(search, JoinGroupActivity.class);
        until(() -> withText(join.getWindow().getDecorView(), "Lincoln School") != null, 10000);

        // teacherView goes straight to the privacy step, with no student or order step in between.
        join.findViewById(R.id.teacherView).performClick();
        idle();
        GroupUi.acceptPrivacy(join, "teacher@example.com");
        until(join::isFinishing, 10000);

        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
        // na_school is the staff role defined in addSchool.
        assertEquals("na_school", membership().getAsJsonArray("roles").get(0).getAsString());
    }

    /** Finds the school by name and picks it. */
    private GroupSearchActivity searchFor() throws InterruptedException {
        GroupSearchActivity search = Robolectric.buildActivity(GroupSearchActivity.class).setup().get();
        search.findViewById(R.id.group_search_empty_join).performClick();
        idle();
        type(search.findViewById(R.id.group_search).findViewById(R.id.search_query), "lincoln");
        RecyclerView results = search.findViewById(R.id.group_search_results_recycle);
        // Waits until the school's row is shown before tapping it, since results arrive
        // asynchronously.
        until(() -> withText(results, "Lincoln School") != null, 10000);
        GroupUi.rowWithText(results, "Lincoln School").performClick();
        until(() -> shadowOf(search).peekNextStartedActivity() != null, 10000);
        return search;
    }

    private static JsonObject membership() {
        List<JsonObject> memberships = backend.state().where("memberships", "groupId", schoolId);
        // Both tests share one backend state, so earlier memberships remain, and the last one in
        // the list is taken as the newest. An empty list makes get(-1) throw.
        return memberships.get(memberships.size() - 1);
    }
}
