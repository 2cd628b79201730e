/*
 * Enumerates three change kinds: date, profile and entry.
 */
package com.garbevo.features.illness_history.edit.model

enum class DataChanged {
    DATE,
    PROFILE,
    ENTRY
}
