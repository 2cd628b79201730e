/*
 * Builds the GRP_join_Search_Loc_Changed KEvent, storing the previous and new location strings in
 * lowercase.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

class GRP_join_Search_Loc_Changed (
    original_loc: String,
	new_loc: String
): KEvent("GRP_join_Search_Loc_Changed") {
    init {
		// Both locations use the same default-locale lowercasing.
		addAttribute("original_loc", original_loc.lowercase(Locale.getDefault()))
		addAttribute("new_loc", new_loc.lowercase(Locale.getDefault()))
    }
}
