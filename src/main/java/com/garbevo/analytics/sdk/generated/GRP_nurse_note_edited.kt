/*
 * Builds the GRP_nurse_note_edited KEvent with lowercased group name, id and program, plus the
 * nurse name.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

class GRP_nurse_note_edited (
    group_name: String,
	group_id: String,
	group_program: String,
	nurse_name: String
): KEvent("GRP_nurse_note_edited") {
    init {
		addAttribute("group_name", group_name.lowercase(Locale.getDefault()))
		addAttribute("group_id", group_id.lowercase(Locale.getDefault()))
		addAttribute("group_program", group_program.lowercase(Locale.getDefault()))
		// The nurse name is passed without lowercasing, so "Ann" stays "Ann".
		addAttribute("nurse_name", nurse_name)
    }
}
