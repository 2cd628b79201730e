/*
 * Shows diagnoses in a RecyclerView and keeps at most one of them selected. Tapping a row or its
 * checkbox toggles diagnosisSelection through the holder. notifyDataSetChanged then rebinds every
 * row, so each checkbox and icon matches the single selected item. Selection is compared by object
 * identity. The host reads and presets the choice by identifier through getSelectionId and
 * setSelectionId, and replaces the list with swapData.
 */
package com.garbevo.features.illness_history.new_event;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.features.illness_history.new_event.user_diagnoses.UserDiagnosis;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Adapter to display diagnoses options.
 * <p>
 */
public class AddDiagnosesAdapter extends RecyclerView.Adapter<AddDiagnosesAdapter.DiagnosisViewHolder> {

    class DiagnosisViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.diagnosis_icon)
        ImageView diagnosisIcon;

        @BindView(R.id.diagnosis_text)
        TextView diagnosisText;

        @BindView(R.id.diagnosis_checkbox)
        CheckBox diagnosisCheckBox;

        /**
         * Set by onBindViewHolder just before it changes the checkbox in code; the listener call
         * that follows consumes the flag instead of toggling the selection.
         */
        private boolean ignoreCheckChanged;

        public DiagnosisViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.diagnosis_item_layout)
        void onDiagnosisClicked() {
            updateSelectedState();
            notifyDataSetChanged();
        }

        @OnCheckedChanged(R.id.diagnosis_checkbox)
        void onCheckChanged() {
            if (ignoreCheckChanged) {
                // ignore check changed as it triggered within onBindViewHolder
                ignoreCheckChanged = false;
                return;
            }
            updateSelectedState();
            notifyDataSetChanged();
        }

        private void updateSelectedState() {
            int position = getAdapterPosition();
            // NO_POSITION means the holder is no longer tied to an adapter item, for example
            // during removal, so there is nothing to toggle.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            UserDiagnosis clickedDiagnosis = getDiagnosis(position);
            Timber.d("diagnosis toggled id %s", clickedDiagnosis.getIdentifier());

            // Clicking the selected diagnosis clears the selection; clicking any other replaces
            // it, so at most one diagnosis stays selected.
            if (clickedDiagnosis == diagnosisSelection) {
                diagnosisSelection = null;
            } else {
                diagnosisSelection = clickedDiagnosis;
            }
        }
    }

    private List<UserDiagnosis> diagnosesOptions;
    private LayoutInflater layoutInflater;
    @Nullable
    private UserDiagnosis diagnosisSelection;
    private Picasso picasso;
    private Resources resources;

    public AddDiagnosesAdapter(LayoutInflater layoutInflater, Picasso picasso, Resources resources) {
        this.layoutInflater = layoutInflater;
        diagnosesOptions = new ArrayList<>();
        diagnosisSelection = null;
        this.picasso = picasso;
        this.resources = resources;
        setHasStableIds(true);
    }

    @Override
    public DiagnosisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_diagnosis_selection, parent, false);
        return new DiagnosisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiagnosisViewHolder holder, int position) {
        UserDiagnosis diagnosis = getDiagnosis(position);
        holder.diagnosisText.setText(diagnosis.getDescription());
        boolean enabled = diagnosisSelection == diagnosis;
        holder.diagnosisIcon.setSelected(enabled);
        holder.diagnosisIcon.setImageResource(diagnosis.getIconId());
        // setChecked only notifies listeners on a real change, so the flag is raised only then.
        // Trace: the user ticks an unchecked box, onCheckChanged selects the item and rebinds, and
        // here isChecked already equals enabled, so nothing is set. Clicking the row instead
        // leaves the box unchecked, so it is set here and the flag swallows the echo.
        if (holder.diagnosisCheckBox.isChecked() != enabled) {
            holder.ignoreCheckChanged = true;
            holder.diagnosisCheckBox.setChecked(enabled);
        }
    }

    @Override
    public int getItemCount() {
        return diagnosesOptions.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id is its current index in diagnosesOptions.
        return position;
    }

    private UserDiagnosis getDiagnosis(int position) {
        return diagnosesOptions.get(position);
    }

    public void swapData(List<UserDiagnosis> diagnoses) {
        diagnosesOptions.clear();
        // A null list leaves the adapter empty; the previous selection object is kept as it is.
        if (diagnoses != null) {
            diagnosesOptions.addAll(diagnoses);
        }
        notifyDataSetChanged();
    }

    @Nullable
    public String getSelectionId() {
        return diagnosisSelection == null ? null : diagnosisSelection.getIdentifier();
    }

    public void setSelectionId(@NonNull String selectionId) {
        for (UserDiagnosis diagnosis : diagnosesOptions) {
            // Matching ignores case and stops at the first hit; with no match the selection is
            // unchanged. No rebind is triggered, so rows show the new selection on their next
            // bind.
            if (selectionId.equalsIgnoreCase(diagnosis.getIdentifier())) {
                diagnosisSelection = diagnosis;
                break;
            }
        }
    }
}
