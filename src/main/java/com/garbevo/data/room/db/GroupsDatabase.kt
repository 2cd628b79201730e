/*
 * Builds the groupsInfoDb Room database at schema version 3. It holds the info table of group
 * details, stores UUIDs through UUIDTypeConverter and allows main-thread queries. A version 1 file
 * is upgraded by 1→2 and then 2→3, and groups() exposes the DAO.
 */
package com.garbevo.data.room.db

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import android.arch.persistence.room.migration.Migration
import android.content.Context

import com.garbevo.data.room.converters.UUIDTypeConverter
import com.garbevo.data.room.entities.GroupEntity

@Database(
        entities = (arrayOf(GroupEntity::class)),
        version = 3)
@TypeConverters(
        UUIDTypeConverter::class
)
abstract class GroupsDatabase : RoomDatabase() {
    companion object {

        fun build(context: Context): GroupsDatabase = Room
                .databaseBuilder(context, GroupsDatabase::class.java, "groupsInfoDb")
                .addMigrations(MIGRATION_1_to_2, MIGRATION_2_to_3)
                .allowMainThreadQueries()
                .build() as GroupsDatabase

        private val MIGRATION_1_to_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The drop throws away all group info from version 1. The recreated table must
                // match what Room expects for GroupEntity, or Room's schema check after migration
                // fails. _id is a plain INTEGER PRIMARY KEY, without the AUTOINCREMENT used by the
                // subscriptions table.
                database.execSQL("DROP TABLE IF EXISTS info")
                database.execSQL("CREATE TABLE IF NOT EXISTS `info` " +
                        "(`_id` INTEGER, " +
                        "`group_id` TEXT, " +
                        "`name` TEXT, " +
                        "`address` TEXT, " +
                        "`place` TEXT, " +
                        "`latitude` REAL, " +
                        "`longitude` REAL, " +
                        "`members_count` INTEGER, " +
                        "`promo_text` TEXT, " +
                        "`promo_id` TEXT, " +
                        "PRIMARY KEY(`_id`)" +
                        ")")
            }
        }
        private val MIGRATION_2_to_3: Migration = object : Migration(2, 3) {
            // Empty body: the schema is unchanged and only the version moves to 3.
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }
    }

    abstract fun groups(): GroupsDao

}
