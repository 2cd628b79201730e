/*
 * Bundles new and recent reading lists with the last temperature reading; each may be null.
 */
package com.garbevo.features.illness_history.model

import com.garbevo.data.entries.ReadingEntry

data class IllnessHistoryUpdate(
        val newReadings: List<ReadingEntry>?,
        val recentReadings: List<ReadingEntry>?,
        val lastTemperature: ReadingEntry?)
