/*
 * Holds one row of the join-flow list: its card kind, student fields, and callbacks that receive
 * the JoinFlow and the row itself.
 */
package com.garbevo.features.group.join_flow.model

import com.garbevo.features.group.join_flow.JoinFlow
import com.garbevo.features.user_profiles.UserProfileV2
import com.garbevo.server_api.groups.join.Role

data class Item(
    val cardType: CardType,
    val id: String = cardType.name,

    val roles: Array<Role> = arrayOf(),
    val roleLabels: Array<String> = arrayOf(),

    var name: String? = "",
    var role: Role? = null,
    var date: Long? = null,
    var dateText: String? = "",
    var what: Int = 0,
    val profile: UserProfileV2? = null,
    val showError: Boolean = false,
    val deleteAction: (JoinFlow, Item) -> Unit = { _, _ -> },
    val changeAction: (JoinFlow, Item) -> Unit = { _, _ -> },
    val invokeAction: (JoinFlow, Item) -> Unit = { _, _ -> }
)
