/*
 * Groups a list of ActionData entries under a title and style.
 */
package com.garbevo.server_api.illness_history.fever_triage.modules

data class ActionElement(
    val title : String?,
    val style: String?,
    val actions : List<ActionData>?){

}
