/*
 * Shows how many thermometer orders exist and how many were sent home, then reports the shown item
 * to the listener.
 */
package com.garbevo.features.group.details.model

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.garbevo.R

class ThermometerManagementViewHolder(itemView: View?) : FeedItemViewHolder(itemView) {

    @BindView(R.id.orders_count) lateinit var ordersCount: TextView
    @BindView(R.id.sent_home_count) lateinit var sentHomeCount: TextView

    override fun bind(item: Item?) {
        super.bind(item)
        // A missing item, data or orders object counts as 0, so both views show "0" rather than
        // staying blank.
        val sentCount: Int = item?.dataItem?.thermometerOrders?.sentCount ?: 0
        val i: Int = item?.dataItem?.thermometerOrders?.totalCount ?: 0

        sentHomeCount.text = sentCount.toString()
        ordersCount.text = i.toString()

        // The listener is notified only for a non-null item, after both counts are set.
        item?.apply {
          listener.onNurseThermManagementPresented(this)
        }
    }
}
