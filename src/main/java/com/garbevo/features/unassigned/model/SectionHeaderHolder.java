/*
 * Row holder for a section header. It shows only the item's title and ignores the selection flag.
 */
package com.garbevo.features.unassigned.model;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garbevo.R;

class SectionHeaderHolder extends UnassignedItemViewHolder {

	@BindView(R.id.textView1)
	TextView header;

	public SectionHeaderHolder(View v) {
		super(v);
	}

	@Override
	void bindView(UnassignedItem item, boolean selected) {
		header.setText(item.getTitle());
	}
}
