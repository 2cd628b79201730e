/*
 * Compares an old and a new location item list for DiffUtil, so the location list can update only
 * where it differs.
 */
package com.garbevo.features.group.search.model

import android.support.v7.util.DiffUtil

import com.garbevo.features.group.search.LocationSearchAdapter

class PlaceItemDiffCallback(val oldList: List<LocationSearchAdapter.Item>, val newList: List<LocationSearchAdapter.Item>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Both checks use Item equality, so unequal items are never reported as the same item with
     * changed content.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
