/*
 * Builds the analytics event GRP_alert_module_shown, handing the name to KEvent and adding two
 * string attributes built from the constructor's arrays while init runs.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

class GRP_alert_module_shown(
	fluency_alert_type: Array<String>,
	current_active_alerts: Array<String>
) : KEvent(
	"GRP_alert_module_shown") {
	init {
		// Both arrays are joined unsorted with ", " then lowercased; an empty array gives an empty
		// string, not an omitted attribute.
		addAttribute("fluency_alert_type", fluency_alert_type.joinToString().lowercase(Locale.getDefault()))
		addAttribute("current_active_alerts", current_active_alerts.joinToString().lowercase(Locale.getDefault()))
	}
}
