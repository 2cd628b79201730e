/*
 * Builds the update prompt response event with the same four attributes as UPD_app_update_prompt,
 * plus the response's constant name.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent
import java.util.Locale

/**
 * User responded to app update prompt.
 */
class UPD_app_update_prompt_responded(
    current_app_version: String,
    new_app_version: String,
    os_version: String,
    message_type: AppUpgradeType,
    response: AppUpgradeResponse
) : KEvent("UPD_app_update_prompt_responded") {
    /**
     * Only the free-text values are lower-cased, with the default locale; the two enum values keep
     * their declared case.
     */
    init {
        addAttribute("current_app_version", current_app_version.lowercase(Locale.getDefault()))
        addAttribute("new_app_version", new_app_version.lowercase(Locale.getDefault()))
        addAttribute("os_version", os_version.lowercase(Locale.getDefault()))
        addAttribute("message_type", message_type.name)
        addAttribute("response", response.name)
    }
}
