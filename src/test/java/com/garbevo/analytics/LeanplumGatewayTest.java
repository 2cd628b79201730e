/*
 * Sends one Keventics event and checks, through awaitStored, that Leanplum stored a track request
 * for it with the event's parameter and the app's common attributes.
 */
package com.garbevo.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.garbevo.keventics.Kevent;
import com.garbevo.keventics.KeventType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Leanplum side: the app starts Leanplum when it starts, and an event sent through
 * Keventics reaches Leanplum's gateway with its attributes; Leanplum keeps the track request it
 * will send in its own database (there is no network here), which the test reads. Needs
 * androidx.appcompat on the class path, which Leanplum.start loads.
 */
@RunWith(RobolectricTestRunner.class)
public class LeanplumGatewayTest {

    @Test
    public void eventReachesLeanplumWithItsAttributes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        Kevent.builder().setName("CHAT_message_shown").setType(KeventType.Other)
                .addParam("chat_id", "welcome_to_garbevo_oc1").build().send();

        // Leanplum's database is "__leanplum.db" and its table is "event"; each row's JSON names
        // the event under "event", as awaitStored expects.
        JSONObject request = KeventicsTest.awaitStored(app, "__leanplum.db", "SELECT data FROM event", "CHAT_message_shown");
        assertEquals("track", request.getString("action"));
        // params is stored as a JSON string inside the row, so it is parsed a second time.
        JSONObject params = new JSONObject(request.getString("params"));
        assertEquals("welcome_to_garbevo_oc1", params.getString("chat_id"));
        assertEquals("android", params.getString("operating_system"));
    }
}
