/*
 * Describes one row of the nurse note list: card type, owning message, roles, selection state and
 * an edit callback.
 */
package com.garbevo.features.group.details.nurse_note.model

import android.support.annotation.StringRes

import com.garbevo.server_api.groups.join.Role
import com.garbevo.server_api.groups.messages.GroupMessage

import org.apache.commons.lang.StringUtils

data class Item(val cardType: CardType,
                val nurseNote: GroupMessage,
                val roles: List<Role> = emptyList(),
                var isSelected: Boolean = false,
                @StringRes val what: Int = 0,
                val id: String = Item.id(cardType.name, what),
                val onEdit: (Item) -> Unit = {}) {

    companion object {
        /**
         * Joins the keys with dashes, so id("HEADER", 0) gives "HEADER-0"; the default id is built
         * from the card type name and resource.
         */
        fun id(vararg keys: Any): String = StringUtils.join(keys, "-")
    }
}
