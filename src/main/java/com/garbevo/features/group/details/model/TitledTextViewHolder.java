/*
 * A feed row that shows a title and body text taken from the item's titled-text data. Its two
 * views are filled through the @BindView fields.
 */
package com.garbevo.features.group.details.model;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garbevo.R;
import com.garbevo.server_api.groups.feed.TitledTextData;

public class TitledTextViewHolder extends FeedItemViewHolder {

    @BindView(value = R.id.titled_text_title)
    TextView title;

    @BindView(value = R.id.titled_text_text)
    TextView text;

    TitledTextViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bind(Item item) {
        super.bind(item);

        // When the item carries no titled-text data, both views are left unchanged.
        TitledTextData titledTextData = item.getDataItem().getTitledTextData();
        if (titledTextData != null) {
            title.setText(titledTextData.getTitle());
            text.setText(titledTextData.getText());
        }
    }
}
