/*
 * Holds one selectable list row and reports each selection flip to an optional callback.
 */
package com.garbevo.features.group.details.thermometers.model

import org.apache.commons.lang.StringUtils

data class Item(val cardType: CardType,
                val student: Student? = null,
                val text: String? = null,
                var isSelected: Boolean = false,
                val onSelectChanged: ((Item, Boolean) -> Unit)? = null,
                val id: String = Item.generateId(cardType.name, text ?: student?.order_id ?: "")) {
    companion object {
        internal fun generateId(vararg keys: Any): String {
            return StringUtils.join(keys, "-")
        }
    }

    /**
     * The callback sees the state after the flip.
     */
    fun toggle() {
        isSelected = !isSelected
        onSelectChanged?.invoke(this, isSelected)
    }
}
