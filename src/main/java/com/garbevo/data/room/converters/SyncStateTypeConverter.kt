/*
 * Stores SyncState as its Int id; the databases that register it write both SyncState entity
 * fields and DAO query arguments, such as the excluded-state filter, as these ids.
 */
package com.garbevo.data.room.converters

import android.arch.persistence.room.TypeConverter
import com.garbevo.data.entries.SyncState

class SyncStateTypeConverter {

    @TypeConverter
    fun fromSyncStateId(value: Int?): SyncState? {
        return if (value != null) {
            SyncState.fromId(value)
        } else {
            null
        }
    }

    @TypeConverter
    fun syncStateToId(value: SyncState?): Int? {
        return if (value != null) {
            value.id
        } else {
            null
        }
    }
}
