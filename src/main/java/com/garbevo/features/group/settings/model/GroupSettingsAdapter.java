/*
 * Shows each Item as one RecyclerView row, inflating the group-settings profile layout and letting
 * ProfileGradeViewHolder fill it, while setItems swaps in a whole new list.
 */
package com.garbevo.features.group.settings.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevo.R;

import java.util.List;

public class GroupSettingsAdapter extends RecyclerView.Adapter<ProfileGradeViewHolder> {

    private List<Item> items;
    private LayoutInflater inflater;

    public GroupSettingsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ProfileGradeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.view_group_settings_profile, viewGroup, false);
        return new ProfileGradeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProfileGradeViewHolder viewHolder, int i) {
        viewHolder.bind(items.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list, whether before any setItems call or after setItems(null), counts as zero
        // rows.
        return items != null ? items.size() : 0;
    }

    public void setItems(List<Item> items) {
        this.items = items;
        // Every row is redrawn, since the new list is not compared with the old one.
        notifyDataSetChanged();
    }
}
