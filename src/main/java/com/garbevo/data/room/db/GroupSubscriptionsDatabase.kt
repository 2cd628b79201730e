/*
 * Builds the Room database file groupsSubscriptionsDb, which holds the subscriptions table at
 * schema version 5, and exposes its DAO through subscriptions(). SyncState and UUID fields are
 * stored through the listed type converters. Room runs the registered migrations one after
 * another: a version 1 file goes 1→4 and then 4→5, while a version 4 file only goes 4→5.
 */
package com.garbevo.data.room.db

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import android.arch.persistence.room.migration.Migration
import android.content.Context

import com.garbevo.data.room.converters.SyncStateTypeConverter
import com.garbevo.data.room.converters.UUIDTypeConverter
import com.garbevo.data.room.entities.GroupSubscriptionEntity

@Database(
        entities = (arrayOf(GroupSubscriptionEntity::class)),
        version = 5)
@TypeConverters(
        SyncStateTypeConverter::class,
        UUIDTypeConverter::class
)
abstract class GroupSubscriptionsDatabase : RoomDatabase() {

    companion object {
        /**
         * allowMainThreadQueries stops Room from throwing when a query runs on the main thread, so
         * callers may use the DAO synchronously.
         */
        fun build(context: Context): GroupSubscriptionsDatabase = Room
                .databaseBuilder(context, GroupSubscriptionsDatabase::class.java, "groupsSubscriptionsDb")
                .addMigrations(MIGRATION_1_to_4, MIGRATION_4_to_5)
                .allowMainThreadQueries()
                .build() as GroupSubscriptionsDatabase

        private val MIGRATION_1_to_4: Migration = object : Migration(1, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Dropping the table first discards every earlier row. The recreated table must
                // match what Room expects for GroupSubscriptionEntity, because Room checks the
                // schema after migrating and throws on a mismatch.
                database.execSQL("DROP TABLE IF EXISTS subscriptions")
                database.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` " +
                        "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "`group_id` TEXT, " +
                        "`local_profile_id` INTEGER, " +
                        "`membership_id` TEXT, " +
                        "`sysnc_state` INTEGER, " +
                        "`sysnc_timestamp` INTEGER, " +
                        "`program_id` TEXT, " +
                        "`program_name` TEXT" +
                        ")")
            }
        }
        private val MIGRATION_4_to_5: Migration = object : Migration(4, 5) {
            // Empty body: only the version number changes.
            override fun migrate(database: SupportSQLiteDatabase) {}
        }
    }

    abstract fun subscriptions(): GroupSubscriptionsDao
}
