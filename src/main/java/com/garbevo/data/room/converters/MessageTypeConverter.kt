/*
 * Stores MessageType in Room as its enum constant name and reads it back by that name, returning
 * null rather than throwing for a missing or unmatched value.
 */
package com.garbevo.data.room.converters

import android.arch.persistence.room.TypeConverter
import com.garbevo.data.entries.MessageType

class MessageTypeConverter {

    @TypeConverter
    fun fromString(value: String?): MessageType? {
        return try {
            // Turning null into an exception routes it to the same catch as an unknown name, so
            // both give null.
            val stringName = value ?: throw NullPointerException()
            MessageType.valueOf(stringName)
        } catch (e: Exception) {
            null // always fail safe
        }
    }

    @TypeConverter
    fun toStringValue(value: MessageType?): String? {
        value ?: return null
        return value.name
    }

}
