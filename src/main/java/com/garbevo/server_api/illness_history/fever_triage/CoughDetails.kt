/*
 * Carries an array of CoughEscalator values; data-class equality compares that array by reference.
 */
package com.garbevo.server_api.illness_history.fever_triage

import com.garbevo.features.illness_history.fever_triage.model.CoughEscalator

data class CoughDetails(
        val escalators: Array<CoughEscalator>
)
