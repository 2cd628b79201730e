/*
 * Builds the app update prompt event from three lower-cased text values and the upgrade type's
 * constant name.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

/**
 * User is prompted whether to update app to newest version.
 */
class UPD_app_update_prompt(
    current_app_version: String,
    new_app_version: String,
    os_version: String,
    message_type: AppUpgradeType
) : KEvent("UPD_app_update_prompt") {
    /**
     * Lower-casing uses the device's default locale, so "V2.1" becomes "v2.1"; message_type is
     * stored as its enum name, unchanged.
     */
    init {
        addAttribute("current_app_version", current_app_version.lowercase(Locale.getDefault()))
        addAttribute("new_app_version", new_app_version.lowercase(Locale.getDefault()))
        addAttribute("os_version", os_version.lowercase(Locale.getDefault()))
        addAttribute("message_type", message_type.name)
    }
}
