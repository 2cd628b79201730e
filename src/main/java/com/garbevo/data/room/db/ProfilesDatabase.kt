/*
 * Defines the Room database for user profiles and their weight ranges, and builds it with a
 * migration path. Each stored version from 1 to 5 goes straight to 6 through the same destructive
 * step, which drops and recreates both tables. It then goes through an empty 6 to 7 step. Both
 * migrations are internal so tests can run them directly.
 */
package com.garbevo.data.room.db

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import android.arch.persistence.room.migration.Migration
import android.content.Context
import android.support.annotation.VisibleForTesting

import com.garbevo.data.room.converters.BooleanTypeConverter
import com.garbevo.data.room.converters.GenderTypeConverter
import com.garbevo.data.room.converters.SyncStateTypeConverter
import com.garbevo.data.room.entities.UserProfileEntity
import com.garbevo.data.room.entities.UserProfileWeightEntity

@Database(entities = [UserProfileEntity::class,
    UserProfileWeightEntity::class], version = 7)
/**
 * These converters let the DAOs pass Boolean, Gender and SyncState values as query arguments and
 * entity fields.
 */
@TypeConverters(BooleanTypeConverter::class, GenderTypeConverter::class, SyncStateTypeConverter::class)
abstract class ProfilesDatabase : RoomDatabase() {

    abstract fun profileWeights(): ProfileWeightRangeDao

    abstract fun profiles(): ProfileDao

    companion object {

        /** Drops and recreates the profile tables in their version 6 layout. */
        @VisibleForTesting
        internal fun migrationTo6(from: Int): Migration = object : Migration(from, 6) {
            // All profile and weight rows from the old version are lost; only the table layout is
            // rebuilt.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `profiles`")
                database.execSQL("DROP TABLE IF EXISTS `weights`")
                // Room checks this layout against UserProfileEntity after migrating, so column
                // names and types must stay in step with it.
                database.execSQL("CREATE TABLE IF NOT EXISTS `profiles` " +
                        "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "`name` TEXT, " +
                        "`color` INTEGER, " +
                        "`server_id` TEXT, " +
                        "`male` INTEGER, " +
                        "`dob` REAL, " +
                        "`sync_state` INTEGER, " +
                        "`sync_date` REAL, " +
                        "`flag_skip_sync` INTEGER, " +
                        "`icon_name` TEXT)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `weights` " +
                        "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "`profile_id` INTEGER, " +
                        "`created` REAL, " +
                        "`weight_min` REAL, " +
                        "`weight_max` REAL)")
            }
        }

        @VisibleForTesting
        internal val MIGRATION_6_to_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // all previous versions up to 6 get destructive send to 6 above, then migrate up to 7.  So nothing to do.
            }
        }

        /**
         * Room picks a path by start version. A version 3 store runs migrationTo6(3) and then
         * MIGRATION_6_to_7, while a version 6 store runs only the latter. Main-thread queries are
         * allowed on the result.
         */
        fun build(context: Context): ProfilesDatabase =
                Room.databaseBuilder(context, ProfilesDatabase::class.java, "profilesDb")
                        .addMigrations(migrationTo6(1), migrationTo6(2), migrationTo6(3), migrationTo6(4), migrationTo6(5), MIGRATION_6_to_7)
                        .allowMainThreadQueries().build()
    }
}
