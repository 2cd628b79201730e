/*
 * Given a context map, returns the next screen id or null.
 */
package com.garbevo.server_api.illness_history.fever_triage

interface TriageFlowApi {
    fun getNextScreenId(context: Map<String, Any>): String?
}
