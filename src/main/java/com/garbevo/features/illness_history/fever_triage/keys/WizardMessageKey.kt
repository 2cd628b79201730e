/*
 * Defines thirty-eight enum keys: four W-prefixed entries, then A, B, C and D families in which
 * each extra digit extends a parent key.
 */
package com.garbevo.features.illness_history.fever_triage.keys

enum class WizardMessageKey {
    W1a1,
    W1a2,
    W2a1,
    W2a2,

    A,
    A1,
    A2,

    B,
    B1,
    B11,
    B12,
    B13,
    B14,
    B2,
    B21,

    C,
    C1,
    C2,
    C21,
    C22,
    C23,
    C24,
    C25,
    C26,
    C27,
    C28,
    C3,
    C31,
    C32,
    C33,
    C34,
    C35,
    C36,

    D,
    D1,
    D2,
    D21
}
