/*
 * Tests a parent's round trip through a joined group's settings against a BackendServer seeded
 * with one school using the "FLUENCY_LIMITED" signup flow. The test sets the phone's place, adds a
 * child profile and joins as a parent through GroupUi. It then checks that the backend holds
 * exactly one membership for this installation's device id. It opens the options menu, waits for
 * the children list and leaves the group. Finally it confirms that the activity finished with
 * RESULT_OK and that the membership is gone.
 */
package com.garbevo.features.group;

import static com.garbevo.features.group.GroupUi.idle;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.garbevo.R;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.features.group.details.GroupDetailsActivity;
import com.garbevo.utils.Installation;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A parent opens the joined group's settings, which show the child with her grade, and
 * leaves the group: the stand-in drops the membership and the group's screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsTest {
    private static BackendServer backend;
    private static String schoolId;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws IOException {
        BackendState state = new BackendState();
        // The "FLUENCY_LIMITED" signup flow gives the short join path that joinAsParent walks.
        schoolId = GroupUi.addSchool(state, "Lincoln School", "FLUENCY_LIMITED");
        backend = BackendServer.start(state);
        System.setProperty("garbevo.backend.url", backend.url());
    }

    @AfterClass
    public static void stopServers() {
        backend.stop();
    }

    @Test
    public void settingsShowTheGradeAndLeavingWorks() throws InterruptedException {
        GroupUi.phoneIn(app, 39.78, -89.64);
        GroupUi.addChild(app, "Mia");
        GroupDetailsActivity details = GroupUi.joinAsParent("Lincoln School", "parent@example.com");
        // Memberships are stored against the installation's UUID string, so this is the key for
        // checking the backend before and after leaving.
        String device = Installation.getUuid(app).toString();
        assertEquals(1, backend.state().where("memberships", "deviceId", device).size());

        // The feed's recycler being present shows that the details screen has laid out before the
        // menu item is clicked.
        until(() -> details.findViewById(R.id.recycler) != null, 5000);
        shadowOf(details).clickMenuItem(R.id.menu_group_details_options);
        idle();
        // recycler_view is the children list of the settings view, a different list from the
        // feed's recycler.
        until(() -> details.findViewById(R.id.recycler_view) != null, 5000);
        RecyclerView children = details.findViewById(R.id.recycler_view);
        // The expected row joins the child's name with the "Grade 3" role label from addSchool;
        // textInList matches by containment, so other text in the row doesn't matter.
        until(() -> GroupUi.textInList(children, "Mia, Grade 3") != null, 10000);
        assertNotNull(GroupUi.withText(details.getWindow().getDecorView(), "parent@example.com"));

        details.findViewById(R.id.leave_button).performClick();
        // Leaving is asynchronous, and finishing marks that it completed; only then are the result
        // code and the empty membership list meaningful.
        until(details::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertTrue(backend.state().where("memberships", "deviceId", device).isEmpty());
    }
}
