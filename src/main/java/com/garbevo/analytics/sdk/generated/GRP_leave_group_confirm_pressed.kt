/*
 * Builds the GRP_leave_group_confirm_pressed KEvent with lowercased group and program names.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

class GRP_leave_group_confirm_pressed (
    group_name: String,
	program_name: String
): KEvent("GRP_leave_group_confirm_pressed") {
    init {
		// Mixed-case input such as "Grade 5" is stored as "grade 5".
		addAttribute("group_name", group_name.lowercase(Locale.getDefault()))
		addAttribute("program_name", program_name.lowercase(Locale.getDefault()))
    }
}
