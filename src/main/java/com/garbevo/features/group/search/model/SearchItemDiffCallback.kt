/*
 * Lets DiffUtil compare two list snapshots, where both the identity and the content checks rely on
 * the items' equals.
 */
package com.garbevo.features.group.search.model

import android.support.v7.util.DiffUtil

class SearchItemDiffCallback<T> constructor(
        private val oldList: List<T>, private val newList: List<T>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Since identity also uses equals, an item whose fields change counts as removed and inserted,
     * not as changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]
}
