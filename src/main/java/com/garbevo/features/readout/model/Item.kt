/*
 * One list card: a kind, an id defaulting to the kind's name, and an optional profile and entry.
 */
package com.garbevo.features.readout.model

import com.garbevo.data.entries.Entry
import com.garbevo.features.user_profiles.UserProfileV2

class Item(
        val cardType: CardType,
        val id: String = cardType.name,
        var profile: UserProfileV2? = null,
        var entry: Entry? = null
) {
}
