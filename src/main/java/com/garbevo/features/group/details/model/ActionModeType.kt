/*
 * Distinguishes two action modes: NONE and FLAG.
 */
package com.garbevo.features.group.details.model

enum class ActionModeType {
    NONE, FLAG
}
