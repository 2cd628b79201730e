/*
 * Shows a read-only text row whose content is the string resource named by item.what.
 */
package com.garbevo.features.group.details.nurse_note.model

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.garbevo.R

class TextViewHolder(itemView: View) : ItemViewHolder(itemView) {
    @BindView(R.id.text) lateinit var message: TextView

    override fun bind(item: Item) {
        super.bind(item)

        // A what of 0 names no resource, so the text is cleared rather than looked up.
        if (item.what != 0) {
            message.text = itemView.resources.getString(item.what)
        } else {
            message.text = ""
        }

    }
}
