/*
 * Shows user profiles as rows with a name, an icon, a count label and an optional checkbox, plus
 * an optional trailing footer row that offers to create a profile. The adapter holds a list of
 * Item entries, and row holders change each Item's selected flag in place through toggleSelected.
 * After a tap or check change, at most one item is left selected. The listener then receives
 * getSelectedProfile's result, which is null when nothing is selected. The injected repository and
 * Picasso load the row icons.
 */
package com.garbevo.features.user_profiles.select_profile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.utils.UIStyler;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class SelectProfileRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int PROFILE_VIEW_TYPE = 1;
    private static final int CREATE_PROFILE_FOOTER_VIEW_TYPE = 2;

    @Inject ProfileIconRepository profileIconRepository;
    @Inject Picasso picasso;

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private final OnItemClickedListener itemClickedListener;
    /**
     * The list is kept by reference, not copied, so the caller's Items see the selection changes
     * made here.
     */
    private List<Item> data;
    private boolean checkBoxesEnabled = false;
    /**
     * When true, getItemCount adds one footer row after the profiles.
     */
    private boolean createProfileEnabled = false;

    /**
     * Injection runs first, so profileIconRepository and picasso are set before any row is bound.
     */
    @SuppressWarnings("WeakerAccess")
    public SelectProfileRecyclerAdapter(@NonNull Context c,
                                        @NonNull List<Item> data,
                                        @Nullable OnItemClickedListener itemClickedListener) {

        GarbevoApplication.get(c).graph().inject(this);

        mContext = c;
        mLayoutInflater = LayoutInflater.from(c);
        this.data = data;
        this.itemClickedListener = itemClickedListener;
    }

    /**
     * Only rows bound after this call are affected; no notify is issued, so visible rows keep
     * their checkbox visibility until they are rebound.
     */
    public void setCheckBoxesEnabled(boolean checkBoxesEnabled) {
        this.checkBoxesEnabled = checkBoxesEnabled;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case PROFILE_VIEW_TYPE:
                View itemView = mLayoutInflater.inflate(R.layout.item_profile_with_checkbox, parent, false);
                UIStyler.applyCustomFont((ViewGroup) itemView);
                return new ProfileViewHolder(itemView);
            case CREATE_PROFILE_FOOTER_VIEW_TYPE:
                TextView footerView = (TextView) mLayoutInflater.inflate(R.layout.item_create_profile_footer, parent, false);
                UIStyler.applyCustomFont(footerView);
                return new CreateProfileViewHolder(footerView);
        }

        // Reached only for a view type other than the two constants, which getItemViewType never
        // returns.
        throw new RuntimeException("unknown viewtype");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows need no binding; their click handler is attached when the holder is created.
        switch (getItemViewType(position)) {
            case PROFILE_VIEW_TYPE:
                ProfileViewHolder viewHolder = (ProfileViewHolder) holder;
                int adapterPosition = viewHolder.getAdapterPosition();
                viewHolder.bind(data.get(adapterPosition));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Example: three profiles give 3, or 4 with the footer enabled.
        return getProfileCount() + (createProfileEnabled ? 1 : 0);
    }

    private int getProfileCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (!createProfileEnabled) {
            return PROFILE_VIEW_TYPE;
        }

        // With the footer on, the index just past the last profile is the footer; for three
        // profiles, that is position 3.
        if (data.size() == position) {
            return CREATE_PROFILE_FOOTER_VIEW_TYPE;
        } else {
            return PROFILE_VIEW_TYPE;
        }
    }

    @Nullable
    public UserProfileV2 getSelectedProfile() {
        UserProfileV2 profile = null;
        for (Item i : data) {
            if (i.selected) {
                profile = i.profile;
            }
        }
        return profile;
    }

    /**
     * Adapter holder
     */
    class ProfileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        @BindView(R.id.itemUserName) TextView userName;
        @BindView(R.id.itemLastTemperature) TextView lastTemperatureLabel;
        @BindView(R.id.itemUserIcon) ImageView userIcon;
        @BindView(R.id.checkbox) CheckBox selected;

        ProfileViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        void bind(Item item) {
            // The listener is detached while the checked state is set, because setChecked would
            // otherwise call onCheckedChanged, rewrite the selection and notify the listener
            // during a plain rebind.
            selected.setOnCheckedChangeListener(null);
            selected.setChecked(item.selected);
            selected.setOnCheckedChangeListener(this);

            UserProfileV2 profile = item.profile;

            userName.setText(profile.getName());
            // GONE rather than INVISIBLE, so hidden checkboxes take no space in the row.
            selected.setVisibility(checkBoxesEnabled ? View.VISIBLE : View.GONE);

            profileIconRepository.loadIconIntoView(userIcon, profile.getIconName(), picasso);

            // Rows whose item has no sharable entries are disabled, unclickable and drawn at 30%
            // opacity; rows with one or more are fully active.
            itemView.setEnabled(item.isEnabled());
            itemView.setClickable(item.isEnabled());

            selected.setEnabled(item.isEnabled());
            selected.setClickable(item.isEnabled());

            itemView.setAlpha(item.isEnabled()? 1.0f : 0.3f);

            updateLastTemperature(item);
        }

        private void updateLastTemperature(Item item) {
            if (item.isEnabled()) {
                // The quantity string picks its plural form from sharableItemsCount and also
                // formats that count into the text; the postfix string is appended after it.
                String lastTemp = mContext.getResources().getQuantityString(R.plurals.share_profile_data_to_share_count_prefix, item.sharableItemsCount, item.sharableItemsCount);
                lastTemp += mContext.getString(R.string.share_profile_data_to_share_count_postfix, 10);
                lastTemperatureLabel.setText(lastTemp);
            } else {
                lastTemperatureLabel.setText(mContext.getString(R.string.share_no_profile_data_to_share, 10));
            }
        }

        @Override
        public void onClick(View view) {
            // During layout changes the position can be NO_POSITION; then no item is toggled, but
            // the listener is still given the current selection.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                toggleSelected(adapterPosition, null);
            }
            notifyProfileSelectionChanged();
        }

        /**
         * Passing null flips the item at the position, and passing a Boolean sets it; every other
         * selected item is cleared, and each changed row is redrawn. Example: with item 0
         * selected, tapping item 2 clears 0 and selects 2; tapping 2 again leaves nothing
         * selected.
         */
        private void toggleSelected(int selectedItemPosition, @Nullable Boolean b) {
            for (int i = 0; i < data.size(); i++) {
                Item item = data.get(i);
                if (i == selectedItemPosition) {
                    item.selected = b == null ? !item.selected : b;
                    notifyItemChanged(i);
                } else {
                    if (item.selected) {
                        item.selected = false;
                        notifyItemChanged(i);
                    }
                }
            }
        }

        /**
         * Reports the current selection, or null, to the listener if one was supplied.
         */
        void notifyProfileSelectionChanged() {
            UserProfileV2 profile = getSelectedProfile();
            if (itemClickedListener != null) {
                itemClickedListener.onProfileSelected(profile);
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Only real positions change the selection; checkbox changes during layout are ignored
            // entirely.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                toggleSelected(adapterPosition, b);
                notifyProfileSelectionChanged();
            }
        }
    }

    /**
     * Pairs a profile with its selection flag and with the count that decides whether the row can
     * be used.
     */
    public static class Item {
        UserProfileV2 profile;
        boolean selected;
        int sharableItemsCount;

        public Item (@NonNull UserProfileV2 profile, boolean selected, int sharableItemsCount) {
            this.profile = profile;
            this.selected = selected;
            this.sharableItemsCount = sharableItemsCount;
        }

        /**
         * Zero or negative counts disable the row.
         */
        public boolean isEnabled() {
            return sharableItemsCount > 0;
        }
    }

    /**
     * Adapter holder for the "Create a profile" entry point.
     */
    private class CreateProfileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CreateProfileViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is optional, so a click without one does nothing.
            if (itemClickedListener != null) {
                itemClickedListener.onCreateProfileClicked();
            }
        }
    }


    /**
     * Callback for item clicked events
     */
    public interface OnItemClickedListener {
        /**
         * Receives null when a tap leaves no profile selected.
         */
        void onProfileSelected(@Nullable UserProfileV2 selectedProfile);

        void onCreateProfileClicked();
    }
}
