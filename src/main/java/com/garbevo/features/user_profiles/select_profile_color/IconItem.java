package com.garbevo.features.user_profiles.select_profile_color;

import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Models a profile icon selectable from the profile icon picker.
 * An icon consists of an icon "theme" (e.g. "red"), a name (e.g. "boy"),
 * a theme name-qualified name (e.g. "red_boy") and a placeholder resource id.
 * <p>
 * Additionally, icons can have an optional "action" tag.
 * <p>
 * Qualified icon names are encoded and decoded via {@link #getQualifiedName(IconItem)}
 * and {@link #fromQualifiedName(String)}.
 */
public class IconItem {

    /**
     * Only the first delimiter splits theme from name, so a theme must not contain "_", while a
     * name may, e.g. "icon_boy".
     */
    private static final String ICON_THEME_DELIMITER = "_";

    /**
     * The icon theme, unqualified (e.g. "red").
     */
    private String theme;

    /**
     * The icon name, unqualified (i.e. without leading "theme" prefix, e.g. "icon_boy").
     */
    private String name;

    /**
     * The optional icon action.
     */
    @Nullable
    private String action;

    /**
     * The icon drawable path.
     * Null until set for icons created from a theme and name.
     */
    @Nullable
    private Uri path;

    /**
     * The icon drawable placeholder id.
     */
    @DrawableRes
    private int placeholderId;

    /**
     * Creates an icon from a drawable path, theme and placeholder id.
     */
    public IconItem(@NonNull Uri path, String theme, @DrawableRes int placeholderId,  @Nullable String action) {
        // This constructor leaves name unset.
        this.path = path;
        this.placeholderId = placeholderId;
        this.action = action;
        this.theme = theme;
    }

    /**
     * Qualified icon constructor. Used for deserializing qualified icon names.
     *
     * @param theme the icon theme, e.g. "red"
     * @param name the icon name, e.g. "icon_boy"
     * @param action the optional icon action
     */
    public IconItem(@NonNull String theme, @NonNull String name, @Nullable String action) {
        // This constructor leaves path unset and placeholderId at 0; setPath supplies the path
        // later.
        this.theme = theme;
        this.name = name;
        this.action = action;
    }

    /**
     * @param path the fully qualified icon drawable path
     */
    public void setPath(Uri path) {
        this.path = path;
    }

    @Nullable
    public Uri getPath() {
        return path;
    }

    @DrawableRes
    public int getPlaceholderId() {
        return placeholderId;
    }

    @NonNull
    public String getTheme() {
        return theme;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @Nullable
    public String getAction() {
        return action;
    }

    /**
     * Returns the qualified icon name of this {@link IconItem} object which
     * consists of the icon theme, the ICON_THEME_DELIMITER and the icon name
     * @param icon the {@link IconItem} to get the qualified name of
     * @return the qualified icon name, e.g. "red_icon_boy"
     */
    @NonNull
    public static String getQualifiedName(@NonNull IconItem icon) {
        // e.g. theme "red" and name "icon_boy" give "red_icon_boy".
        return icon.getTheme() + ICON_THEME_DELIMITER + icon.getName();
    }

    /**
     * Creates a qualified icon name from separate icon name and theme fields.
     * @param theme the icon theme, e.g. "red"
     * @param name the icon name, e.g. "icon_boy"
     * @return the qualified icon name, e.g. "red_icon_boy"
     */
    @NonNull
    public static String getQualifiedName(@NonNull String theme, @NonNull String name) {
        return theme + ICON_THEME_DELIMITER + name;
    }

    /**
     * Parses a qualified icon name into an {@link IconItem}.
     * @param qualifiedIconName the fully qualified icon name, e.g. "red_icon_boy"
     * @return the parsed {@link IconItem}
     */
    @NonNull
    public static IconItem fromQualifiedName(@NonNull String qualifiedIconName) {
        int firstDelimiter = qualifiedIconName.indexOf(ICON_THEME_DELIMITER);

        // Rejects a missing delimiter (-1), a leading one (0) and a trailing one with nothing
        // after it. e.g. "_boy" has the delimiter at 0, and "red_" has length 4 with the delimiter
        // at 3 > 2, so both throw.
        if (firstDelimiter < 1 || firstDelimiter > qualifiedIconName.length() - 2) {
            throw new IllegalArgumentException("Qualified icon name is either missing a theme prefix or icon name suffix");
        }

        String theme = qualifiedIconName.substring(0, firstDelimiter);
        // Everything after the first delimiter is the name, so "red_icon_boy" parses to theme
        // "red" and name "icon_boy".
        String name = qualifiedIconName.substring(firstDelimiter + 1, qualifiedIconName.length());

        // Parsed icons have no action and no path.
        return new IconItem(theme, name, null);
    }
}
