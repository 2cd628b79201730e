package com.garbevo.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.garbevo.analytics.sdk.Keventics;
import com.garbevo.analytics.sdk.gateways.LeanplumGateway;
import com.garbevo.analytics.sdk.gateways.MixpanelGateway;
import com.garbevo.keventics.Kevent;
import com.garbevo.keventics.KeventType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * Job 53: an event built the way the app's screens build it goes out through Keventics to the
 * gateways that KAnalytics.init adds, with its attributes. Mixpanel keeps what it will send in its
 * own database (there is no network here), which the test reads.
 */
@RunWith(RobolectricTestRunner.class)
public class KeventicsTest {

    @Test
    public void eventGoesToTheGatewaysWithItsAttributes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Keventics.INSTANCE.addGateway(new LeanplumGateway());
        Keventics.INSTANCE.addGateway(new MixpanelGateway(app, "YOUR_MIXPANEL_TOKEN", "device-1"));

        Kevent.builder().setName("CHAT_message_shown").setType(KeventType.Other)
                .addParam("chat_id", "welcome_to_garbevo_oc1").build().send();

        JSONObject properties = awaitMixpanelEvent(app, "CHAT_message_shown");
        assertEquals("welcome_to_garbevo_oc1", properties.getString("chat_id"));
        assertEquals("android", properties.getString("operating_system"));
        assertEquals("device-1", properties.getString("distinct_id"));
    }

    /**
     * Mixpanel stores events on its worker thread; waits up to 10 s for the event.
     */
    private static JSONObject awaitMixpanelEvent(Application app, String name) throws Exception {
        File file = app.getDatabasePath("mixpanel");
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (file.exists()) {
                SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                try (Cursor cursor = db.rawQuery("SELECT data FROM events", null)) {
                    while (cursor.moveToNext()) {
                        JSONObject event = new JSONObject(cursor.getString(0));
                        if (name.equals(event.getString("event"))) {
                            return event.getJSONObject("properties");
                        }
                    }
                } catch (SQLiteException tableNotMadeYet) {
                    // polled again below
                } finally {
                    db.close();
                }
            }
            Thread.sleep(100);
        }
        fail("Mixpanel never stored " + name);
        return null;
    }
}
