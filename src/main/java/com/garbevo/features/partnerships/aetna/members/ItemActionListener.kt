/*
 * Receives change, invoke and remove events for a single Item.
 */
package com.garbevo.features.partnerships.aetna.members

interface ItemActionListener {
    fun onItemChanged(item: Item)
    fun onItemInvoked(item: Item)
    fun onItemRemoved(item: Item)
}
