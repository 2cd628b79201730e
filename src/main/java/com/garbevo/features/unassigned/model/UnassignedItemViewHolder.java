/*
 * Base for the list's row holders. The constructor binds views and applies the custom font, and
 * bind stores the item before subclasses fill their views.
 */
package com.garbevo.features.unassigned.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garbevo.utils.UIStyler;

abstract class UnassignedItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	UnassignedItem item;
	UnassignedItemClickListener clickListener;

	public UnassignedItemViewHolder(View v) {
		super(v);
		ButterKnife.bind(this, v);
		UIStyler.applyCustomFont(v);
	}

	void bind(UnassignedItem item, boolean isSelected) {
		// The item is stored before bindView, so any callback fired while binding sees the new
		// item.
		this.item = item;
		bindView(item, isSelected);
	}

	@Override
	public void onClick(View v) {
		onClick(item, getAdapterPosition());
	}

	void onClick(UnassignedItem item, int position) {
		// With no listener set, clicks are dropped.
		if (clickListener != null) {
			clickListener.onClick(item, position);
		}
	}

	abstract void bindView(UnassignedItem item, boolean isSelected);
}
