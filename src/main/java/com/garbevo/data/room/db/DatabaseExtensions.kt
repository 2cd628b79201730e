package com.garbevo.data.room.db

import android.arch.persistence.db.SupportSQLiteDatabase
import android.database.Cursor

/**
 * Checks if field exist as column in cursor. If it's missing - add it with selected type
 *
 * @param tableName table name in SQLite database
 * @param columnName column name for adding
 * @param type type of value you want add to column
 */
fun SupportSQLiteDatabase.addColumnIfMissing(
    tableName: String,
    columnName: String,
    type: String
) {
    if (!fieldExistAsColumn(columnName, columnCursor(tableName))) {
        execSQL("ALTER TABLE $tableName ADD COLUMN $columnName $type")
    }
}

/**
 * Finds table cursor
 *
 * @param tableName table name in SQLite database
 *
 * @return cursor for selected table
 */
fun SupportSQLiteDatabase.columnCursor(tableName: String): Cursor {
    // The table name is spliced into the SQL text rather than bound as an argument.
    return query("PRAGMA table_info($tableName)", null)
}

/**
 * Check if field exists as column in table. Iterate table fields and find selected field by it name
 *
 * @param field field name for column
 * @param columnCursor cursor for field
 *
 * @return true if field exist or false if not
 */
fun SupportSQLiteDatabase.fieldExistAsColumn(field: String, columnCursor: Cursor): Boolean {
    if (columnCursor.moveToFirst()) {
        do {
            val tableColumnName = columnCursor.getString(1)
            // Compared case-sensitively, although SQLite column names are not.
            if (field == tableColumnName) return true
        } while (columnCursor.moveToNext())
    }
    return false
}
