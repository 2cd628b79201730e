/*
 * Stores ReadingType in Room as its constant name; unlike MessageTypeConverter, a non-null stored
 * name with no matching constant lets valueOf's exception reach the caller.
 */
package com.garbevo.data.room.converters

import android.arch.persistence.room.TypeConverter
import com.garbevo.server_api.reading_v2.ReadingType

class ReadingTypeConverter {
    @TypeConverter
    fun fromReadingTypeName(value: String?): ReadingType? {
        return if (value != null) {
            ReadingType.valueOf(value)
        } else {
            null
        }
    }

    @TypeConverter
    fun toReadingTypeName(value: ReadingType?): String? {
        return value?.name
    }
}
