/*
 * Reads the JSON key app_name into a nullable appName string.
 */
package com.garbevo.server_api.illness_history.fever_triage.modules

import com.google.gson.annotations.SerializedName

data class AppNameData(@SerializedName("app_name") val appName: String?){

}
