/*
 * Declares the Room database file groupsStatsDb at schema version 2, holding GroupStatsEntity rows
 * behind GroupStatsDao, with UUID and SyncState fields stored through their converters. build()
 * registers its single migration and enables main-thread queries.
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
import com.garbevo.data.room.entities.GroupStatsEntity

@Database(entities = [GroupStatsEntity::class], version = 2)
@TypeConverters(UUIDTypeConverter::class, SyncStateTypeConverter::class)
abstract class GroupStatsDatabase : RoomDatabase() {

    abstract fun stats(): GroupStatsDao

    companion object {

        /**
         * Runs no SQL: version 1 files keep their rows and open as version 2, as long as their
         * group_stats table matches the current entity.
         */
        private val MIGRATION_1_to_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }

        /**
         * allowMainThreadQueries lets DAO calls run on the UI thread, which Room would otherwise
         * reject.
         */
        fun build(context: Context): GroupStatsDatabase {
            return Room.databaseBuilder(
                context,
                GroupStatsDatabase::class.java, "groupsStatsDb"
            )
                .addMigrations(MIGRATION_1_to_2)
                .allowMainThreadQueries()
                .build()
        }

    }

}
