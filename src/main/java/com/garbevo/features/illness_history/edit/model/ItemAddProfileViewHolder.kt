/*
 * Binds nothing beyond the base class; a click on its add button goes to the listener as an item
 * click with the position.
 */
package com.garbevo.features.illness_history.edit.model

import android.view.View
import butterknife.OnClick
import com.garbevo.R

class ItemAddProfileViewHolder(itemView: View) : ItemViewHolder(itemView) {

  override fun bind(item: Item) {
    super.bind(item)
  }

  @OnClick(R.id.edit_entry_add_user)
  fun onProfileClicked() {
    listener.onItemClicked(item, adapterPosition)
  }
}
