/*
 * Builds the GRP_group_detail_screen event with group and program names, both lowercased using the
 * device default locale.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

class GRP_group_detail_screen(
	group_name: String,
	program_name: String
) : KEvent(
	"GRP_group_detail_screen") {
	init {
		addAttribute("group_name", group_name.lowercase(Locale.getDefault()))
		addAttribute("program_name", program_name.lowercase(Locale.getDefault()))
	}
}
