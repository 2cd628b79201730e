/*
 * Declares the Room row for one predictor reading in the unsent_readings table: measured
 * temperature and time, the predictor's equilibrium result, signal and gain settings, optional
 * location, two comments and an optional reading model.
 */
package com.garbevo.data.room.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.garbevo.stick.PredictorReadingModel

/**
 * A null id on insert lets Room assign one; SQL must use the column names, such as lattitude and
 * l_to_r_ratio, and the type column needs a Room type converter.
 */
@Entity(tableName = "unsent_readings")
data class WiredReadingEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long? = null,
        @ColumnInfo(name = "entry_id") val entryId: Long,
        @ColumnInfo(name = "temperature") val temperature: Float,
        @ColumnInfo(name = "reading_time") val readingTime: Float,
        @ColumnInfo(name = "predictor_type") val predictorType: Int,
        @ColumnInfo(name = "equilibrium_time") val equilibriumTime: Float,
        @ColumnInfo(name = "equilibrium_temperature") val equilibriumTemperature: Float,
        @ColumnInfo(name = "reference_resistance") val referenceResistance: Float,
        @ColumnInfo(name = "min_signal_level") val minSignalLevel: Float,
        @ColumnInfo(name = "l_to_r_ratio") val lRratio: Float,
        @ColumnInfo(name = "gain") val gain: Float,
        @ColumnInfo(name = "lattitude") val latitude: Double?,
        @ColumnInfo(name = "longitude") val longitude: Double?,
        @ColumnInfo(name = "comment1") val comment1: String?,
        @ColumnInfo(name = "comment2") val comment2: String?,
        @ColumnInfo(name = "type") val type: PredictorReadingModel?
)
