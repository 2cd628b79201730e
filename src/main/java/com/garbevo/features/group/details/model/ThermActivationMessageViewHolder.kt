/*
 * Shows the message text for the item's order status, using the string resource that OrderStatus
 * pairs with each status.
 */
package com.garbevo.features.group.details.model

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.garbevo.R

class ThermActivationMessageViewHolder(itemView: View?) : FeedItemViewHolder(itemView) {

    @BindView(R.id.text) lateinit var text: TextView

    override fun bind(item: Item?) {
        super.bind(item)

        item?.apply {
            // from returns null for an unrecognized status, and then no text is set.
            val order = OrderStatus.from(dataItem.orderStatusData.status)

            order?.let {
                this@ThermActivationMessageViewHolder.text.setText(it.messageId)
            }
        }
    }
}
