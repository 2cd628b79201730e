/*
 * Keeps a flat list of rows that callers append in display order: addProfilePhotoHeader for the
 * photo slot, then addIconsWithImageHeader once per theme. Every append and every selection change
 * calls notifyDataSetChanged, so all visible rows rebind and redraw their selection mark. On bind,
 * each row's qualified name, or the custom name for the photo slot, is compared against the one
 * selected name, so at most one name is selected at a time. A click on an icon row changes the
 * selection and then tells the listener. A click on the photo slot only tells the listener, and a
 * header click does nothing.
 */
package com.garbevo.features.user_profiles.select_profile_color;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garbevo.R;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.illness_history.RoundedTransformation;
import com.garbevo.features.user_profiles.ProfileIconRepository;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Grid of selectable profile icons: a profile photo slot, then for each theme a header image
 * followed by that theme's icons. The selection is kept as the qualified icon name, or "custom"
 * for the profile photo.
 */
public class IconsAdapter extends RecyclerView.Adapter<IconsAdapter.ViewHolder> {

    public interface Listener {
        void onIconSelected(@NonNull IconItem iconItem);

        void onProfilePhotoClicked(@Nullable IconItem iconItem);
    }

    /**
     * These values are both view types and row kinds; getHeaderPositions treats every type other
     * than TYPE_ICON as full-width, so a new type added here is full-width unless it is excluded
     * there.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ICON = 1;
    private static final int TYPE_PROFILE_PHOTO = 2;

    /** One grid row: a theme header (theme name) or an icon / profile photo (item). */
    private static class Row {
        final int type;
        final String theme;
        final IconItem item;

        Row(int type, String theme, IconItem item) {
            this.type = type;
            this.theme = theme;
            this.item = item;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        /**
         * Null when the inflated layout has no view with this id, which is why setSelected checks
         * it before use.
         */
        @Nullable final View selectedMark;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.icon);
            selectedMark = itemView.findViewById(R.id.icon_selected);
            // The position is read at click time rather than bind time because rows can move after
            // binding; it can be NO_POSITION, which onItemClicked ignores.
            itemView.setOnClickListener(v -> onItemClicked(getAdapterPosition()));
        }
    }

    private final Context context;
    private final ProfileIconRepository profileIconRepository;
    private final Picasso picasso;
    private final Listener listener;
    private final ThemeManager themeManager;
    private final List<Row> rows = new ArrayList<>();
    /**
     * Null means nothing is selected. A click on the photo slot does not set this, so the caller
     * decides when to pass CUSTOM_ICON_NAME to setSelectedIcon.
     */
    @Nullable private String selectedIconName;

    public IconsAdapter(Context context, ProfileIconRepository profileIconRepository, Picasso picasso,
                        Listener listener, ThemeManager themeManager) {
        this.context = context;
        this.profileIconRepository = profileIconRepository;
        this.picasso = picasso;
        this.listener = listener;
        this.themeManager = themeManager;
    }

    public void addProfilePhotoHeader(@NonNull IconItem profilePhotoItem) {
        rows.add(new Row(TYPE_PROFILE_PHOTO, profilePhotoItem.getTheme(), profilePhotoItem));
        notifyDataSetChanged();
    }

    public void addIconsWithImageHeader(@NonNull List<IconItem> icons, @NonNull String theme) {
        // A header row carries no item; binding reads only its theme, so its null item must not be
        // dereferenced.
        rows.add(new Row(TYPE_HEADER, theme, null));
        for (IconItem icon : icons) {
            rows.add(new Row(TYPE_ICON, theme, icon));
        }
        notifyDataSetChanged();
    }

    /** Positions of the rows that span the whole grid width: the photo slot and theme headers. */
    @NonNull
    public List<Integer> getHeaderPositions() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).type != TYPE_ICON) {
                positions.add(i);
            }
        }
        return positions;
    }

    public void setSelectedIcon(@Nullable String iconName) {
        selectedIconName = iconName;
        notifyDataSetChanged();
    }

    @Nullable
    public String getSelectedIconName() {
        return selectedIconName;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).type;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The photo slot and icon rows share the icon layout; only headers get their own.
        int layout = viewType == TYPE_HEADER ? R.layout.item_profile_icons_header : R.layout.item_profile_icon;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Row row = rows.get(position);
        switch (row.type) {
            case TYPE_HEADER:
                File header = themeManager.getImageForTheme(row.theme, ThemeManager.KEY_PROFILES_SECTION_HEADER);
                // Without a theme image the drawable is cleared, so a recycled view does not keep
                // another theme's header.
                if (header != null) {
                    picasso.load(header).into(holder.image);
                } else {
                    holder.image.setImageDrawable(null);
                }
                break;
            case TYPE_PROFILE_PHOTO:
                // A null path shows the placeholder directly. With a path, the same placeholder
                // shows while Picasso loads, and the image is cropped to fit the view and passed
                // through RoundedTransformation with the small photo size in pixels as radius.
                if (row.item.getPath() != null) {
                    int size = context.getResources().getDimensionPixelSize(R.dimen.profile_photo_size_small);
                    picasso.load(row.item.getPath())
                            .centerCrop()
                            .fit()
                            .placeholder(row.item.getPlaceholderId())
                            .transform(new RoundedTransformation().withRadius(size))
                            .into(holder.image);
                } else {
                    holder.image.setImageResource(row.item.getPlaceholderId());
                }
                // The selected state is set on every bind, because a recycled holder keeps
                // whatever state its previous row had.
                setSelected(holder, StringUtils.equals(ProfileIconRepository.CUSTOM_ICON_NAME, selectedIconName));
                break;
            default:
                // This is the same qualified name that onItemClicked stores, so a clicked icon
                // rebinds as selected.
                String name = IconItem.getQualifiedName(row.item);
                profileIconRepository.loadIconIntoView(holder.image, name, picasso);
                setSelected(holder, StringUtils.equals(name, selectedIconName));
                break;
        }
    }

    private void setSelected(ViewHolder holder, boolean selected) {
        holder.itemView.setSelected(selected);
        if (holder.selectedMark != null) {
            holder.selectedMark.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void onItemClicked(int position) {
        // A holder reports NO_POSITION while its row is being removed or a layout is pending;
        // rows.get(-1) would throw.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Row row = rows.get(position);
        if (row.type == TYPE_PROFILE_PHOTO) {
            listener.onProfilePhotoClicked(row.item);
        } else if (row.type == TYPE_ICON) {
            // The selection changes before the listener runs, so a listener that reads
            // getSelectedIconName already sees the new name.
            setSelectedIcon(IconItem.getQualifiedName(row.item));
            listener.onIconSelected(row.item);
        }
    }
}
