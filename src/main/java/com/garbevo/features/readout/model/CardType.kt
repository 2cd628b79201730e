/*
 * Card kinds for the readout list; each ordinal doubles as adapter view type.
 */
package com.garbevo.features.readout.model

enum class CardType {
    PROFILE,
    ADD_PROFILE

}
