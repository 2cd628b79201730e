/*
 * Separates text buttons, bound as checkable, from sound buttons, bound as plain buttons.
 */
package com.garbevo.features.illness_history.fever_triage.model

enum class CheckableGroupButtonType {
    Text,
    Sound
}
