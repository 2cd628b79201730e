/*
 * Shows a feed header row. bind capitalizes the item's header text into the title and loads the
 * logo URL through the inherited picasso instance, or clears the image when the URL is blank.
 */
package com.garbevo.features.group.details.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garbevo.R;
import com.garbevo.utils.GarbevoTextUtils;

import org.apache.commons.lang.StringUtils;

class HeaderViewHolder extends FeedItemViewHolder {

    @BindView(R.id.feed_header_logo)
    ImageView logo;

    @BindView(R.id.feed_header_title)
    TextView title;

    private boolean sendAnalytics = false;


    public HeaderViewHolder(View itemView) {
        super(itemView);
        sendAnalytics = true;
    }

    @Override
    void bind(Item item) {
        super.bind(item);
        String feedHeaderTitle = GarbevoTextUtils.capitalize(item.header.getHeader());
        title.setText(feedHeaderTitle);

        if (StringUtils.isNotBlank(item.logoUrl)) {
            picasso.load(item.logoUrl).into(logo);
        } else {
            // A holder bound again to another item would otherwise keep the previous item's logo.
            logo.setImageDrawable(null);
        }
        sendAnalytics = false;
    }
}
