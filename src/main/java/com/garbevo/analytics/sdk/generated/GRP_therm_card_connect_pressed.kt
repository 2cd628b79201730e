package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * This event should be fired when the '+t Connect' button in the 'group_therm_not_connected_module' MM is pressed.
 */
// group_name, group_id, and group_program must all be lowercase.
class GRP_therm_card_connect_pressed (
        group_name: String, // The name of the Group
        group_id: String, // The unique ID of the Group
        group_program: String, // A unique ID tying the Group to the paying organization
        order_status: String // 'not_sent', 'shipping', 'delivered'
) : KEvent ("GRP_therm_card_connect_pressed") {

    /**
     * order_status is also lowercased, so "Shipping" arrives as "shipping".
     */
    init {
        this.addAttribute("group_name", group_name.toLowerCase())
        this.addAttribute("group_id", group_id.toLowerCase())
        this.addAttribute("group_program", group_program.toLowerCase())
        this.addAttribute("order_status", order_status.toLowerCase())
    }
}
