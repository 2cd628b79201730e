/*
 * Tests that analytics events leave the app with their attributes. The first test sends a
 * Keventics event and polls Mixpanel's local database until a row naming it appears, then checks
 * its properties. The second test sends a master event and reads it back from the master-event
 * store. awaitStored is shared with the Leanplum test.
 */
package com.garbevo.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.MasterEventsDataStore;
import com.garbevo.data.entries.MasterEvent;
import com.garbevo.keventics.Kevent;
import com.garbevo.keventics.KeventType;
import com.garbevo.utils.GarbevoThermometerType;
import com.garbevo.utils.Installation;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

/**
 * An event built the way the app's screens build it goes out through Keventics to the
 * gateways the app added when it started (KAnalytics.init), with its attributes; Mixpanel keeps
 * what it will send in its own database (there is no network here), which the test reads. A master
 * event built as the screens build it is kept in the master-event store for the sync.
 */
@RunWith(RobolectricTestRunner.class)
public class KeventicsTest {

    @Test
    public void eventGoesToTheGatewaysWithItsAttributes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        Kevent.builder().setName("CHAT_message_shown").setType(KeventType.Other)
                .addParam("chat_id", "welcome_to_garbevo_oc1").build().send();

        // Mixpanel's database is named "mixpanel"; its rows hold JSON whose "properties" carry the
        // event's attributes.
        JSONObject properties = awaitStored(app, "mixpanel", "SELECT data FROM events", "CHAT_message_shown")
                .getJSONObject("properties");
        assertEquals("welcome_to_garbevo_oc1", properties.getString("chat_id"));
        // operating_system and distinct_id were not set on the event; their presence shows that
        // the app's common attributes were added on the way out.
        assertEquals("android", properties.getString("operating_system"));
        assertEquals(Installation.id(app), properties.getString("distinct_id"));
    }

    @Test
    public void masterEventIsKeptInTheMasterEventStoreWithItsAttributes() {
        Application app = RuntimeEnvironment.getApplication();

        new MasterEvent.Builder().event("MASTER_config_end").thermometerType(GarbevoThermometerType.STICK_V1)
                .configExit("complete").send();

        // The graph's data store is cast to reach the master-event queries.
        List<MasterEvent> kept = ((MasterEventsDataStore) GarbevoApplication.get(app).graph().dataStore()).getEventsToSend();
        // Exactly one event is kept, because each test starts with a fresh application and nothing
        // else sent a master event.
        assertEquals(1, kept.size());
        assertEquals("MASTER_config_end", kept.get(0).getEvent());
        assertEquals("complete", kept.get(0).getParameters().get("config_exit"));
        assertEquals(Installation.id(app), kept.get(0).getDeviceId());
    }

    /**
     * A gateway's library stores events on its worker thread (rows of JSON whose "event" is the
     * name); waits up to 10 s for the event.
     */
    static JSONObject awaitStored(Application app, String database, String query, String name) throws Exception {
        // getDatabasePath only builds the path; the file may not exist until the library first
        // writes.
        File file = app.getDatabasePath(database);
        // 100 rounds with a 100 ms sleep each give the roughly 10 s limit.
        for (int i = 0; i < 100; i++) {
            // Each round also runs main-looper work, in case the library posts there before it
            // writes.
            ShadowLooper.idleMainLooper();
            if (file.exists()) {
                // Reopened each round, so rows committed since the last round are seen.
                SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                try (Cursor cursor = db.rawQuery(query, null)) {
                    while (cursor.moveToNext()) {
                        JSONObject event = new JSONObject(cursor.getString(0));
                        // optString returns an empty string when "event" is missing, so such rows
                        // never match a non-empty name.
                        if (name.equals(event.optString("event"))) {
                            return event;
                        }
                    }
                } catch (SQLiteException tableNotMadeYet) {
                    // polled again below
                } finally {
                    // Runs on every path, including the early return, so no handle is left open
                    // between rounds.
                    db.close();
                }
            }
            Thread.sleep(100);
        }
        // fail throws AssertionError, so the return below is never reached.
        fail(database + " never stored " + name);
        return null;
    }
}
