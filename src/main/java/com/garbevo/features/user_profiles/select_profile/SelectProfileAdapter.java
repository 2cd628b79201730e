/*
 * Shows the given profiles in list order plus one trailing "someone else" row, and holds one
 * selection. The selection changes either by a tap, which also tells the Listener, or by
 * setSelectedProfile, which does not; both redraw every row. A tap on the trailing row only asks
 * the Listener to create a profile and leaves the selection alone.
 */
package com.garbevo.features.user_profiles.select_profile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the profiles, one of which can be selected, followed by a "someone else" row that asks for
 * a new profile.
 */
public class SelectProfileAdapter extends RecyclerView.Adapter<SelectProfileAdapter.ViewHolder> {

    /**
     * Both types use the same row layout; the type only decides how a row is bound and what a tap
     * does.
     */
    private static final int TYPE_PROFILE = 0;
    private static final int TYPE_CREATE_PROFILE = 1;

    @Inject ProfileIconRepository profileIconRepository;
    @Inject Picasso picasso;
    @Inject ThemeManager themeManager;

    private final LayoutInflater inflater;
    private final Listener listener;
    /**
     * The caller's list is kept as given, not copied.
     */
    private List<UserProfileV2> profiles = new ArrayList<>();
    /**
     * onBindViewHolder matches the selection by reference, so it must be an element of the current
     * list; setProfiles keeps the old object, so after a new list setSelectedProfile is called
     * again.
     */
    @Nullable
    private UserProfileV2 selectedProfile;

    public interface Listener {
        void onProfileSelected(@NonNull UserProfileV2 profile);

        void onCreateProfileClicked();
    }

    public SelectProfileAdapter(@NonNull Context context, @NonNull Listener listener) {
        // Injected first, so the icon helpers are set before any row binds.
        GarbevoApplication.get(context).graph().inject(this);
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setProfiles(@NonNull List<UserProfileV2> profiles) {
        this.profiles = profiles;
        notifyDataSetChanged();
    }

    /**
     * An id that is not in the list leaves the selection as it was.
     */
    public void setSelectedProfile(long profileId) {
        // Linear search by id; the first match wins.
        for (UserProfileV2 profile : profiles) {
            if (profile.getId() == profileId) {
                selectedProfile = profile;
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Nullable
    public UserProfileV2 getSelectedProfile() {
        return selectedProfile;
    }

    @Override
    public int getItemCount() {
        // One extra row for "someone else": 3 profiles give 4 rows, and an empty list still shows
        // that row.
        return profiles.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the create row: with 3 profiles, position 3.
        return position == profiles.size() ? TYPE_CREATE_PROFILE : TYPE_PROFILE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_unassigned_temps_profile, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CREATE_PROFILE) {
            holder.icon.setImageResource(R.drawable.ic_plus_circle);
            // Clears a selection background a recycled holder may still carry.
            holder.icon.setBackgroundResource(R.drawable.empty);
            holder.name.setText(R.string.unassigned_batch_someone_else);
        } else {
            UserProfileV2 profile = profiles.get(position);
            // Profiles that came without an icon show the theme's default one.
            String iconName = profile.getIconName() != null ? profile.getIconName() : themeManager.getDefaultIconName();
            profileIconRepository.loadIconIntoView(holder.icon, iconName, profile.getId(), picasso);
            // Every profile row sets its background, so recycled rows never keep a stale
            // highlight.
            holder.icon.setBackgroundResource(profile == selectedProfile ? R.drawable.selected_profile : R.drawable.empty);
            holder.name.setText(profile.getName());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.itemUserIcon);
            name = itemView.findViewById(R.id.itemUserName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A tap while the list is being rebuilt has no position and is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (getItemViewType() == TYPE_CREATE_PROFILE) {
                listener.onCreateProfileClicked();
            } else {
                // Redrawing all rows clears the old highlight before the Listener hears of the new
                // choice.
                selectedProfile = profiles.get(position);
                notifyDataSetChanged();
                listener.onProfileSelected(selectedProfile);
            }
        }
    }
}
