/*
 * Shows a list of add-entry actions as round tinted buttons with titles and reports the chosen
 * Action to a Listener. newInstance stores whether the full set is wanted, and onCreate reads that
 * flag to fill actions with six or three entries. The adapter sizes and binds its rows from that
 * array, and a tap on a row or its button maps the holder's adapter position back into the same
 * array. The listener is the parent fragment if it implements Listener, otherwise the host
 * context, and it is cleared on detach.
 */
package com.garbevo.features.default_profile;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.base.FragmentScreen;

public class MoreActionsFragment extends FragmentScreen {

    /**
     * Argument key for the boolean that selects the full action list.
     */
    public static final String ARG_EXPANDED = "arg_expanded";

    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    private Listener listener;
    /**
     * Filled in onCreate. Its order is the on-screen row order, and adapter positions index into
     * it directly.
     */
    private Action[] actions;

    /**
     * Each constant holds the title string, icon drawable and tint color resource ids that
     * ActionViewHolder.bind applies.
     */
    public enum Action {
        SYMPTOM(R.string.fab_add_symptom, R.drawable.icon_symptom, R.color.fab_menu_button_blue_normal),
        MEDICATION(R.string.fab_add_medical_reminder, R.drawable.icon_medication, R.color.fab_menu_button_cyan_normal),
        DIAGNOSIS(R.string.fab_add_diagnosis, R.drawable.icon_diagnosis, R.color.fab_menu_button_purple_normal),
        TEMPERATURE(R.string.fab_add_temperature, R.drawable.icon_manual_temperature, R.color.button_green_normal),
        PHOTO(R.string.fab_add_photo, R.drawable.icon_photo, R.color.fab_menu_button_orange_normal),
        NOTE(R.string.fab_add_note, R.drawable.icon_note, R.color.fab_menu_button_purple_dark_normal);

        @StringRes int titleId;
        @DrawableRes int iconId;
        @ColorRes int colorId;
        Action(@StringRes int titleId, @DrawableRes int iconId, @ColorRes int colorId) {
            this.iconId = iconId;
            this.titleId = titleId;
            this.colorId = colorId;
        }
    }

    public interface Listener {
        void onActionSelected(Action action);
    }

    /**
     * true gives all six actions, and false gives only TEMPERATURE, PHOTO and NOTE.
     */
    public static MoreActionsFragment newInstance(boolean isActionFabExpanded) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_EXPANDED, isActionFabExpanded);
        MoreActionsFragment fragment = new MoreActionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to be created through newInstance so that the arguments bundle
        // exists. A missing key counts as false.
        if (getArguments().getBoolean(ARG_EXPANDED, false)) {
            actions = new Action[] {Action.SYMPTOM,
                    Action.MEDICATION,
                    Action.DIAGNOSIS,
                    Action.TEMPERATURE,
                    Action.PHOTO,
                    Action.NOTE};
        } else {
            actions = new Action[] {Action.TEMPERATURE,
                    Action.PHOTO,
                    Action.NOTE};
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked first, so it wins over the activity when both implement
        // Listener.
        if (getParentFragment() instanceof Listener) {
            this.listener = (Listener) getParentFragment();
        } else if (context instanceof Listener) {
            this.listener = (Listener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clicks that arrive after detach are dropped by the null check in onClickAction.
        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_actions, container, false);
        // Binding must come first because it is what assigns recyclerView.
        ButterKnife.bind(this, view);
        recyclerView.setAdapter(new MoreActionsAdapter());
        return view;
    }

    @Override
    protected void setupActionBar() {
        getActionBarActivity().setActionBarTitle(getString(R.string.toolbar_title_profile_more));
        getActionBarActivity().getToolbar().setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    }


    private class MoreActionsAdapter extends RecyclerView.Adapter<ActionViewHolder> {

        @Override
        public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // recyclerView is passed only for layout params, and attach is false because
            // RecyclerView adds the row itself.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_more_action_item, recyclerView, false);
            return new ActionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ActionViewHolder holder, int position) {
            // Rows are bound by position straight from actions, so getItemCount and this lookup
            // share one array.
            holder.bind(actions[position]);
        }

        @Override
        public int getItemCount() {
            return actions.length;
        }
    }

    class ActionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text) TextView title;
        @BindView(R.id.button) FloatingActionButton button;

        ActionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A tap anywhere on the row goes through the same handler as the button.
            itemView.setOnClickListener(view -> onClickAction());
        }

        void bind(Action action) {
            button.setImageResource(action.iconId);
            // Wraps the action's color in a single-color tint, so the button shows it in every
            // state.
            button.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(action.colorId)));
            title.setText(action.titleId);
        }

        @OnClick(R.id.button)
        void onClickAction() {
            // A holder has no adapter position while it is being removed or before layout, and
            // this check stops that case from indexing actions with NO_POSITION.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                listener.onActionSelected(actions[getAdapterPosition()]);
        }
    }

}
