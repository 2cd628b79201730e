/*
 * Stores PredictorReadingModel in Room as the Int from its id() and reads it back through
 * PredictorReadingModel.fromId; null passes through unchanged in both directions.
 */
package com.garbevo.data.room.converters

import android.arch.persistence.room.TypeConverter
import com.garbevo.stick.PredictorReadingModel

class PredictorReadingModelTypeConverter {

    @TypeConverter
    fun fromId(value: Int?): PredictorReadingModel? {
        return if (value != null) {
            PredictorReadingModel.fromId(value)
        } else {
            null
        }
    }

    @TypeConverter
    fun toId(value: PredictorReadingModel?): Int? = value?.id()

}
