/*
 * Builds the GRP_join_Notif_Permission_Screen event with the same three group attributes as
 * GRP_create_nurse_note_pressed, each lowercased with the device default locale.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

class GRP_join_Notif_Permission_Screen(
	group_name: String,
	group_id: String,
	group_program: String
) : KEvent(
	"GRP_join_Notif_Permission_Screen") {
	init {
		addAttribute("group_name", group_name.lowercase(Locale.getDefault()))
		addAttribute("group_id", group_id.lowercase(Locale.getDefault()))
		addAttribute("group_program", group_program.lowercase(Locale.getDefault()))
	}
}
