/*
 * Stores UUIDs in Room as their standard string form; a null stored value, or one that
 * UUID.fromString cannot parse, reads back as null rather than throwing.
 */
package com.garbevo.data.room.converters

import android.arch.persistence.room.TypeConverter
import java.util.UUID

class UUIDTypeConverter {

    @TypeConverter
    fun fromString(value: String?): UUID? {
        value ?: return null
        return try {
            UUID.fromString(value)
        } catch (e: Exception) {
            null
        }
    }

    @TypeConverter
    fun toUUIDString(value: UUID?): String? = value?.toString()

}
