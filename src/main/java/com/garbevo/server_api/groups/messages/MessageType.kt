/*
 * Enumerates message kinds, each keyed by a string id.
 */
package com.garbevo.server_api.groups.messages

enum class MessageType(val id: String) {
    NURSE_NOTE("nurse_note");

    companion object {
        fun valueById(id: String?): MessageType? {
            for (value in values()) {
                if (value.id == id) {
                    return value
                }
            }
            // Unmatched or null id returns null rather than throwing.
            return null
        }
    }
}
