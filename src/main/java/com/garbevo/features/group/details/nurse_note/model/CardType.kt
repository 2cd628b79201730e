/*
 * Lists the kinds of rows an Item can be shown as.
 */
package com.garbevo.features.group.details.nurse_note.model

enum class CardType {
    HEADER,
    TEXT,
    TEXT_INPUT,
    TAG,
    BUTTON,
    SEPARATOR,
    SPACE,
}
