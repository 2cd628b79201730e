/*
 * Row kinds for Item; the value's name starts each generated id.
 */
package com.garbevo.features.group.details.thermometers.model

enum class CardType {
    STUDENT, TAG, SEPARATOR
}
