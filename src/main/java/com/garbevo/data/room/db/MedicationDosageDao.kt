/*
 * Reads and writes profile_dosage rows, looked up by medication entry id.
 */
package com.garbevo.data.room.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.garbevo.data.room.entities.MedicationDosageEntity

@Dao
interface MedicationDosageDao {

    /**
     * Returns null when nothing matches; with several matches and no ORDER BY, which row comes
     * back is unspecified.
     */
    @Query("SELECT * FROM profile_dosage WHERE medication_entry_id = :entryId LIMIT 1")
    fun getDosage(entryId: Long) : MedicationDosageEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(dosage: MedicationDosageEntity) : Long
}
