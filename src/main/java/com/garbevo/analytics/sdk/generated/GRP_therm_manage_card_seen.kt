package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * This event should be fired when the 'group_therm_connect_module' MM is displayed.
 */
// group_name, group_id, and group_program must all be lowercase.
class GRP_therm_manage_card_seen (
        group_name: String, // The name of the Group
        group_id: String, // The unique ID of the Group
        group_program: String, // A unique ID tying the Group to the paying organization
        nurse_name: String // The name of the nurse
) : KEvent ("GRP_therm_manage_card_seen") {

    /**
     * nurse_name is not lowercased, unlike the group fields.
     */
    init {
        this.addAttribute("group_name", group_name.toLowerCase())
        this.addAttribute("group_id", group_id.toLowerCase())
        this.addAttribute("group_program", group_program.toLowerCase())
        this.addAttribute("nurse_name", nurse_name)
    }
}
