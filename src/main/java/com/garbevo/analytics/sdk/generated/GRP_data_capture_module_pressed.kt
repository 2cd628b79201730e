/*
 * Builds the GRP_data_capture_module_pressed event from a face type and card details; the face
 * type is recorded by constant name and the text is lowercased.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

class GRP_data_capture_module_pressed(
	face_type: DataCaptureFaceType,
	group_name: String,
	card_type: String,
	promo_id: String?,
	summary_id: String?
) : KEvent(
	"GRP_data_capture_module_pressed") {
	init {
		addAttribute("face_type", face_type.name)
		addAttribute("group_name", group_name.lowercase(Locale.getDefault()))
		addAttribute("card_type", card_type.lowercase(Locale.getDefault()))
		// The IDs keep their original case, unlike the other string attributes, and are skipped
		// when null.
		promo_id?.let { addAttribute("promo_id", it) }
		summary_id?.let { addAttribute("summary_id", it) }
	}
}
