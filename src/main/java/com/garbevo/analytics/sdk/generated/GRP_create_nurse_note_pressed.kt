/*
 * Builds the GRP_create_nurse_note_pressed event from group details, lowercasing every value with
 * the device default locale, so the stored text depends on that locale.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

class GRP_create_nurse_note_pressed(
	group_name: String,
	group_id: String,
	group_program: String
) : KEvent(
	"GRP_create_nurse_note_pressed") {
	init {
		// For example, "Room 4B" is stored as "room 4b".
		addAttribute("group_name", group_name.lowercase(Locale.getDefault()))
		addAttribute("group_id", group_id.lowercase(Locale.getDefault()))
		addAttribute("group_program", group_program.lowercase(Locale.getDefault()))
	}
}
