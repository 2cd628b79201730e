/*
 * Maps an order status string to the header text, message text and image resources that the therm
 * activation rows show, or to null when the string is not known.
 */
package com.garbevo.features.group.details.model

import com.garbevo.R

enum class OrderStatus(val headerId: Int, val messageId: Int, val resId: Int) {
    SENT_HOME(R.string.order_status_sent_home_header, R.string.order_status_sent_home_message, R.drawable.ic_order_sent_home),
    ORDERED(R.string.order_status_ordered_header, R.string.order_status_ordered_message, R.drawable.ic_order_ordered),
    SHIPPED(R.string.order_status_shipped_header, R.string.order_status_shipped_message, R.drawable.ic_order_shipped);

    companion object {
        /**
         * Matching ignores case, so "shipped" and "SHIPPED" both give SHIPPED; any other string
         * gives null, and the shown callers then set nothing.
         */
        fun from(status: String) : OrderStatus? =
            when {
                status.equals(ORDERED.name, true) -> ORDERED
                status.equals(SENT_HOME.name, true) -> SENT_HOME
                status.equals(SHIPPED.name, true) -> SHIPPED
                else -> null
            }
    }
}
