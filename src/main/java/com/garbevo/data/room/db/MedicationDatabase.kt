/*
 * Defines the Room database for medications, with one DAO per table and a build function that
 * opens it. Room chains the two registered migrations by version. A version 1 store is rebuilt by
 * the 1→2 step, which drops and recreates all three tables and so discards their rows, and then
 * passes through 2→3, which changes nothing. Queries through the built instance may run on the
 * main thread.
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
import com.garbevo.data.room.entities.MedicationDosageEntity
import com.garbevo.data.room.entities.MedicationEntity
import com.garbevo.data.room.entities.MedicationReminderReplyEntity

/**
 * Room database holding medication entries, reminder replies and dosages
 */
@Database(version = 3, entities = [MedicationEntity::class, MedicationReminderReplyEntity::class, MedicationDosageEntity::class])
@TypeConverters(value = [UUIDTypeConverter::class, SyncStateTypeConverter::class])
abstract class MedicationDatabase : RoomDatabase() {

    /**
     * Room generates the body of each abstract DAO accessor, and all three DAOs work on tables of
     * this one database file.
     */
    abstract fun medications() : MedicationsDao

    abstract fun replies() : MedicationReminderReplyDao

    abstract fun dosages() : MedicationDosageDao

    companion object {

        /**
         * Every table is dropped before it is created, so the IF NOT EXISTS clauses always create
         * fresh tables and no rows survive the step from version 1.
         */
        private val MIGRATION_1_to_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `entries`")
                database.execSQL("DROP TABLE IF EXISTS `profile_dosage`")
                database.execSQL("DROP TABLE IF EXISTS `replies`")
                // Room checks the tables left by a migration against the entity definitions and
                // throws on a mismatch, so these column names, types and nullability must match
                // MedicationEntity.
                database.execSQL("CREATE TABLE IF NOT EXISTS `entries` " +
                        "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "`name` TEXT, " +
                        "`type` TEXT, " +
                        "`notes` TEXT, " +
                        "`start_timestamp` INTEGER, " +
                        "`repeat_interval` INTEGER, " +
                        "`repeat_count` INTEGER, " +
                        "`max_repeat_count` INTEGER, " +
                        "`profile_id` INTEGER, " +
                        "`server_id` TEXT, " +
                        "`sync_state` INTEGER, " +
                        "`sync_date` REAL)")
                // Unlike the other two tables, this one marks most columns NOT NULL and stores
                // sync_date as INTEGER rather than REAL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `profile_dosage` " +
                        "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`medication_name` TEXT NOT NULL, " +
                        "`medication_entry_id` INTEGER NOT NULL, " +
                        "`dosage` REAL, " +
                        "`unit` TEXT, " +
                        "`server_id` TEXT, " +
                        "`sync_state` INTEGER NOT NULL, " +
                        "`sync_date` INTEGER NOT NULL)")
                // entry_id holds an entries row id, but no foreign key is declared, so removing
                // entries leaves their replies in place unless deleteByEntryId is also called.
                database.execSQL("CREATE TABLE IF NOT EXISTS `replies` " +
                        "(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "`entry_id` INTEGER, " +
                        "`did_take` INTEGER, " +
                        "`trigger_timestamp` INTEGER, " +
                        "`reply_timestamp` INTEGER, " +
                        "`server_id` TEXT, " +
                        "`sync_state` INTEGER, " +
                        "`sync_date` REAL)")
            }
        }

        /**
         * This empty step still has to be registered, because without a 2 to 3 migration Room
         * would refuse to open a version 2 database.
         */
        private val MIGRATION_2_to_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // no schema changes between versions 2 and 3
            }
        }


        /**
         * The file name selects the on-disk store. allowMainThreadQueries turns off Room's check
         * that otherwise throws when a DAO call runs on the main thread. Each call builds a new
         * instance.
         */
        fun build(context: Context): MedicationDatabase =
                Room.databaseBuilder(context, MedicationDatabase::class.java, "medicationEntriesDb")
                        .addMigrations(MIGRATION_1_to_2, MIGRATION_2_to_3)
                        .allowMainThreadQueries().build()
    }
}
