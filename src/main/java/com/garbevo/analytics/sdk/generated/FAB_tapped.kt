/*
 * Builds the FAB_tapped event with one attribute, the provider's constant name.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class FAB_tapped(
	provider: FABProvider
) : KEvent(
	"FAB_tapped") {
	init {
		addAttribute("provider", provider.name)
	}
}
