/*
 * Callbacks from edit item views to their host. Changes and clicks carry the item and its
 * position; date and time clicks carry a timestamp.
 */
package com.garbevo.features.illness_history.edit.model

import android.view.View

interface EditItemListener {
    fun onItemChanged(item: Item?, position: Int)
    fun onItemClicked(item: Item?, position: Int, sharedElement: View? = null)
    fun onDateClicked(timestamp: Long)
    fun onTimeClicked(timestamp: Long)
}
