/*
 * Tests login outcomes against a BackendServer that the class starts once, seeded by school() with
 * one school under the fixed id SCHOOL and one account. The first two tests drive LoginActivity
 * directly, checking the refused-password message, the result extras on success, and the reset
 * request the server records. The third logs in through the app, then restarts the server on the
 * same port from a fresh school() state, so the app still reaches it but the earlier token is
 * unknown. It follows the resulting token-expired intent from the orders screen back into the
 * group's feed and on to the login link.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garbevo.R;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.features.deeplinks.DeeplinkDispatcher;
import com.garbevo.features.group.auth.LoginActivity;
import com.garbevo.features.group.details.GroupDetailsActivity;
import com.garbevo.features.group.details.thermometers.ThermometerManagementActivity;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The staff login with the right and a wrong password, the password reset, and a token
 * the server no longer accepts, which turns the group's feed into the card leading back to login.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffLoginTest {
    /**
     * Fixed rather than generated, so the restarted server's state carries the same group id the
     * app already holds, and the group link in the third test can name it.
     */
    private static final String SCHOOL = "6f0e2d3a-4b5c-4d6e-8f70-1a2b3c4d5e6f";
    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws IOException {
        backend = BackendServer.start(school());
        System.setProperty("garbevo.backend.url", backend.url());
    }

    @AfterClass
    public static void stopServers() {
        backend.stop();
    }

    /**
     * Builds a new state on each call; the expired-token test relies on this to get the same
     * school and account back without any of the tokens issued since.
     */
    private static BackendState school() {
        BackendState state = new BackendState();
        GroupUi.addSchool(state, "Lincoln School", "FLUENCY_LIMITED", SCHOOL);
        state.addAccount("nurse@example.com", "s3cret", "Joy");
        return state;
    }

    @Test
    public void theRightPasswordLogsInAndAWrongOneIsRefused() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.findViewById(R.id.email), "nurse@example.com");
        type(login.findViewById(R.id.password), "wrong");
        press(login.findViewById(R.id.login));
        until(() -> withText(login.getWindow().getDecorView(), "Wrong email or password") != null, 10000);
        // A refused login keeps the screen open so the user can try again.
        assertFalse(login.isFinishing());

        ((android.widget.EditText) login.findViewById(R.id.password)).setText("");
        type(login.findViewById(R.id.password), "s3cret");
        press(login.findViewById(R.id.login));
        until(login::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Intent result = shadowOf(login).getResultIntent();
        // The caller gets the email and display name from these extras; the name comes from the
        // server's account, not from anything typed.
        assertEquals("nurse@example.com", result.getStringExtra("login.activity.extra.email"));
        assertEquals("Joy", result.getStringExtra("login.activity.extra.name"));
    }

    @Test
    public void aForgottenPasswordIsReset() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the screen to the reset form, whose email field and send button have their own
        // ids.
        login.findViewById(R.id.forgotPassword).performClick();
        idle();
        type(login.findViewById(R.id.email_view), "nurse@example.com");
        login.findViewById(R.id.change_email_button_view).performClick();
        // Polls the server's recorded resets, since the request that reached the server is what
        // the test checks.
        until(() -> !backend.state().all("password_resets").isEmpty(), 10000);
        assertEquals("nurse@example.com", backend.state().all("password_resets").get(0).get("email").getAsString());
        // Ends only once the reset form's email view has left the screen, meaning the form closed
        // after sending.
        until(() -> login.findViewById(R.id.email_view) == null, 5000);
    }

    @Test
    public void anExpiredTokenLeadsBackToTheLogin() throws Exception {
        GroupUi.phoneIn(app, 39.78, -89.64);
        GroupUi.close(GroupUi.joinAsNurse("Lincoln School", "nurse@example.com"));
        assertTrue(GroupUi.login("nurse@example.com", "s3cret"));
        // The stand-in restarts with a fresh state: same school and account, but none of the tokens
        // it issued before.
        int port = backend.port();
        backend.stop();
        backend = BackendServer.start(school(), port);

        // Opens the group through a link that names SCHOOL, the nurse role and the orders screen,
        // which the group then starts.
        GroupDetailsActivity group = GroupUi.openGroupLink(app, SCHOOL, "nurse", "orders");
        ThermometerManagementActivity orders = started(group, ThermometerManagementActivity.class);
        // The orders request carries the old token; the screen answers by starting an intent
        // rather than showing an error, so the test waits for that intent.
        until(() -> shadowOf(orders).peekNextStartedActivity() != null, 10000);
        Intent expired = shadowOf(orders).getNextStartedActivity();
        assertEquals(GroupDetailsActivity.ACTION_TOKEN_EXPIRED, expired.getAction());

        // Handed back to the group screen, which then shows the nurse-login card in its feed.
        GroupUi.deliver(group, expired);
        RecyclerView feed = group.findViewById(R.id.recycler);
        until(() -> GroupUi.textInList(feed, "Nurse login") != null, 10000);
        // The login card's button carries the nurse_note_action id; tapping it starts an intent
        // whose data must equal the app's login deep link.
        row(feed, R.id.nurse_note_action).performClick();
        idle();
        Intent link = shadowOf(group).getNextStartedActivity();
        assertNotNull(link);
        assertEquals(DeeplinkDispatcher.getLoginLink(), link.getData());
    }
}
