/*
 * Callbacks a row uses to report edits, removals and invocations.
 */
package com.garbevo.features.group.join_flow.model

interface ItemActionListener {
    fun onItemChanged(item: Item)
    fun onItemRemoved(item: Item)
    fun onItemInvoked(item: Item)
}
