package com.garbevo.base;

/**
 * Holds constant values for folders in Android internal storage.
 */
public class InternalStorageDirs {

    /**
     * Values are folder names, so renaming one orphans files already stored under the old name.
     */
    public static final String FEVER_GUIDANCE = "FeverGuidance";
    public static final String PROFILE_ICONS = "ProfileIcons";
    public static final String PROFILE_PHOTOS = "ProfilePhotos";
    public static final String THEMES = "Themes";

}
