/*
 * Callbacks from card holders, each given the bound item, which may be null, and its adapter
 * position.
 */
package com.garbevo.features.readout.model

interface ItemClickListener {
    fun onItemChanged(item: Item?, position: Int)
    fun onItemClick(item: Item?, position: Int)
}
