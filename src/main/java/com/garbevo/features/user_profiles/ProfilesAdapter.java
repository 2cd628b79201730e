/*
 * Feeds a RecyclerView with one row per user profile followed by a "create profile" footer. Each
 * row shows the profile name, the icon or photo loaded through ProfileIconRepository, and the
 * latest temperature reading from DataStore in the account's unit with a relative date label.
 * Clicks on rows and on the footer go to the optional listener. The injected fields are filled in
 * the constructor, before any view is bound.
 */
package com.garbevo.features.user_profiles;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.AccountSettings;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.utils.GarbevoDateUtils;
import com.garbevo.utils.UIStyler;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ProfilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int PROFILE_VIEW_TYPE = 1;
    private static final int CREATE_PROFILE_FOOTER_VIEW_TYPE = 2;
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Row positions index this list directly, and the footer sits just past its last element.
     */
    private final List<UserProfileV2> profiles;
    private final OnItemClickedListener itemClickedListener;

    @Inject
    ProfileIconRepository profileIconRepository;

    @Inject
    Picasso picasso;
    @Inject
    ThemeManager themeManager;
    @Inject
    DataStore dataStore;

    /**
     * Pattern for readings from the current year: full weekday, short month and day of month, in
     * the device locale at the time the adapter is created.
     */
    private final SimpleDateFormat SAME_YEAR_DATE_FORMATTER = new SimpleDateFormat("EEEE MMM d", Locale.getDefault());

    public ProfilesAdapter(@NonNull Context context, @NonNull List<UserProfileV2> profiles, @Nullable OnItemClickedListener itemClickedListener) {
        // Injection must come first, because the @Inject fields stay null until the application
        // graph fills them.
        GarbevoApplication.get(context).graph().inject(this);

        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.profiles = profiles;
        this.itemClickedListener = itemClickedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup rootView;
        switch (viewType) {
            case PROFILE_VIEW_TYPE:
                rootView = (ViewGroup) mLayoutInflater.inflate(R.layout.item_profile, parent, false);
                UIStyler.applyCustomFont(rootView);
                return new ProfileViewHolder(rootView);
            case CREATE_PROFILE_FOOTER_VIEW_TYPE:
                TextView createProfile = (TextView) mLayoutInflater.inflate(R.layout.item_create_profile_footer, parent, false);
                UIStyler.applyCustomFont(createProfile);
                return new CreateProfileViewHolder(createProfile);
            default:
                // Only the two types returned by getItemViewType are expected, so any other value
                // is treated as an error.
                throw new RuntimeException("unknown viewtype");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer type falls through the switch with nothing to bind, since its text comes from
        // its layout.
        final int type = getItemViewType(position);

        switch (type) {
            case PROFILE_VIEW_TYPE:
                UserProfileV2 profile = profiles.get(position);
                ProfileViewHolder profileViewHolder = ((ProfileViewHolder) holder);
                profileViewHolder.userName.setText(profile.getName());

                // Passing the profile id lets an icon name of "custom" load that profile's photo.
                profileIconRepository.loadIconIntoView(profileViewHolder.userIcon, profile.getIconName(), profile.getId(), picasso);

                ReadingEntry readingEntry = dataStore.getLatestTemperatureEntryForProfile(profile.id);
                // The unit letter follows the account setting: "F" when US metric is on, otherwise
                // "C".
                String tempUnit = AccountSettings.getSharedInstance().isUsMetric() ? "F" : "C";
                if (readingEntry != null) {
                    float temperature = AccountSettings.getSharedInstance().convertCelsiusToCurrentMetric(readingEntry.getTemperature());

                    // For example, a converted 36.6 in C read today gives "36.6 °C   " followed by
                    // the today string; a profile with no reading gets the hidden label below
                    // instead.
                    String text = String.format(
                            Locale.getDefault(),
                            "%.1f °%s   %s",
                            temperature,
                            tempUnit,
                            getDisplayDate(readingEntry.getTimestamp()) );

                    // Visibility is set in both branches because holders are reused across rows.
                    profileViewHolder.lastTemperatureLabel.setText(text);
                    profileViewHolder.lastTemperatureLabel.setVisibility(View.VISIBLE);
                }
                else {
                    profileViewHolder.lastTemperatureLabel.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the footer: three profiles give four items, positions 0 to 2 for rows
        // and 3 for the footer.
        return getProfileCount() + 1;
    }

    public int getProfileCount() {
        return profiles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last profile is the footer, so an empty list makes position 0
        // the footer.
        if (profiles.size() == position) {
            return CREATE_PROFILE_FOOTER_VIEW_TYPE;
        }
        return PROFILE_VIEW_TYPE;
    }

    class ProfileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.itemUserName)
        TextView userName;

        @BindView(R.id.itemLastTemperature)
        TextView lastTemperatureLabel;

        @BindView(R.id.itemUserIcon)
        ImageView userIcon;

        public ProfileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while the holder is detached or its position
            // is pending, and such clicks are dropped instead of indexing the list.
            int position = getAdapterPosition();
            if (itemClickedListener != null && position != RecyclerView.NO_POSITION) {
                itemClickedListener.onProfileClicked(profiles.get(position));
            }
        }
    }

    class CreateProfileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CreateProfileViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickedListener != null) {
                itemClickedListener.onCreateProfileClicked();
            }
        }
    }

    private String getDisplayDate(long timestamp) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timestamp);
        long daysBetween = GarbevoDateUtils.differenceDaysBetween(now, then);

        // Today and yesterday get fixed strings; a reading from an earlier calendar year goes
        // through the device date format helper so its year shows, and one from the current year,
        // two or more days back, uses the weekday-month-day pattern.
        if (daysBetween == 0) {
            return mContext.getString(R.string.today);
        }
        else if (daysBetween == 1) {
            return mContext.getString(R.string.yesterday);
        }
        else {
            if (then.get(Calendar.YEAR) < now.get(Calendar.YEAR)) {
                return GarbevoDateUtils.formatDateWithDeviceDateFormat(mContext, timestamp, "MM/dd/yyyy");
            }
            else {
                return SAME_YEAR_DATE_FORMATTER.format(new Date(timestamp));
            }
        }
    }

    /**
     * Receives row and footer clicks; the adapter accepts null, and then clicks do nothing.
     */
    public interface OnItemClickedListener {
        void onProfileClicked(UserProfileV2 profile);
        void onCreateProfileClicked();
    }
}
