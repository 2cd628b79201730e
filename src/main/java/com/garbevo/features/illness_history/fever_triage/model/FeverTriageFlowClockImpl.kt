/*
 * Returns milliseconds since the epoch from System.currentTimeMillis.
 */
package com.garbevo.features.illness_history.fever_triage.model

class FeverTriageFlowClockImpl : FeverTriageFlowClock {

    override fun time(): Long {
        return System.currentTimeMillis()
    }
}
