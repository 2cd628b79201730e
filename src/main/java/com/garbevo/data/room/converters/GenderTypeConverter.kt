/*
 * Stores Gender in Room as its Int id and reads it back through Gender.withId; a null on either
 * side passes through as null without any lookup.
 */
package com.garbevo.data.room.converters

import android.arch.persistence.room.TypeConverter
import com.garbevo.server_api.profile_v2.Gender

class GenderTypeConverter {

    @TypeConverter
    fun fromGenderId(value: Int?): Gender? {
        return if (value != null) {
            Gender.withId(value)
        } else {
            null
        }
    }

    @TypeConverter
    fun genderToGenderId(value: Gender?): Int? {
        return value?.id
    }

}
