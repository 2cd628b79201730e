/*
 * Declares the Room database file statisticsDb at schema version 4, holding
 * CalibrationParamsEntity rows reached through CalibrationParamsDao, with SyncState columns stored
 * as Int ids by SyncStateTypeConverter. build() registers one migration for each step from 1 to 4,
 * so Room chains them in order to bring a file at any of those versions up to 4. Any change to the
 * entity needs a version bump and a matching migration added here, or opening the file fails.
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
import com.garbevo.data.room.entities.CalibrationParamsEntity

@Database(entities = [CalibrationParamsEntity::class], version = 4)
@TypeConverters(SyncStateTypeConverter::class)
abstract class CalibrationParamsDatabase : RoomDatabase() {

    abstract fun params(): CalibrationParamsDao

    companion object {
        /**
         * Version 1 rows are discarded: the table is dropped and recreated empty with the column
         * layout Room expects from version 2.
         */
        private val MIGRATION_1_to_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `calibration_params`")
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `calibration_params` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `gain` REAL, `silent` REAL, `ltorRatio` REAL, `left` REAL, `right` REAL, `referenceAmplitude` REAL, `rmsMax` REAL, `rmsOptimal` REAL, `linearBottom` REAL, `linearTop` REAL, `appVersion` TEXT, `stickSdkVersion` TEXT, `stickCoreVersion` TEXT, `syncState` INTEGER, `syncStateChangeTimestamp` INTEGER, `createdTimestamp` INTEGER)"
                )
            }
        }

        private val MIGRATION_2_to_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.addColumnIfMissing(
                    "calibration_params",
                    "osVersion", "TEXT"
                )
            }
        }
        /**
         * Runs no SQL; it only lets Room move version 3 files to 4, and Room still checks
         * afterwards that the table matches the entity.
         */
        private val MIGRATION_3_to_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }

        fun build(context: Context): CalibrationParamsDatabase {
            // allowMainThreadQueries lets DAO calls run on the UI thread, which Room would
            // otherwise reject with an exception.
            return Room.databaseBuilder(
                context,
                CalibrationParamsDatabase::class.java, "statisticsDb"
            )
                .addMigrations(
                    MIGRATION_1_to_2,
                    MIGRATION_2_to_3,
                    MIGRATION_3_to_4
                )
                .allowMainThreadQueries()
                .build()
        }
    }
}
