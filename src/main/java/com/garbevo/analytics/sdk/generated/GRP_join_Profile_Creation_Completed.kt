/*
 * Builds the GRP_join_Profile_Creation_Completed KEvent from three lowercased group strings and an
 * integer profile count.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

class GRP_join_Profile_Creation_Completed (
    group_name: String,
	group_id: String,
	group_program: String,
	profiles_count: Int
): KEvent("GRP_join_Profile_Creation_Completed") {
    init {
		addAttribute("group_name", group_name.lowercase(Locale.getDefault()))
		addAttribute("group_id", group_id.lowercase(Locale.getDefault()))
		addAttribute("group_program", group_program.lowercase(Locale.getDefault()))
		// The count is passed through as an Int with no conversion or range check, unlike the
		// strings above.
		addAttribute("profiles_count", profiles_count)
    }
}
