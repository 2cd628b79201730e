/*
 * Builds the GRP_data_capture_module_shown event from a first-view flag and card details,
 * lowercasing the group name and card type.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

class GRP_data_capture_module_shown(
	first_view: Boolean,
	group_name: String,
	card_type: String,
	promo_id: String?,
	summary_id: String?
) : KEvent(
	"GRP_data_capture_module_shown") {
	init {
		// The flag is converted with toTrueFalse, while CARE_temp_reminder_screen_responded uses
		// toYesNo instead.
		addAttribute("first_view", first_view.toTrueFalse())
		addAttribute("group_name", group_name.lowercase(Locale.getDefault()))
		addAttribute("card_type", card_type.lowercase(Locale.getDefault()))
		promo_id?.let { addAttribute("promo_id", it) }
		summary_id?.let { addAttribute("summary_id", it) }
	}
}
