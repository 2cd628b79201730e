/*
 * Declares the Room database file groupMessagesDb at schema version 3, holding GroupMessageEntity
 * rows reached through GroupMessagesDao. Four converters map UUID, MessageType, Boolean and
 * SyncState fields and query arguments to TEXT and INTEGER columns. build() registers migrations
 * from versions 1 and 2, so Room chains them to reach 3 and enables queries on the main thread.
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
import com.garbevo.data.room.converters.MessageTypeConverter
import com.garbevo.data.room.converters.SyncStateTypeConverter
import com.garbevo.data.room.converters.UUIDTypeConverter
import com.garbevo.data.room.entities.GroupMessageEntity

@Database(entities = [GroupMessageEntity::class], version = 3)
@TypeConverters(
    UUIDTypeConverter::class,
    MessageTypeConverter::class,
    BooleanTypeConverter::class,
    SyncStateTypeConverter::class
)
abstract class GroupMessagesDatabase : RoomDatabase() {

    abstract fun messages(): GroupMessagesDao

    companion object {

        /**
         * Moving from version 1 drops every stored message and recreates the table empty with the
         * column layout used from version 2 on.
         */
        private val MIGRATION_1_to_2 = object : Migration(1, 2) {

            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS messages")
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `messages` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `sender` TEXT, `message` TEXT, `identifier` TEXT, `sender_identifier` TEXT, `group_identifier` TEXT, `created_timestamp` INTEGER, `message_action` TEXT, `message_likes` INTEGER, `message_self_likes` INTEGER, `sync_state` INTEGER, `sync_timestamp` INTEGER)"
                )
            }
        }

        /**
         * Runs no SQL; version 2 files keep their rows and open as version 3 as long as the table
         * already matches the entity.
         */
        private val MIGRATION_2_to_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }

        fun build(context: Context): GroupMessagesDatabase {
            // allowMainThreadQueries permits DAO calls on the UI thread, which Room would
            // otherwise reject.
            return Room.databaseBuilder(
                context,
                GroupMessagesDatabase::class.java, "groupMessagesDb"
            )
                .addMigrations(MIGRATION_1_to_2, MIGRATION_2_to_3)
                .allowMainThreadQueries()
                .build()
        }

    }

}
