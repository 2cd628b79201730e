/*
 * Records a permission outcome: the permission name is lowercased, and granted is turned into its
 * reported form by toYesNo.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

class PERM_permission_result(
    permission: String,
    granted: Boolean
) : KEvent("PERM_permission_result") {
    init {
        addAttribute("permission", permission.toLowerCase())
        addAttribute("granted", granted.toYesNo())
    }
}
