/*
 * Holds shared integer constants for the partnerships feature's profile limit and result code.
 */
package com.garbevo.features.partnerships

object Constants {

    const val MAX_PROFILES_FOR_ADD_MEMBERS = 2

    const val RESULT_AETNA_WELCOME_NEXT = 2
}
