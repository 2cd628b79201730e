/*
 * Builds the GRP_join_Search_String_Entered KEvent with the entered characters stored lowercased
 * under the default locale.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

class GRP_join_Search_String_Entered (
    characters_entered: String
): KEvent("GRP_join_Search_String_Entered") {
    init {
		addAttribute("characters_entered", characters_entered.lowercase(Locale.getDefault()))
    }
}
