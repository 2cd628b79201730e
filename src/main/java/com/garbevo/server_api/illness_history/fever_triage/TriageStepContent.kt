/*
 * Step content: a type tag, raw JSON data, and optional child and bottom element lists.
 */
package com.garbevo.server_api.illness_history.fever_triage

import com.google.gson.JsonElement

data class TriageStepContent(val type: String, val data: JsonElement?, val children: List<TriageStepElement>? = null, val bottom: List<TriageStepElement>? = null)
