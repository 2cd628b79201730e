/*
 * Opens the Room database file named medical, which holds unsent readings and their subreadings at
 * schema version 7. Callers take a builder from builder() and pass it to build(), which registers
 * the migrations, allows queries on the main thread and creates the instance. Files from versions
 * 1 to 5 are rebuilt empty at version 6, and the step from 6 to 7 changes nothing.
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

import com.garbevo.data.room.converters.PredictorReadingModelTypeConverter
import com.garbevo.data.room.entities.WiredReadingEntity
import com.garbevo.data.room.entities.WiredSubreadingEntity

@Database(entities = [WiredReadingEntity::class, WiredSubreadingEntity::class], version = 7)
@TypeConverters(PredictorReadingModelTypeConverter::class)
abstract class WiredReadingsDatabase : RoomDatabase() {

    abstract fun readings(): WiredReadingsDao

    companion object {
        fun builder(context: Context): Builder<WiredReadingsDatabase> {
            return Room.databaseBuilder(context, WiredReadingsDatabase::class.java, "medical")

        }

        fun build(builder: Builder<WiredReadingsDatabase>): WiredReadingsDatabase {
            // A version 2 file runs migrationTo6(2) and then MIGRATION_6_to_7, while a file
            // already at version 6 runs only the last step.
            val migrations = arrayOf(
                    migrationTo6(1),
                    migrationTo6(2),
                    migrationTo6(3),
                    migrationTo6(4),
                    migrationTo6(5),
                    MIGRATION_6_to_7)
            return builder.addMigrations(*migrations).allowMainThreadQueries().build()
        }

        @VisibleForTesting
        fun migrationTo6(from: Int) = object : Migration(from, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `unsent_readings`")
                database.execSQL("DROP TABLE IF EXISTS `subreadings`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `unsent_readings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `entry_id` INTEGER NOT NULL, `temperature` REAL NOT NULL, `reading_time` REAL NOT NULL, `predictor_type` INTEGER NOT NULL, `equilibrium_time` REAL NOT NULL, `equilibrium_temperature` REAL NOT NULL, `reference_resistance` REAL NOT NULL, `min_signal_level` REAL NOT NULL, `l_to_r_ratio` REAL NOT NULL, `gain` REAL NOT NULL, `lattitude` REAL, `longitude` REAL, `comment1` TEXT, `comment2` TEXT, `type` INTEGER)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `subreadings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `reading_id` INTEGER NOT NULL, `time` REAL NOT NULL, `temperature` REAL NOT NULL, `reference` REAL NOT NULL, `thermistor` REAL NOT NULL)")
            }
        }

        /**
         * An empty step so Room can move a version 6 file to version 7 without dropping data.
         */
        private val MIGRATION_6_to_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // no-op
            }
        }
    }
}
