/*
 * Shows one profile's name, icon and selection state, and reports a click on the change view to
 * the listener as an item change with the position.
 */
package com.garbevo.features.illness_history.edit.model

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.garbevo.R

class ItemChangeProfileViewHolder(itemView: View) : ItemViewHolder(itemView) {
  @BindView(R.id.itemUserIcon) lateinit var icon: ImageView
  @BindView(R.id.itemUserName) lateinit var name: TextView
  @BindView(R.id.radioButton) lateinit var radioButton: RadioButton

  override fun bind(item: Item) {
    super.bind(item)
    name.text = item.profile?.name

    // The icon loads only when the profile has an icon name; a null profile or icon name skips the
    // load.
    item.profile?.iconName?.let {
      profileIconRepostiory.loadIconIntoView(icon, it, item.profile.id, picasso)
    }
    // The radio button mirrors isSelected; the click handler below does not flip it.
    radioButton.isChecked = item.isSelected
  }

  @OnClick(R.id.edit_entry_change_user)
  fun onProfileClicked() {
    listener.onItemChanged(item, adapterPosition)
  }
}
