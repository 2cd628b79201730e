/*
 * Builds the GRP_message_posted KEvent, recording group and program names as lowercased
 * attributes.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

class GRP_message_posted (
    group_name: String,
	program_name: String
): KEvent("GRP_message_posted") {
    init {
		addAttribute("group_name", group_name.lowercase(Locale.getDefault()))
		addAttribute("program_name", program_name.lowercase(Locale.getDefault()))
    }
}
