/*
 * Holds one settings row and fills its single text view with the member's name and role label.
 */
package com.garbevo.features.group.settings.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.utils.UIStyler;

class ProfileGradeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.child_grade)
    TextView childDescription;

    public ProfileGradeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        UIStyler.applyCustomFont(itemView);
    }

    /**
     * The profile must be non-null; a missing role leaves the label part of the formatted text
     * empty.
     */
    public void bind(Item item) {
        childDescription.setText(itemView.getContext().getString(R.string.group_settings_child_description,
                item.profile.getName(), item.role != null ? item.role.getLabel() : ""));
    }
}
