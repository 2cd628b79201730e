/*
 * Holds one card row's editable name, date, gender and profile plus three callbacks, each given an
 * AddMembersFlow and the item.
 */
package com.garbevo.features.partnerships.aetna.members

import com.garbevo.features.user_profiles.UserProfileV2
import com.garbevo.server_api.profile_v2.Gender

/**
 * id defaults to the card type's name, and all three callbacks default to doing nothing.
 */
class Item (
    val cardType: CardType,
    val id: String = cardType.name,
    var name: String? = "",
    var date: Long? = null,
    var dateText: String? = "",
    var gender: Gender = Gender.UNKNOWN,
    var what : Int = 0,
    val profile: UserProfileV2? = null,
    val showError: Boolean = false,
    val deleteAction : (AddMembersFlow, Item) -> Unit = {_, _ -> },
    val changeAction : (AddMembersFlow, Item) -> Unit = {_, _ -> },
    val invokeAction : (AddMembersFlow, Item) -> Unit = {_, _ -> }
)
