/*
 * Builds the FAB_options_response event, storing the chosen option's constant name as
 * option_chosen.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class FAB_options_response(
	option_chosen: FABOptionChosen
) : KEvent(
	"FAB_options_response") {
	init {
		addAttribute("option_chosen", option_chosen.name)
	}
}
