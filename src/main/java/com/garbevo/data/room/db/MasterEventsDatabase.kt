/*
 * Builds the masterEventsDb Room database at schema version 2 for the events table, with UUID,
 * SyncState and Boolean type converters and main-thread queries allowed; events() exposes the DAO.
 */
package com.garbevo.data.room.db

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import android.arch.persistence.room.migration.Migration
import android.content.Context

import com.garbevo.data.room.converters.BooleanTypeConverter
import com.garbevo.data.room.converters.SyncStateTypeConverter
import com.garbevo.data.room.converters.UUIDTypeConverter
import com.garbevo.data.room.entities.MasterEventEntity

@Database(
        entities = (arrayOf(MasterEventEntity::class)),
        version = 2)
@TypeConverters(
        UUIDTypeConverter::class,
        SyncStateTypeConverter::class,
        BooleanTypeConverter::class
)
abstract class MasterEventsDatabase : RoomDatabase() {

    companion object {

        /**
         * Only MIGRATION_1_to_2 is registered, so a version 1 file is upgraded in place and keeps
         * its rows.
         */
        fun build(context: Context): MasterEventsDatabase = Room.databaseBuilder(
                context,
                MasterEventsDatabase::class.java,
                "masterEventsDb")
                .addMigrations(MIGRATION_1_to_2)
                .allowMainThreadQueries()
                .build() as MasterEventsDatabase

        private val MIGRATION_1_to_2: Migration = object : Migration(1, 2) {
            // Empty body: the table stays as it is and only the version number rises. Version 1
            // tables must therefore already match MasterEventEntity for Room's schema check to
            // pass.
            override fun migrate(database: SupportSQLiteDatabase) {}
        }
    }

    abstract fun events(): MasterEventsDao

}
