package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * This event should be fired with any bit of promotional content which is meant as a device to
 * drive traffic to a specific page (or trigger some other defined action) has been shown to a user.
 */
// group_name, and program_name must all be lowercase.
class GRP_promo_area_presented (
        promo_id: String?, // A unique ID of the promotion in question which can be used to map it
                           // uniquely to its image and location in a given MM.
        group_name: String, // The name of the Group
        program_name: String, // A unique ID tying the Group to the paying organization
        position: Int
) : KEvent ("GRP_promo_area_presented") {

    init {
        // A null promo_id omits the key, so presented and clicked events may lack it.
        promo_id?.let {
            this.addAttribute("promo_id", promo_id)
        }
        this.addAttribute("group_name", group_name.toLowerCase())
        this.addAttribute("program_name", program_name.toLowerCase())
        // position is passed as an Int here too, matching the clicked event.
        this.addAttribute("position", position)
    }
}
