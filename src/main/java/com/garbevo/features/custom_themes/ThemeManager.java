/*
 * Keeps the app's themes. Each theme is a zip in the raw resources that is unpacked under the
 * app's private "Themes" directory, and each subdirectory's config.json is parsed into a
 * ThemeModel and stored under the directory's name. The constructor runs a fixed order: inject
 * dependencies (sharedPref is read by every later step), unpack, build the map, then restore the
 * saved current theme. Lookups without a theme argument go through currentTheme; the others
 * resolve image, sound, message, string, action and icon entries for a named theme. Profile photo
 * storage and analytics names for profile icons are also handled here.
 */
package com.garbevo.features.custom_themes;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.features.custom_themes.audio.ThemeAudioPlayer;
import com.garbevo.features.user_profiles.select_profile_color.IconItem;
import com.garbevo.utils.KAttributeAnalytics;
import com.garbevo.utils.GarbevoFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class ThemeManager {
    /**
     * Raw resources holding the zipped bundled themes, unpacked into directories named
     * THEME_DEFAULT and THEME_SESAME.
     */
    private static final int THEME_DEFAULT_RAW_ID = R.raw.theme_default;
    private static final int THEME_SESAME_RAW_ID = R.raw.theme_sesame;

    private static final String KEY_CURRENT_THEME = "ThemeManager.CurrentTheme";
    private static final String KEY_THEMES_VERSION = "ThemeManager.ThemesVersion";

    /**
     * The icon names "default" and "custom" are special values that getProfileIconAnalyticsName
     * reports as they are, without parsing them as qualified icon names.
     */
    public static final String THEME_DEFAULT_ICON_NAME = "default";
    public static final String THEME_CUSTOM_ICON_NAME = "custom";
    public static final String PROFILE_PHOTO_NAME = "custom.jpg";

    public static final String THEME_SESAME = "sesame";
    public static final String THEME_DEFAULT = "default";

    public static final String KEY_PROFILE_ICON_SELECTOR = "profile_icon_selected";
    public static final String KEY_PROFILES_SECTION_HEADER = "profiles_section_header";

    public static final String PROFILE_COLOR = "color";

    private ImageDensityResolver imageDensityResolver;

    /**
     * Keyed by theme directory name and filled by buildThemes. The per-theme lookups dereference
     * the entry directly, so they expect the name to be present.
     */
    private Map<String, ThemeModel> themes = new HashMap<>();
    /**
     * In-memory copy of the selection; setTheme keeps it in step with KEY_CURRENT_THEME.
     */
    private String currentTheme = THEME_DEFAULT;

    private Context ctx;

    /**
     * Set by injection at the start of the constructor.
     */
    @Inject
    ThemeAudioPlayer audioPlayer;

    @Inject
    SharedPreferences sharedPref;


    /**
     * Unpacking must come before buildThemes, because buildThemes lists the directories that
     * unpacking creates.
     */
    public ThemeManager(@NonNull Context ctx) {
        Timber.d("Constructor");
        GarbevoApplication.get(ctx).graph().inject(this);
        this.ctx = ctx;
        imageDensityResolver = new ImageDensityResolver(ctx);

        unpackBundledThemes();
        buildThemes();
        setTheme(sharedPref.getString(KEY_CURRENT_THEME, THEME_DEFAULT));
    }

    /**
     * Stores the name without checking it against the themes map. apply() writes the preference in
     * the background, and analytics is updated last so it sees the new value.
     */
    public void setTheme(@NonNull String currentTheme) {
        this.currentTheme = currentTheme;
        sharedPref.edit().putString(KEY_CURRENT_THEME, this.currentTheme).apply();
        KAttributeAnalytics.setSesameMode(this);
    }

    /**
     * The version is recorded only after both themes unpack without an exception, so a failed run
     * is retried on the next construction.
     */
    public void unpackBundledThemes() {
        try {
            unpackTheme(THEME_DEFAULT, THEME_DEFAULT_RAW_ID);
            unpackTheme(THEME_SESAME, THEME_SESAME_RAW_ID);
            updateThemesVersion();
        } catch (IOException | PackageManager.NameNotFoundException e) {
            Timber.e(e, "Error unpacking bundled Themes.");
        }
    }

    /**
     * If the directory is missing, the theme is unzipped. If the version is outdated, the
     * directory is deleted and unzipped again. If the version is current but the directory is
     * empty, the theme is unzipped into it. Otherwise nothing happens.
     */
    public void unpackTheme(@NonNull String themeName, int rawResourceId) throws IOException, PackageManager.NameNotFoundException {
        File themePath = getThemeDir(themeName);

        if (themePath.exists()) {
            if (isThemesVersionOutdated() || GarbevoFileUtils.isDirectoryEmpty(themePath)) {
                if (isThemesVersionOutdated()) {
                    FileUtils.deleteDirectory(themePath);
                }

                GarbevoFileUtils.unzipAndStore(ctx.getResources().openRawResource(rawResourceId), themePath);
            }
        } else {
            GarbevoFileUtils.unzipAndStore(ctx.getResources().openRawResource(rawResourceId), themePath);
        }
    }

    /**
     * Every subdirectory of the storage dir is built, not just the two bundled themes.
     */
    public void buildThemes() {
        String[] themeNames = getThemesList();
        for (String themeName : themeNames) {
            buildTheme(themeName);
        }
    }

    /**
     * If reading the file fails, the theme is logged and left out of the map.
     */
    private void buildTheme(String themeName) {
        File themeFile = new File(getThemeDir(themeName), "config.json");
        try (FileReader fileReader = new FileReader(themeFile)) {
            Gson gson = new Gson();
            ThemeModel themeModel = gson.fromJson(fileReader, ThemeModel.class);
            themes.put(themeName, themeModel);
        } catch (IOException e) {
            Timber.e(e, "Error building theme: %s", themeName);
        }
    }

    public String[] getThemesList() {
        return getThemesStorageDir().list();
    }

    @NonNull
    private File getThemesStorageDir() {
        return new File(ctx.getFilesDir(), "Themes");
    }

    @NonNull
    private File getThemeDir(@NonNull String themeName) {
        return new File(getThemesStorageDir(), themeName);
    }

    /**
     * commit() writes synchronously, so the version is stored before unpackBundledThemes returns.
     */
    private void updateThemesVersion() throws PackageManager.NameNotFoundException {
        sharedPref.edit().putInt(KEY_THEMES_VERSION, 7745).commit();
    }

    /**
     * A missing key reads as 0, so a fresh install always counts as outdated and unpacks
     * everything.
     */
    private boolean isThemesVersionOutdated() throws PackageManager.NameNotFoundException {
        return sharedPref.getInt(KEY_THEMES_VERSION, 0) < 7745;
    }

    @Nullable
    public File getImage(@NonNull String imageName) {
        return getImageForTheme(currentTheme, imageName);
    }

    /**
     * The image entry is a file name inside the theme dir. ImageDensityResolver picks the actual
     * file, and null is returned when the theme has no such key.
     */
    @Nullable
    public File getImageForTheme(@NonNull String themeName, @NonNull String imageName) {
        ThemeModel theme = themes.get(themeName);
        String image = theme.getImages().get(imageName);
        if (image != null) {
            File themeDir = getThemeDir(themeName);
            return imageDensityResolver.getImage(themeDir, image);
        } else {
            return null;
        }
    }

    @Nullable
    public ThemeModel.Message getMessage(@NonNull String messageName) {
        return getMessageForTheme(currentTheme, messageName);
    }

    @Nullable
    public ThemeModel.Message getMessageForTheme(@NonNull String themeName, @NonNull String messageName) {
        ThemeModel theme = themes.get(themeName);
        return theme.getMessages().get(messageName);
    }

    @Nullable
    public String getString(@NonNull String stringName) {
        return getStringForTheme(currentTheme, stringName);
    }

    /**
     * Chooses the string table by the country code of the default locale, falling back to the
     * "default" table. For example, locale en_US gives "US": the "US" table is used if it exists,
     * otherwise "default".
     */
    @Nullable
    public String getStringForTheme(@NonNull String themeName, @NonNull String stringName) {
        ThemeModel theme = themes.get(themeName);
        Map<String, Map<String, String>> strings = theme.getStrings();
        String country = Locale.getDefault().getCountry();
        return strings.get(strings.containsKey(country) ? country : "default").get(stringName);
    }

    @Nullable
    public File getSound(@NonNull String soundName) {
        return getSoundForTheme(currentTheme, soundName);
    }

    /**
     * Maps a sound key to its file name and resolves it against the theme dir. The file is not
     * checked for existence.
     */
    @Nullable
    public File getSoundForTheme(@NonNull String themeName, @NonNull String audioName) {
        ThemeModel theme = themes.get(themeName);
        String audio = theme.getAudio().get(audioName);
        if (audio != null) {
            File themeDir = getThemeDir(themeName);
            return new File(themeDir, audio);
        } else {
            return null;
        }
    }

    public void handleAction(@NonNull String actionName) {
        handleActionForTheme(currentTheme, actionName);
    }

    /**
     * Resolves the action, picks one of its sound keys at random, maps it to a file and plays it.
     * An unknown action or a missing sound mapping does nothing.
     */
    public void handleActionForTheme(@NonNull String themeName, @NonNull String actionName) {
        Timber.d("handleActionForTheme: theme %s, action %s", themeName, actionName);
        ThemeModel.Action action = getActionForTheme(themeName, actionName);
        if (action == null) {
            return;
        }
        String audioName = chooseRandomSoundFromAction(action);
        File audioFile = getSoundForTheme(themeName, audioName);
        if (audioFile != null) {
            audioPlayer.playSound(audioFile);
        }
    }

    @Nullable
    private ThemeModel.Action getAction(@NonNull String actionName) {
        return getActionForTheme(currentTheme, actionName);
    }

    @Nullable
    private ThemeModel.Action getActionForTheme(@NonNull String themeName, @NonNull String actionName) {
        ThemeModel theme = themes.get(themeName);
        return theme.getActions().get(actionName);
    }

    /**
     * The action's audio list holds keys into the theme's audio map, not file names.
     */
    @NonNull
    private String chooseRandomSoundFromAction(@NonNull ThemeModel.Action action) {
        return action.getAudio().get(getRandomIndex(action.getAudio().size()));
    }

    /**
     * Splits [0,1) into keysCount equal slices and returns the slice holding r. With 4 keys and r
     * = 0.6, the ticks 0.25 and 0.5 are passed and 0.75 matches, giving index 2. A count of zero
     * or one gives 0.
     */
    private int getRandomIndex(int keysCount) {
        if (keysCount <= 1) {
            return 0;
        }
        double r = Math.random();
        double tick = 1.0 / keysCount;
        int index = 0;
        while (tick <= 1.0) {
            if (r < tick) {
                return index;
            } else {
                tick += 1.0 / keysCount;
                index++;
            }
        }
        return index;
    }

    /**
     * Returns the theme's icon list as parsed, which is null when config.json has no
     * profile_icons.
     */
    @Nullable
    public List<ThemeModel.ProfileIcon> getProfileIcons(@NonNull String theme) {
        ThemeModel model = themes.get(theme);
        return model.getProfileIcons();
    }

    @NonNull
    public String getThemeName(@NonNull String theme) {
        return themes.get(theme).getName();
    }

    @NonNull
    public String getCurrentTheme() {
        return currentTheme;
    }


    /**
     * Copies the content behind the uri into this profile's photo path, creating parent
     * directories first and overwriting any earlier photo. Both streams are closed even when the
     * copy throws.
     */
    @NonNull
    public void saveProfilePhoto(Context context, long profileId, Uri uri) throws Exception {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            if (Environment.getExternalStorageDirectory() != null) {

                File destination = getProfilePhotoPath(profileId);
                destination.getParentFile().mkdirs();

                inputStream = context.getContentResolver().openInputStream(uri);
                outputStream = new FileOutputStream(destination);
                IOUtils.copy(inputStream, outputStream);

            } else {
                throw new Exception("External storage is null");
            }
        } finally {
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(outputStream);
        }
    }

    /**
     * Layout: <external Pictures dir>/ProfilePhotos/<profileId>/custom.jpg.
     */
    @NonNull
    public File getProfilePhotoPath(long profileId) {
        return new File(ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "ProfilePhotos" + File.separator + profileId + File.separator + PROFILE_PHOTO_NAME);
    }

    /**
     * "custom" and "default" map to themselves. Any other name is parsed as a qualified icon:
     * sesame-theme icons give "sesame" and default-theme icons give "color". Blank or unmatched
     * names give an empty string.
     */
    @NonNull
    public String getProfileIconAnalyticsName(String iconName) {
        String analyticsAttribute = "";
        if (StringUtils.isNotBlank(iconName)) {
            if (StringUtils.equals(ThemeManager.THEME_CUSTOM_ICON_NAME, iconName)) {
                analyticsAttribute = ThemeManager.THEME_CUSTOM_ICON_NAME;
            } else if (StringUtils.equals(ThemeManager.THEME_DEFAULT_ICON_NAME, iconName)) {
                analyticsAttribute = ThemeManager.THEME_DEFAULT_ICON_NAME;
            } else {
                IconItem iconItem = IconItem.fromQualifiedName(iconName);
                if (ThemeManager.THEME_SESAME.equals(iconItem.getTheme())) {
                    analyticsAttribute = ThemeManager.THEME_SESAME;
                } else if (ThemeManager.THEME_DEFAULT.equals(iconItem.getTheme())) {
                    analyticsAttribute = ThemeManager.PROFILE_COLOR;
                }
            }
        }

        return analyticsAttribute;
    }

    /**
     * Always the same drawable, whatever theme is current.
     */
    @DrawableRes
    public int getDefaultCameraIcon() {
        return R.drawable.ic_camera_icon_black;
    }

    @Nullable
    public String getDefaultIconName(){
        return THEME_DEFAULT_ICON_NAME;
    }
}
