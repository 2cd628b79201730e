/*
 * Stores wired readings together with their predictor parameters, location and comments. It also
 * stores subreadings, which are linked to a reading through readingId.
 */
package com.garbevo.data

import com.garbevo.data.entries.Reading
import com.garbevo.data.entries.Subreading
import com.garbevo.stick.PredictorReadingModel

interface WiredReadingsDataStore {
    fun createWiredReading(
        entryId: Long,
        temperature: Float,
        readingTime: Float,
        predictorType: Int,
        equilibTime: Float,
        equilibTemperature: Float,
        referenceResistance: Float,
        minSignalLevel: Float,
        ltorRatio: Float,
        gain: Float,
        latitude: Double,
        longitude: Double,
        comment1: String?,
        comment2: String?,
        readingType: PredictorReadingModel,
    ): Long


    /**
     * Each subreading has a time, temperature and two amplitudes, and refers to its parent through
     * readingId.
     */
    fun createWiredSubreading(
        readingId: Long,
        time: Float,
        temperature: Float,
        referenceAmplitude: Float,
        thermistorAmplitude: Float,
    ): Long


    /**
     * A reading can be found by id or by entryId; both lookups return null when nothing matches.
     */
    fun getWiredReadingById(id: Long): Reading?


    fun getWiredReadingByEntryId(entryId: Long): Reading?


    fun getWiredSubreadingsForReading(readingId: Long): List<Subreading>
}
