/*
 * Seeds one in-process backend with a school, a nurse account and three thermometer orders (Mia
 * and Leo shipped in Room 4, Ava only ordered in Room 5), then drives the app against it under
 * Robolectric. The static fields are filled once in the class setup and shared with the test: the
 * order ids let the final assertions read back each order's stored status, so the test checks the
 * server-side result rather than only the screens.
 */
package com.garbevo.features.group;

import static com.garbevo.features.group.GroupUi.idle;
import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.features.group.details.thermometers.ThermometerManagementActivity;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The logged-in nurse opens her group from the drawer and its feed's orders card, reviews
 * the thermometers ordered by classroom, picks a shipped one and confirms it was sent home, with a
 * note to the parents.
 */
@RunWith(RobolectricTestRunner.class)
public class ThermometerOrdersTest {
    /**
     * Started once for the whole class and stopped after it; the test also reads its live state to
     * see what the app changed.
     */
    private static BackendServer backend;
    private static String schoolId;
    /**
     * Ids assigned by state.add, kept so the end of the test can look these two orders up again.
     */
    private static String miaOrder;
    private static String avaOrder;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws IOException {
        BackendState state = new BackendState();
        // Must be set before any order() call, because order() copies it into each order's
        // groupId.
        schoolId = GroupUi.addSchool(state, "Lincoln School", "FLUENCY_LIMITED");
        state.addAccount("nurse@example.com", "s3cret", "Joy");
        miaOrder = order(state, "Mia", "Jones", "Room 4", "shipped");
        order(state, "Leo", "Smith", "Room 4", "shipped");
        avaOrder = order(state, "Ava", "Brown", "Room 5", "ordered");
        backend = BackendServer.start(state);
        // Set here, once the server runs and before the test builds any screen.
        System.setProperty("garbevo.backend.url", backend.url());
    }

    @AfterClass
    public static void stopServers() {
        backend.stop();
    }

    @Test
    public void aShippedThermometerIsConfirmedSentHome() throws InterruptedException {
        // The nurse joins the school and logs in before the group is opened from the drawer.
        GroupUi.phoneIn(app, 39.78, -89.64);
        GroupUi.close(GroupUi.joinAsNurse(GroupUi.findGroups(), "Lincoln School", "nurse@example.com"));
        assertTrue(GroupUi.login("nurse@example.com", "s3cret"));

        ThermometerManagementActivity orders = GroupUi.tapCard(GroupUi.groupFromDrawer("Lincoln School"), "Manage thermometers",
                ThermometerManagementActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler);
        // Waits up to 10 seconds for the orders to load, then checks that the other classroom's
        // order and its name show too.
        until(() -> GroupUi.textInList(list, "Jones, Mia") != null, 10000);
        assertNotNull(GroupUi.textInList(list, "Brown, Ava"));
        assertNotNull(GroupUi.textInList(list, "Room 5"));
        // the first card heads the list with its classroom's name
        list.scrollToPosition(0);
        idle();
        assertEquals("Room 4", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text)).getText().toString());

        GroupUi.rowWithText(list, "Jones, Mia").findViewById(R.id.button).performClick();
        idle();
        shadowOf(orders).clickMenuItem(R.id.action_save);
        idle();
        // After the save action, the test waits until the message field exists before reading the
        // summary.
        until(() -> orders.findViewById(R.id.message) != null, 5000);
        assertTrue(((TextView) orders.findViewById(R.id.email_description)).getText().toString().contains("Mia Jones"));
        GroupUi.typeKeys(orders.findViewById(R.id.message), "Please pick it up at the office");
        shadowOf(orders).clickMenuItem(R.id.send);
        until(orders::isFinishing, 10000);

        // Only Mia's shipped order becomes sent_home; Ava's order keeps "ordered".
        assertEquals("sent_home", backend.state().get("orders", miaOrder).get("status").getAsString());
        assertEquals("ordered", backend.state().get("orders", avaOrder).get("status").getAsString());
    }

    /**
     * Builds one order for the school with a shared parent email and returns the id the state
     * assigns.
     */
    private static String order(BackendState state, String first, String last, String classroom, String status) {
        JsonObject order = new JsonObject();
        order.addProperty("groupId", schoolId);
        order.addProperty("email", "parent@example.com");
        order.addProperty("first_name", first);
        order.addProperty("last_name", last);
        order.addProperty("classroom", classroom);
        order.addProperty("status", status);
        return state.add("orders", order);
    }
}
