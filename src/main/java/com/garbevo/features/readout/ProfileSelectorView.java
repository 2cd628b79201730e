/*
 * Controls the readout's profile row and its profile dropdown. The constructor injects
 * iconRepository and picasso, binds the row's views and applies the custom font, so all of them
 * are ready before any other call. setInitialProfile and a pick from the popup both go through
 * showProfile, which writes the name and loads the icon. A tap on the overlay hides the soft
 * keyboard and goes to the listener from setOnClickListener. showPopup takes its own
 * OnProfileSelectedListener for the pick itself.
 */
package com.garbevo.features.readout;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.utils.GarbevoUtil;
import com.garbevo.utils.UIStyler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Wraps the readout's profile row (icon and name) as a dropdown: a tap on it is passed to the
 * click listener, and showPopup lists the profiles to choose whose reading it is.
 */
public class ProfileSelectorView {

    /**
     * position is the index into the list given to showPopup, which is also the popup row that was
     * tapped.
     */
    public interface OnProfileSelectedListener {
        void onProfileSelected(int position, UserProfileV2 profile);
    }

    @BindView(R.id.profile_selector_name)
    TextView profileName;

    @BindView(R.id.profile_selector_icon)
    ImageView profileIcon;

    @BindView(R.id.edit_overlay)
    View overlay;

    @BindView(R.id.edit_popup_anchor)
    View popupAnchor;

    @BindView(R.id.edit_dropdown_indicator)
    ImageView popupIndicator;

    @Inject ProfileIconRepository iconRepository;
    @Inject Picasso picasso;

    private final View view;
    private View.OnClickListener onClickListener;

    public ProfileSelectorView(View view) {
        this.view = view;
        // Both steps must finish here, because showProfile needs the bound views and the injected
        // repository.
        GarbevoApplication.get(view.getContext()).graph().inject(this);
        ButterKnife.bind(this, view);
        UIStyler.applyCustomFont(view);
    }

    public void setInitialProfile(@NonNull UserProfileV2 profile) {
        showProfile(profile);
    }

    private void showProfile(UserProfileV2 profile) {
        profileName.setText(profile.getName());
        // A profile with no icon name leaves profileIcon showing whatever it held before.
        if (profile.getIconName() != null) {
            iconRepository.loadIconIntoView(profileIcon, profile.getIconName(), profile.getId(), picasso);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    /**
     * Lists the profiles by name below the row, the selected one checked; choosing one shows it in
     * the row and tells the listener.
     */
    public void showPopup(long selectedProfileId, final List<UserProfileV2> profiles,
            final OnProfileSelectedListener listener) {
        // names is built in the same order as profiles, so a popup row position maps straight back
        // to profiles.get(position).
        List<String> names = new ArrayList<>(profiles.size());
        // Stays -1 when no profile has selectedProfileId, and the popup then opens with no row
        // selected. With duplicate ids the last match wins, because the loop keeps overwriting.
        int selected = -1;
        for (int i = 0; i < profiles.size(); i++) {
            names.add(profiles.get(i).getName());
            if (profiles.get(i).getId() == selectedProfileId) {
                selected = i;
            }
        }

        final ListPopupWindow popup = new ListPopupWindow(view.getContext());
        popup.setAdapter(new ArrayAdapter<>(view.getContext(), R.layout.view_medication_entry_dropdown_item,
                android.R.id.text1, names));
        // The row shows the pick before the listener is told, and then the popup closes. With a
        // null listener only the row changes.
        popup.setOnItemClickListener((parent, itemView, position, id) -> {
            UserProfileV2 profile = profiles.get(position);
            showProfile(profile);
            if (listener != null) {
                listener.onProfileSelected(position, profile);
            }
            popup.dismiss();
        });
        popup.setAnchorView(popupAnchor);
        // Modal makes the popup take all touches, so a touch outside dismisses it instead of
        // reaching the views below.
        popup.setModal(true);
        popup.show();
        // setSelection comes after show because the popup's list view exists only while it is
        // showing.
        if (selected >= 0) {
            popup.setSelection(selected);
        }
    }

    @OnClick(R.id.edit_overlay)
    public void onOverlayClicked(View view) {
        GarbevoUtil.hideSoftKeyboard(view.getContext(), view);

        // With no listener set, a tap only hides the keyboard.
        if (onClickListener != null) {
            onClickListener.onClick(overlay);
        }
    }
}
