/*
 * Carries an optional height; Kotlin callers that omit it get 0, not null.
 */
package com.garbevo.server_api.illness_history.fever_triage.modules

data class SizeElement(val height : Int? = 0){

}
