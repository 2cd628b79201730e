/*
 * Builds the GRP_join_Notif_Permission_Yes KEvent, attaching group name, id and program as
 * lowercased string attributes.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

class GRP_join_Notif_Permission_Yes (
    group_name: String,
	group_id: String,
	group_program: String
): KEvent("GRP_join_Notif_Permission_Yes") {
    init {
		// Lowercasing uses the device's default locale, so results can vary between locales.
		addAttribute("group_name", group_name.lowercase(Locale.getDefault()))
		addAttribute("group_id", group_id.lowercase(Locale.getDefault()))
		addAttribute("group_program", group_program.lowercase(Locale.getDefault()))
    }
}
