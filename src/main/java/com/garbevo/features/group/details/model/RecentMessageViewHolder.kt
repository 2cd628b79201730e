/*
 * Fills a feed row with a group message's text, sender and received date. bind runs the base
 * binding first and then setMessage. setMessage reads each value through the open getters, which
 * subclasses may override to take the values from other item fields while reusing the same view
 * logic.
 */
package com.garbevo.features.group.details.model

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.garbevo.R
import com.garbevo.utils.GarbevoDateUtils

open class RecentMessageViewHolder(itemView: View?) : FeedItemViewHolder(itemView) {

    @BindView(R.id.group_feed_message_text) lateinit var message: TextView
    @BindView(R.id.group_feed_message_sender) lateinit var author: TextView
    @BindView(R.id.group_feed_message_date) lateinit var date: TextView

    override fun bind(item: Item) {
        super.bind(item)
        setMessage(item)
    }

    internal fun setMessage(item: Item) {
        this.message.text = getText(item)

        // A null sender falls back to the default sender string resource.
        val sender = getSender(item) ?: this.itemView.resources.getString(R.string.group_feed_sender_default)
        author.text = sender

        // Without a received time the date view is cleared, so no date remains from an earlier
        // bind.
        val receivedAt = getReceivedAt(item)
        if(receivedAt != null) {
            date.text = GarbevoDateUtils.getPrettyDisplayDateShort(context, receivedAt, dateFormatDay, dateFormatThisYear, dateFormatOtherYear)
        } else {
            date.text = ""
        }
    }

    open fun getText(item: Item): String? = item.groupMessage.text

    open fun getSender(item: Item): String? = item.groupMessage.sender

    open fun getReceivedAt(item: Item): Long? = item.receivedAt
}
