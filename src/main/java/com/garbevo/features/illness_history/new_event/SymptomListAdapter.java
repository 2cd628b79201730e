/*
 * Shows one row per Symptom constant and keeps the user's picks in selections, the one piece of
 * state that both binding and toggling read. A tap on a row or on its checkbox goes through
 * onSymptomToggled. That method updates selections, redraws every row, then tells the listener
 * which symptom was tapped and that the set changed. getSelections hands out a copy, so callers
 * cannot change the adapter's state through it.
 */
package com.garbevo.features.illness_history.new_event;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.features.symtoms.Symptom;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter listing every symptom with a checkbox. Several symptoms can be selected at once, except
 * SYMPTOM_NONE, which is exclusive: selecting it clears the others and selecting any other symptom
 * clears it.
 */
public class SymptomListAdapter extends RecyclerView.Adapter<SymptomListAdapter.SymptomViewHolder> {

    public interface SymptomsUpdatedListener {
        void onSymptomsUpdated();

        void onSymptomClicked(Symptom symptom);
    }

    class SymptomViewHolder extends RecyclerView.ViewHolder {
        ImageView symptomIcon;
        TextView symptomText;
        CheckBox symptomCheckBox;

        SymptomViewHolder(View itemView) {
            super(itemView);
            symptomIcon = itemView.findViewById(R.id.symptom_icon);
            symptomText = itemView.findViewById(R.id.symptom_text);
            symptomCheckBox = itemView.findViewById(R.id.symptom_checkbox);
            // The row and the checkbox both use the same toggle. The checkbox's own checked state
            // is overwritten from selections on rebind, so selections stays the source of truth.
            itemView.setOnClickListener(v -> onSymptomToggled(getAdapterPosition()));
            symptomCheckBox.setOnClickListener(v -> onSymptomToggled(getAdapterPosition()));
        }
    }

    private final LayoutInflater layoutInflater;
    private final SymptomsUpdatedListener listener;
    /**
     * Row positions index this array, so rows follow the enum's declaration order and getItemCount
     * is its length.
     */
    private final Symptom[] symptoms = Symptom.values();
    /**
     * Holds symptoms in pick order with no duplicates, because a symptom is added only when it is
     * not already present.
     */
    private final List<Symptom> selections = new ArrayList<>();

    public SymptomListAdapter(LayoutInflater layoutInflater, SymptomsUpdatedListener listener) {
        this.layoutInflater = layoutInflater;
        this.listener = listener;
    }

    @Override
    public SymptomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SymptomViewHolder(layoutInflater.inflate(R.layout.item_symptom_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(SymptomViewHolder holder, int position) {
        Symptom symptom = symptoms[position];
        boolean selected = selections.contains(symptom);
        holder.symptomIcon.setImageResource(symptom.getOnImage());
        holder.symptomIcon.setSelected(selected);
        holder.symptomText.setText(symptom.getDisplayName());
        holder.symptomCheckBox.setChecked(selected);
    }

    @Override
    public int getItemCount() {
        return symptoms.length;
    }

    private void onSymptomToggled(int position) {
        // getAdapterPosition gives NO_POSITION while a row is pending layout or removal; using it
        // (-1) as an index would throw.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Symptom symptom = symptoms[position];
        // Tapping a picked symptom deselects it. For SYMPTOM_NONE, this leaves nothing selected at
        // all.
        if (selections.contains(symptom)) {
            selections.remove(symptom);
        } else {
            // Example: with two other symptoms picked, tapping SYMPTOM_NONE leaves only
            // SYMPTOM_NONE. Tapping any other symptom next drops SYMPTOM_NONE and leaves just that
            // symptom.
            if (symptom == Symptom.SYMPTOM_NONE) {
                selections.clear();
            } else {
                selections.remove(Symptom.SYMPTOM_NONE);
            }
            selections.add(symptom);
        }
        // The whole list is redrawn because one toggle can also uncheck other rows, as a
        // SYMPTOM_NONE pick does.
        notifyDataSetChanged();
        // Both listener calls come after selections changes, so a listener reading getSelections
        // sees the new set.
        listener.onSymptomClicked(symptom);
        listener.onSymptomsUpdated();
    }

    /**
     * The selected symptoms in the order they were picked.
     */
    public List<Symptom> getSelections() {
        return new ArrayList<>(selections);
    }
}
