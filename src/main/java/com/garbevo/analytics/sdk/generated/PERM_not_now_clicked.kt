/*
 * One attribute, the permission string lowercased before it is stored, so "Camera" is sent as
 * "camera".
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class PERM_not_now_clicked(
    permission: String
) : KEvent("PERM_not_now_clicked") {
    init {
        addAttribute("permission", permission.toLowerCase())
    }
}
