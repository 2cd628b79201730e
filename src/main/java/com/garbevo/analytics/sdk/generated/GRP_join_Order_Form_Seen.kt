/*
 * Builds the GRP_join_Order_Form_Seen KEvent from three group fields, each lowercased before it is
 * attached.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

class GRP_join_Order_Form_Seen (
    group_name: String,
	group_id: String,
	group_program: String
): KEvent("GRP_join_Order_Form_Seen") {
    init {
		// A mixed-case input such as "Math Club" is stored as "math club".
		addAttribute("group_name", group_name.lowercase(Locale.getDefault()))
		addAttribute("group_id", group_id.lowercase(Locale.getDefault()))
		addAttribute("group_program", group_program.lowercase(Locale.getDefault()))
    }
}
