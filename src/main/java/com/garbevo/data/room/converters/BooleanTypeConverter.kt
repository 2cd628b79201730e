/*
 * Stores nullable Booleans in Room as Int: true is 1, false 0, null stays null; any other non-null
 * stored value reads as false.
 */
package com.garbevo.data.room.converters

import android.arch.persistence.room.TypeConverter

class BooleanTypeConverter {

    @TypeConverter
    fun fromInt(value: Int?): Boolean? {
        value ?: return null
        return value == 1
    }

    @TypeConverter
    fun toInt(value: Boolean?): Int? = when (value) {
        true -> 1
        false -> 0
        else -> null
    }

}
