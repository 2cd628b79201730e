package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * This event should be fired when any bit of promotional content which is meant as a device to
 * drive traffic to a specific page (or trigger some other defined action) has been clicked or
 * tapped on.
 */
// group_name, and program_name must all be lowercase.
class GRP_promo_area_clicked (
        promo_id: String?, // A unique ID of the promotion in question which can be used to map it
                           // uniquely to its image and location in a given MM.
        url: String, // Where the promo takes its viewer
        group_name: String, // The name of the Group
        program_name: String, // A unique ID tying the Group to the paying organization
        position: Int
) : KEvent ("GRP_promo_area_clicked") {

    init {
        // When promo_id is null the attribute is left out entirely rather than sent as an empty
        // value.
        promo_id?.let {
            this.addAttribute("promo_id", promo_id)
        }
        // url keeps its original case, unlike the group fields.
        this.addAttribute("url", url)
        this.addAttribute("group_name", group_name.toLowerCase())
        this.addAttribute("program_name", program_name.toLowerCase())
        // position is passed as an Int, not converted to a string.
        this.addAttribute("position", position)
    }
}
