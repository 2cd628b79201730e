/*
 * Builds the GRP_data_capture_module_entry event; the arrays and text arguments are lowercased,
 * while the optional IDs are added unchanged and only when non-null.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

class GRP_data_capture_module_entry(
	symptoms: Array<String>,
	illnesses: Array<String>,
	group_name: String,
	card_type: String,
	promo_id: String?,
	summary_id: String?
) : KEvent(
	"GRP_data_capture_module_entry") {
	init {
		// Joined in the caller's order without sorting, so ["Cough","Fever"] and ["Fever","Cough"]
		// give different values.
		addAttribute("symptoms", symptoms.joinToString().lowercase(Locale.getDefault()))
		addAttribute("illnesses", illnesses.joinToString().lowercase(Locale.getDefault()))
		addAttribute("group_name", group_name.lowercase(Locale.getDefault()))
		addAttribute("card_type", card_type.lowercase(Locale.getDefault()))
		promo_id?.let { addAttribute("promo_id", it) }
		summary_id?.let { addAttribute("summary_id", it) }
	}
}
