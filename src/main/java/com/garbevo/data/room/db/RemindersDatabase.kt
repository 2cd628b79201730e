/*
 * Creates the file-backed Room database named remindersDb, which holds reminder entities at
 * version 2, allows queries on the main thread and gives access to its DAO through reminders().
 */
package com.garbevo.data.room.db

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import android.arch.persistence.room.migration.Migration
import android.content.Context

import com.garbevo.data.room.converters.ReminderTypeConverter
import com.garbevo.data.room.entities.ReminderEntity

@Database(entities = [ReminderEntity::class], version = 2 )
@TypeConverters(ReminderTypeConverter::class)
abstract class RemindersDatabase: RoomDatabase() {

    abstract fun reminders(): ReminderDao

    companion object {

        fun build(context : Context): RemindersDatabase =
            Room.databaseBuilder(context, RemindersDatabase::class.java, "remindersDb")
                    .addMigrations(MIGRATION_1_to_2)
                    .allowMainThreadQueries()
                    .build()

        /**
         * Version 2 has the same schema as version 1. This empty step lets Room open a version 1
         * file without failing for a missing migration, so the stored reminders are kept.
         */
        private val MIGRATION_1_to_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // no-op
            }
        }

    }
}
