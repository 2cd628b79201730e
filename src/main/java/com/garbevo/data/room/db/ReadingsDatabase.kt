/*
 * Opens the Room database that stores reading entries in the readings table, now at schema version
 * 13. Callers first get a builder from builder() for the file named readingsDb, or from
 * builderInMem() for an in-memory copy, and then pass it to build(), which registers the
 * migrations and creates the instance. Both builders allow queries on the main thread. Migrations
 * from versions 1 through 7 throw away the stored data by rebuilding the table at version 8, while
 * later steps change it in place one version at a time.
 */
package com.garbevo.data.room.db

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import android.arch.persistence.room.migration.Migration
import android.content.ContentValues
import android.content.Context
import android.support.annotation.VisibleForTesting

import com.garbevo.data.room.converters.BooleanTypeConverter
import com.garbevo.data.room.converters.GenderTypeConverter
import com.garbevo.data.room.converters.ReadingEntrySourceTypeConverter
import com.garbevo.data.room.converters.ReadingTypeConverter
import com.garbevo.data.room.converters.SyncStateTypeConverter
import com.garbevo.data.room.converters.UUIDTypeConverter
import com.garbevo.data.room.entities.ReadingEntryEntity

import timber.log.Timber

@Database(entities = [ReadingEntryEntity::class], version = 13)
@TypeConverters(BooleanTypeConverter::class, GenderTypeConverter::class, SyncStateTypeConverter::class,
        ReadingTypeConverter::class, ReadingEntrySourceTypeConverter::class, UUIDTypeConverter::class)
abstract class ReadingsDatabase : RoomDatabase() {

    /**
     * Room generates the implementation, and the returned DAO reads and writes the readings table.
     */
    abstract fun readings(): ReadingsDao

    companion object {

        fun builder(context: Context): Builder<ReadingsDatabase> {
            return Room.databaseBuilder(context, ReadingsDatabase::class.java, "readingsDb")
                    .allowMainThreadQueries()
        }

        fun build(builder: Builder<ReadingsDatabase>): ReadingsDatabase {

            // Room chains these by their start and end versions: a version 3 file runs
            // migrationTo8(3) and then each step from 8 to 13, while a version 12 file runs only
            // MIGRATION_12_to_13.
            val migrations = arrayOf(migrationTo8(1),
                    migrationTo8(2),
                    migrationTo8(3),
                    migrationTo8(4),
                    migrationTo8(5),
                    migrationTo8(6),
                    migrationTo8(7),
                    MIGRATION_8_to_9,
                    MIGRATION_9_to_10,
                    MIGRATION_10_to_11,
                    MIGRATION_11_to_12,
                    MIGRATION_12_to_13
            )

            return builder.addMigrations(*migrations).build()
        }

        @VisibleForTesting
        internal fun builderInMem(context: Context): Builder<ReadingsDatabase> {
            return Room.inMemoryDatabaseBuilder(context, ReadingsDatabase::class.java)
                    .allowMainThreadQueries()
        }

        @VisibleForTesting
        internal fun migrationTo8(from: Int) = object : Migration(from, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `readings`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `readings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `profile_id` INTEGER, `server_id` TEXT, `date` REAL, `temperature` REAL, `symptoms` TEXT, `source` INTEGER, `latitude` REAL, `longitude` REAL, `sync_state` INTEGER, `sync_date` REAL, `flag_skip_sync` INTEGER, `note` TEXT, `image_path` TEXT, `image_thumb_path` TEXT, `image_caption` TEXT, `medical_core_version` TEXT, `medical_version` TEXT, `image_id` TEXT, `reading_type` TEXT, `diagnosis_id` TEXT)")
            }
        }


        @VisibleForTesting
        internal val MIGRATION_8_to_9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE readings ADD COLUMN is_processed INTEGER")
            }
        }

        @VisibleForTesting
        internal val MIGRATION_9_to_10: Migration = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE readings ADD COLUMN firmware_version TEXT")
            }
        }

        @VisibleForTesting
        internal val MIGRATION_10_to_11: Migration = object : Migration(10, 11) {
            // Maps old local diagnosis ids to server ids. Any diagnosis_id value that is not a key
            // here is left untouched.
            val localIdToServerIdMap = mapOf(
                    "common_cold" to "COLD",
                    "flu" to "FLU",
                    "allergies" to "ALLERGIES",
                    "stomach_virus" to "STOMACH_VIRUS",
                    "strep_throat" to "STREP_THROAT",
                    "pink_eye" to "PINK_EYE",
                    "lice" to "HEAD_LICE",
                    "croup" to "CROUP",
                    "fifth_disease" to "FIFTHS",
                    "hand_foot_mouth_disease" to "HAND_FOOT_MOUTH",
                    "roseola" to "ROSEOLA",
                    "whooping_cough" to "WHOOPING_COUGH",
                    "rsv" to "RSV",
                    "ear_infection" to "EAR_INFECTION",
                    "ringworm" to "RINGWORM",
                    "impetigo" to "IMPETIGO")
            override fun migrate(database: SupportSQLiteDatabase) {
                migrateDiagnosisIdToServerId(database)
            }

            private fun migrateDiagnosisIdToServerId(database: SupportSQLiteDatabase) {
                // One ContentValues object is reused. Each put overwrites diagnosis_id, so each
                // update sets only the value for the current key.
                val values = ContentValues()
                var updatedRowCount = 0
                for ((key, value) in localIdToServerIdMap) {
                    values.put("diagnosis_id", value)
                    // Adds the rows changed for this key to the total logged below. For example,
                    // every row whose diagnosis_id is lice becomes HEAD_LICE.
                    updatedRowCount += database.update("readings", 5, values, "diagnosis_id = ?", arrayOf(key))
                }
                Timber.d("updated diagnosis_id for entries: %d", updatedRowCount)
            }
        }

        @VisibleForTesting
        internal val MIGRATION_11_to_12 : Migration = object : Migration(11, 12) {
            // Because of the column defaults, existing rows get NULL for saved_date, an empty
            // string for device_serial_number and 0 for is_cached.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE readings ADD COLUMN saved_date REAL")
                database.execSQL("ALTER TABLE readings ADD COLUMN device_serial_number TEXT DEFAULT ''")
                database.execSQL("ALTER TABLE readings ADD COLUMN is_cached INTEGER DEFAULT 0")
            }
        }

        @VisibleForTesting
        internal val MIGRATION_12_to_13 : Migration = object : Migration(12, 13) {
            // The schema does not change, but this empty step still lets Room reach version 13
            // from 12 instead of failing for lack of a path.
            override fun migrate(database: SupportSQLiteDatabase) {
                // no-op
            }
        }
    }

}
