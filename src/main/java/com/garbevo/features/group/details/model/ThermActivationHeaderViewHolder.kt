/*
 * Sets a header text from the item's order status and tells the listener that the header was
 * shown.
 */
package com.garbevo.features.group.details.model

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.garbevo.R

class ThermActivationHeaderViewHolder(itemView: View?) : FeedItemViewHolder(itemView) {

    @BindView(R.id.text) lateinit var text: TextView

    override fun bind(item: Item?) {
        super.bind(item)

        item?.apply {
            val status = dataItem.orderStatusData.status
            OrderStatus.from(status)?.let {
                this@ThermActivationHeaderViewHolder.text.setText(it.headerId)

                // The listener receives the raw status string, and only when it matches an
                // OrderStatus; an unknown status neither sets text nor notifies.
                listener.onActivateThermPresented(status)
            }
        }
    }
}
