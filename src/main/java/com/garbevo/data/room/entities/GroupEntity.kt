/*
 * Maps one row of the info table, holding a group's UUID, name, location, member count and
 * promotion fields, as an immutable Room entity whose columns are all nullable.
 */
package com.garbevo.data.room.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "info")
data class GroupEntity(
        @PrimaryKey
        @ColumnInfo(name = "_id")
        val id: Long? = null,
        @ColumnInfo(name = "group_id")
        val groupId: UUID?,
        @ColumnInfo(name = "name")
        val name: String?,
        @ColumnInfo(name = "address")
        val address: String?,
        @ColumnInfo(name = "place")
        val place: String?,
        @ColumnInfo(name = "latitude")
        val latitude: Double?,
        @ColumnInfo(name = "longitude")
        val longitude: Double?,
        @ColumnInfo(name = "members_count")
        val membersCount: Int?,
        @ColumnInfo(name = "promo_text")
        val promoText: String?,
        @ColumnInfo(name = "promo_id")
        val promoId: String?
)
