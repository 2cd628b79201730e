/*
 * Row holder for one reading. It shows the title, the description and a checkbox that both mirrors
 * and edits the item's selected flag. Tapping the row toggles the checkbox, and the checkbox
 * change then updates the item and reports the click.
 */
package com.garbevo.features.unassigned.model;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.garbevo.R;

class ReadingHolder extends UnassignedItemViewHolder implements View.OnClickListener {

	@BindView(R.id.textView1)
	TextView topText;
	@BindView(R.id.textView2)
	TextView bottomText;
	@BindView(R.id.checkBox1)
	CheckBox checkbox;

	public ReadingHolder(View v) {
		super(v);
		v.setOnClickListener(this);
	}

	@Override
	void bindView(UnassignedItem item, boolean showCheckbox) {
		topText.setText(item.getTitle());
		bottomText.setText(item.getDescription());
		checkbox.setChecked(item.isSelected());
		checkbox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
	}

	@OnCheckedChanged(R.id.checkBox1)
	void onCheckboxChanged() {
		item.setSelected(checkbox.isChecked());
		onClick(item, getAdapterPosition());
	}

	@Override
	public void onClick(View v) {
		// Setting the box to the opposite of the item's state fires onCheckboxChanged, and that is
		// what updates the item and notifies the listener.
		checkbox.setChecked(!item.isSelected());
	}
}
