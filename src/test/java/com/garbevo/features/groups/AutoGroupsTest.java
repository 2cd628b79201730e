/*
 * Checks that starting the main screen removes only the automatic group subscriptions. It creates
 * a profile with one joined school subscription, then writes two more rows straight into the
 * subscriptions database. These copy the joined row but carry the program names AUTO and AUTO_AGE.
 * After the main screen starts, every row with a program name must be gone, and the joined
 * subscription must remain.
 */
package com.garbevo.features.groups;

import static com.garbevo.features.user_profiles.ProfileUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.user_profiles.ProfileUi;
import com.garbevo.server_api.profile_v2.Gender;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * When the main screen starts, the profiles leave the automatic (geo and age) groups an
 * earlier version of the app subscribed them to, and keep the groups they joined.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoGroupsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theMainScreenLeavesAutomaticGroupsOnly() throws InterruptedException {
        AppSettings.setTouAccepted(app, true);
        AppSettings.setOnboardingComplete(app, true);
        long mia = GarbevoApplication.get(app).graph().dataStore()
                .createProfile("Mia", 1400000000000L, Gender.FEMALE, "default", SyncState.SEND);
        // The same data store object is cast to GroupsDataStore, so the profile and its
        // subscription are kept in one store.
        GroupsDataStore groups = (GroupsDataStore) GarbevoApplication.get(app).graph().dataStore();
        UUID school = UUID.randomUUID();
        groups.createSubscription(school, mia, UUID.randomUUID());
        // Subscriptions an earlier version made to a geo group and an age group.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("groupsSubscriptionsDb").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        for (String program : new String[]{"AUTO", "AUTO_AGE"}) {
            // Copies the joined row's profile and sync columns, so the new rows differ only in
            // group, membership and program; the column names are spelled as the table has them.
            db.execSQL("INSERT INTO subscriptions (group_id, local_profile_id, membership_id, sysnc_state, sysnc_timestamp, program_id, program_name)"
                    + " SELECT ?, local_profile_id, ?, sysnc_state, sysnc_timestamp, ?, ? FROM subscriptions WHERE group_id = ?",
                    new Object[]{UUID.randomUUID().toString(), UUID.randomUUID().toString(), program.toLowerCase(), program, school.toString()});
        }
        // The condition 1 matches every row: the joined subscription plus the two copies makes 3.
        assertEquals(3, count(db, "1"));

        ProfileUi.startMain(app);
        // The rows with a program name are the automatic ones; the wait ends when none are left.
        until(() -> count(db, "program_name IS NOT NULL") == 0, 10000);
        assertEquals(1, count(db, "1"));
        // Only the joined row survives, and the store still reports that school as joined.
        assertTrue(groups.groupJoined(school));
        db.close();
    }

    /**
     * where is a raw SQL condition, so passing "1" counts the whole table.
     */
    private static long count(SQLiteDatabase db, String where) {
        return android.database.DatabaseUtils.queryNumEntries(db, "subscriptions", where);
    }
}
