package com.garbevo.server_api.illness_history.fever_triage.modules

/**
 * Payload of an "open url" action; a missing key leaves url null.
 */
data class UrlData(val url: String?)
