/*
 * Pairs a type string with its still-undecoded JSON data.
 */
package com.garbevo.server_api.illness_history.fever_triage

import com.google.gson.JsonElement

data class TriageStepElement(val type: String, val data: JsonElement)
