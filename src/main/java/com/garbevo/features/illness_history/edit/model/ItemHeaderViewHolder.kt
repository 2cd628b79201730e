/*
 * Shows the item's text as a header and has no click handling.
 */
package com.garbevo.features.illness_history.edit.model

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.garbevo.R

class ItemHeaderViewHolder(itemView: View) : ItemViewHolder(itemView) {
  @BindView(R.id.edit_entry_header) lateinit var header: TextView

  override fun bind(item: Item) {
    super.bind(item)
    // A null text leaves the header blank.
    header.text = item.text
  }
}
