/*
 * Declares the Room row for one timed sample in the subreadings table: a temperature plus
 * reference and thermistor amplitudes.
 */
package com.garbevo.data.room.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * reading_id links each row to a parent reading, but no foreign key is declared, so that link is
 * neither checked nor cascaded.
 */
@Entity(tableName = "subreadings")
data class WiredSubreadingEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long? = null,
        @ColumnInfo(name = "reading_id") val readingId: Long,
        @ColumnInfo(name = "time") val time: Float,
        @ColumnInfo(name = "temperature") val temperature: Float,
        @ColumnInfo(name = "reference") val referenceAmplitude: Float,
        @ColumnInfo(name = "thermistor") val thermistorAmplitude: Float
)
