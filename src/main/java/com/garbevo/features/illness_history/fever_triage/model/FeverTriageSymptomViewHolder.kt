/*
 * Binds a symptom row. The title uses the resource id first, then plain text, else blank. The icon
 * uses the item's imageId, which must be non-null or bind throws.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.garbevo.R

class FeverTriageSymptomViewHolder(itemView: View) : ItemViewHolder(itemView) {

    @BindView(R.id.icon) lateinit var icon: ImageView
    @BindView(R.id.text1) lateinit var title: TextView

    override fun bind(item: Item) {
        super.bind(item)

        when {
            item.titleResId != null -> title.setText(item.titleResId!!)
            item.title != null -> title.text = item.title
            else -> title.text = ""
        }
        icon.setImageResource(item.imageId!!)
    }
}
