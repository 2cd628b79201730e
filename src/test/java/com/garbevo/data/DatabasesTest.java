/*
 * Builds all eleven of the app's Room databases through DataStoreModule. For each one it forces an
 * open, counts the app tables in sqlite_master and closes it. It then checks that each expected
 * database file exists. A schema that Room rejects fails on open; a database with no app tables
 * fails the count.
 */
package com.garbevo.data;

import static org.junit.Assert.assertTrue;

import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * Every database the app opens, built by the app's own DataStoreModule, creates its file and
 * passes Room's schema check.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabasesTest {

    @Test
    public void everyDatabaseOpens() {
        Context context = RuntimeEnvironment.getApplication();
        DataStoreModule module = new DataStoreModule();
        // The readings and wired-readings databases go through their builder providers first, as
        // the module expects.
        List<RoomDatabase> databases = Arrays.asList(
                module.provideProfilesDatabase(context),
                module.provideReadingsDatabase(module.provideReadingsDatabaseBuilder(context)),
                module.provideWiredReadingsDatabase(module.provideWiredReadingsDatabaseBuilder(context)),
                module.provideMedicationsDatabase(context),
                module.provideRemindersDatabase(context),
                module.provideGroupsDatabase(context),
                module.provideGroupStatsDatabase(context),
                module.provideGroupSubscriptionsDatabase(context),
                module.provideGroupMessagesDatabase(context),
                module.provideMasterEventsDatabase(context),
                module.provideCalibrationParamsDatabase(context));
        for (RoomDatabase database : databases) {
            // Room opens lazily; getWritableDatabase forces the open, which creates the tables and
            // runs Room's schema check.
            Cursor cursor = database.getOpenHelper().getWritableDatabase()
                    .query("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'room_master_table', 'sqlite_sequence')");
            cursor.moveToFirst();
            // The failure message is the database class name, which shows which of the eleven
            // failed.
            assertTrue(database.getClass().getSimpleName(), cursor.getInt(0) > 0);
            cursor.close();
            // Closed before the next one is opened; the file check below needs only the files.
            database.close();
        }
        // These are file names, not class names. There is one per database above, and each must
        // exist after its open.
        for (String name : Arrays.asList("profilesDb", "readingsDb", "medical", "medicationEntriesDb", "remindersDb",
                "groupsInfoDb", "groupsStatsDb", "groupsSubscriptionsDb", "groupMessagesDb", "masterEventsDb", "statisticsDb")) {
            assertTrue(name, context.getDatabasePath(name).exists());
        }
    }
}
