/*
 * Row holder for the list-wide header. It shows only the item's title and ignores the selection
 * flag passed to bindView.
 */
package com.garbevo.features.unassigned.model;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garbevo.R;

class ListHeaderHolder extends UnassignedItemViewHolder {

	@BindView(R.id.screen_assign_readings_list_header)
	TextView textView;

	public ListHeaderHolder(View itemView) {
		super(itemView);
	}

	@Override
	void bindView(UnassignedItem item, boolean selected) {
		textView.setText(item.getTitle());
	}
}
