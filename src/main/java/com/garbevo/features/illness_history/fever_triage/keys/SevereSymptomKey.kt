/*
 * Defines eleven enum keys: A, B and C1 through C9.
 */
package com.garbevo.features.illness_history.fever_triage.keys

enum class SevereSymptomKey {
    A,
    B,
    C1,
    C2,
    C3,
    C4,
    C5,
    C6,
    C7,
    C8,
    C9

}
