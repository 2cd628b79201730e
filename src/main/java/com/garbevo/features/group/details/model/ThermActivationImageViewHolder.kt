/*
 * Shows the image for the item's order status in a feed row.
 */
package com.garbevo.features.group.details.model

import android.view.View
import android.widget.ImageView

import butterknife.BindView

import com.garbevo.R

class ThermActivationImageViewHolder(itemView: View?) : FeedItemViewHolder(itemView) {

    @BindView(R.id.image) lateinit var image: ImageView

    override fun bind(item: Item?) {
        super.bind(item)

        item?.apply {
            val status = dataItem.orderStatusData.status
            // A null item or an unrecognized status leaves the image view as it was.
            OrderStatus.from(status)?.let {
                this@ThermActivationImageViewHolder.image.setImageResource(it.resId)
            }
        }
    }


}
