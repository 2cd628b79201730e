/*
 * Stores ReminderEntryType in Room as its Int id and reads it back through
 * ReminderEntryType.valueById; null passes through unchanged in both directions.
 */
package com.garbevo.data.room.converters

import android.arch.persistence.room.TypeConverter
import com.garbevo.data.entries.ReminderEntryType

class ReminderTypeConverter {
    @TypeConverter
    fun fromTypeId(value: Int?): ReminderEntryType? {
        return if (value != null) {
            ReminderEntryType.valueById(value)
        } else {
            null
        }
    }

    @TypeConverter
    fun toTypeId(value: ReminderEntryType?): Int? {
        return value?.id
    }
}
