/*
 * Describes a reminder tied to a profile and a reading, whose trigger time and type default from
 * its delay and type id.
 */
package com.garbevo.data.entries

/**
 * Defaults are computed at construction: a delay of 2 gives now plus 7,200,000 ms, and an
 * unmatched type gives a null reminderType.
 */
data class ReminderEntry(
        var id: Long,
        val profileId: Long,
        val readingId: Long,
        val delay: Int,
        // delay is given in hours
        val triggerTimestamp: Long =  System.currentTimeMillis() + delay * 3600000L,
        val type: Int = 0,
        val reminderType: ReminderEntryType? = ReminderEntryType.valueById(type),
        val triedMedication: Boolean = false
) {}
