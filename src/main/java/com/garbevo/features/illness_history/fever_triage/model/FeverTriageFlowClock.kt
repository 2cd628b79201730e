/*
 * Supplies the current time as a Long through a replaceable interface.
 */
package com.garbevo.features.illness_history.fever_triage.model

interface FeverTriageFlowClock{
    fun time():Long
}
