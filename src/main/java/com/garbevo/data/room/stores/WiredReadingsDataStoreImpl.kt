/*
 * Converts between the Room entities for wired readings and subreadings and the app's Reading and
 * Subreading entries, going through the DAO returned by database.readings() on every call. Lookups
 * turn found entities into entries, and the create methods build entities from their arguments and
 * hand them to the DAO's insert. A NaN temperature is stored as 0f on both write paths. Any entity
 * read back must carry a non-null id, or conversion throws.
 */
package com.garbevo.data.room.stores

import com.garbevo.data.WiredReadingsDataStore
import com.garbevo.data.entries.Reading
import com.garbevo.data.entries.Subreading
import com.garbevo.data.room.db.WiredReadingsDatabase
import com.garbevo.data.room.entities.WiredReadingEntity
import com.garbevo.data.room.entities.WiredSubreadingEntity
import com.garbevo.stick.PredictorReadingModel

class WiredReadingsDataStoreImpl constructor(val database: WiredReadingsDatabase) : WiredReadingsDataStore {

    /**
     * An empty result from the DAO gives an empty list; each subreading entity is converted on its
     * own.
     */
    override fun getWiredSubreadingsForReading(readingId: Long): List<Subreading> {
        val entities = database.readings().getSubreadingsForReadingId(readingId)
        return entities.map { toEntry(it) }
    }

    override fun getWiredReadingById(id: Long): Reading? {
        val entity = database.readings().getReadingById(id)
        // A missing row yields null rather than an exception.
        return entity?.let { toEntry(it) }
    }

    override fun getWiredReadingByEntryId(entryId: Long): Reading? {
        val entity = database.readings().getReadingByEntryId(entryId)
        return entity?.let { toEntry(it) }
    }

    override fun createWiredSubreading(
        readingId: Long,
        time: Float,
        temperature: Float,
        referenceAmplitude: Float,
        thermistorAmplitude: Float
    ): Long {
        // Only temperature is checked for NaN, so NaN -> 0f and 36.5 -> 36.5; the time and
        // amplitude values are stored as given.
        val notNaNTemperature = if (temperature.isNaN()) 0f else temperature
        // The entity's first argument (its id) is null here; the Long returned is whatever the
        // DAO's insert reports.
        return database.readings().insert(
            WiredSubreadingEntity(
                null,
                readingId,
                time,
                notNaNTemperature,
                referenceAmplitude,
                thermistorAmplitude
            )
        )
    }

    override fun createWiredReading(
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
        readingType: PredictorReadingModel

    ): Long {
        // Same rule as for subreadings: only the reading temperature is replaced, and the
        // equilibrium temperature and the other floats pass through unchanged.
        val notNaNTemperature = if (temperature.isNaN()) 0f else temperature

        return database.readings().insert(
            WiredReadingEntity(
                null,
                entryId,
                notNaNTemperature,
                readingTime,
                predictorType,
                equilibTime,
                equilibTemperature,
                referenceResistance,
                minSignalLevel,
                ltorRatio,
                gain,
                latitude,
                longitude,
                comment1,
                comment2,
                readingType
            )
        )
    }

    /**
     * The id!! throws NullPointerException for an entity without an id, and a null latitude or
     * longitude becomes 0.0, so a missing location reads as 0.0, 0.0.
     */
    private fun toEntry(from: WiredReadingEntity): Reading = Reading(
        from.id!!,
        from.entryId,
        from.temperature,
        from.readingTime,
        from.predictorType,
        from.equilibriumTime,
        from.equilibriumTemperature,
        from.referenceResistance,
        from.minSignalLevel,
        from.lRratio,
        from.gain,
        from.latitude ?: 0.0,
        from.longitude ?: 0.0,
        from.comment1,
        from.comment2,
        from.type
    )

    /**
     * Unlike Reading, Subreading is built empty and then filled in property by property; the id!!
     * fails the same way on a null id.
     */
    private fun toEntry(from: WiredSubreadingEntity): Subreading = Subreading().apply {
        this.id = from.id!!
        this.readingId = from.readingId
        this.temperature = from.temperature
        this.time = from.time
        this.referenceAmplitude = from.referenceAmplitude
        this.thermistorAmplitude = from.thermistorAmplitude
    }
}
