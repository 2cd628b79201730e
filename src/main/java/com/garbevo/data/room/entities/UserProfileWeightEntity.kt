/*
 * Room row for the "weights" table holding a profile's weight range in pounds, as a min and a max,
 * with its creation time as a Double.
 */
package com.garbevo.data.room.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * A null id lets Room generate the key on insert.
 */
@Entity(tableName = "weights")
data class UserProfileWeightEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long? = null,
        @ColumnInfo(name = "profile_id") val profileId: Long?,
        @ColumnInfo(name = "created") val createdAt: Double?,
        @ColumnInfo(name = "weight_min") val weightMinPounds: Float?,
        @ColumnInfo(name = "weight_max") val weightMaxPounds: Float?
)
