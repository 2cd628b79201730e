/*
 * Carries only the permission string, lowercased, so differences in caller casing do not split
 * values.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class PERM_permission_screen_shown(
    permission: String
) : KEvent("PERM_permission_screen_shown") {
    init {
        addAttribute("permission", permission.toLowerCase())
    }
}
