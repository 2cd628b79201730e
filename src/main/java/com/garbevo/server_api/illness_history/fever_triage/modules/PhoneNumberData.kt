/*
 * Holds one nullable phone number, read from the JSON key "number".
 */
package com.garbevo.server_api.illness_history.fever_triage.modules

data class PhoneNumberData(val number : String?){
}
