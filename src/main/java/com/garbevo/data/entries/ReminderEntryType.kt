/*
 * Maps numeric reminder type ids to constants that carry an action string.
 */
package com.garbevo.data.entries

enum class ReminderEntryType(val id: Int, val action: String) {
    TEMPERATURE(0, "com.garbevo.reminders.temperature.TRIGGER");
    companion object {
        /**
         * Searches all constants in order and returns null when no id matches.
         */
        fun valueById(id: Int) = ReminderEntryType.values().find { id == it.id }
    }
}
