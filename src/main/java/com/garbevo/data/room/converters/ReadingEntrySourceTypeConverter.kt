/*
 * Stores ReadingEntrySource in Room as its Int id property and reads it back through
 * ReadingEntrySource.fromId; null passes through unchanged in both directions.
 */
package com.garbevo.data.room.converters

import android.arch.persistence.room.TypeConverter
import com.garbevo.data.entries.ReadingEntrySource

class ReadingEntrySourceTypeConverter {
    @TypeConverter
    fun fromSourceId(value: Int?): ReadingEntrySource? {
        return if (value != null) {
            ReadingEntrySource.fromId(value)
        } else {
            null
        }
    }

    @TypeConverter
    fun toSourceId(value: ReadingEntrySource?): Int? {
        return value?.id
    }
}
