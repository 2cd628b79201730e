/*
 * Keeps an app folder of profile icon files and loads icons or profile photos into image views
 * with Picasso. Saving copies a theme image from ThemeManager into the folder under its qualified
 * icon name. It then rebuilds an in-memory map from name to file by rescanning the folder. Loading
 * looks in that map first, then asks ThemeManager, then falls back to a placeholder resource. The
 * name "custom" sends both paths to a per-profile photo file whose location ThemeManager supplies,
 * and the map is built in the constructor so copied icons are known before the first load.
 */
package com.garbevo.features.user_profiles;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.garbevo.R;
import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.custom_themes.ThemeModel;
import com.garbevo.features.illness_history.RoundedTransformation;
import com.garbevo.features.user_profiles.select_profile_color.IconItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Controls not only profile icons, but custom user profile photo as well.
 * Selected profile icons are copied into a local directory in the app's files dir,
 * which serves as a pseudo repository for those icons (files).
 */
public class ProfileIconRepository {
    /**
     * Maps each file in the folder, keyed by its name cut at the first dot, to that file;
     * createIconsMap clears and refills it after every icon copy, so it mirrors what is on disk.
     */
    private Map<String, File> iconsMap = new HashMap<>();
    /**
     * Fallback image used by the shorter loading overloads and whenever a non-positive placeholder
     * id is given.
     */
    @DrawableRes private int defaultProfileIconResId = R.drawable.default_profile_icon_gray;
    private Context ctx;
    private ThemeManager themeManager;

    public ProfileIconRepository(@NonNull Context ctx, @NonNull ThemeManager themeManager) {
        Timber.d("Constructor");
        this.ctx = ctx;
        this.themeManager = themeManager;

        // The default theme icons are copied first so the map built next already holds them; this
        // last rebuild also covers the case where nothing was copied, since each successful copy
        // rebuilds the map too.
        copyDefaultIcons();
        createIconsMap();
    }

    private void copyDefaultIcons() {
        List<ThemeModel.ProfileIcon> defaultIcons = themeManager.getProfileIcons("default");
        for (ThemeModel.ProfileIcon profileIcon : defaultIcons) {
            try {
                // A failed copy is dropped silently and the loop moves on, so one missing default
                // image stops neither the other copies nor the constructor.
                saveIconToRepository(IconItem.getQualifiedName("default", profileIcon.getIcon()));
            }
            catch (IOException e) {}
        }

    }

    public void saveIconToRepository(@NonNull String qualifiedIconName) throws IOException {
        // The "custom" and "default" names have no theme image behind them, so nothing is copied
        // for either.
        if (StringUtils.equals(CUSTOM_ICON_NAME, qualifiedIconName) || StringUtils.equals(DEFAULT_ICON_NAME, qualifiedIconName)) {
            return;
        }

        IconItem iconItem = IconItem.fromQualifiedName(qualifiedIconName);
        File fileToCopy = themeManager.getImageForTheme(iconItem.getTheme(), iconItem.getName());

        File featureDir = new File(ctx.getFilesDir(), FEATURE_DIR_NAME);
        String extension = FilenameUtils.getExtension(fileToCopy.getName());
        // The copy keeps the source file's extension, so a theme file "x.png" saved under
        // qualified name Q becomes "Q.png" in the ProfileIcons folder, and createIconsMap later
        // maps key Q to it; an existing file of that name is overwritten.
        File copiedFile = new File(featureDir, qualifiedIconName + "." + extension);
        FileUtils.copyFile(fileToCopy, copiedFile);
        Timber.d("Copied icon: %s\nto %s", fileToCopy.getAbsolutePath(), copiedFile.getAbsolutePath());
        // Asks the media scanner to index the new file; the two null arguments mean no MIME type
        // and no completion callback.
        MediaScannerConnection.scanFile(ctx, new String[] {copiedFile.getAbsolutePath()}, null, null);
        // Rebuilding here makes the new icon visible to loadIconIntoView at once.
        createIconsMap();
    }

    public void saveIconToRepository(@NonNull long profileId, @NonNull String qualifiedIconName, @NonNull Uri photoUri) throws Exception {
        // Routes by icon name: "custom" stores the photo read from the Uri under the profile id,
        // while any other name goes to the icon copy, which itself ignores "default".
        if (StringUtils.equals(CUSTOM_ICON_NAME, qualifiedIconName)) {
            saveProfilePhotoToRepository(profileId, photoUri);
        }
        else {
            saveIconToRepository(qualifiedIconName);
        }
    }

    public void saveProfilePhotoToRepository(@NonNull long profileId, @NonNull Uri photoUri) throws Exception {
        // Fails before any stream is opened when no external storage directory is reported; the
        // exception reaches the caller.
        if (Environment.getExternalStorageDirectory() == null) {
            throw new Exception("External storage is null");
        }

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            File photoPath = themeManager.getProfilePhotoPath(profileId);
            // Parent folders are created first so the FileOutputStream below can open the file; an
            // existing photo for the same profile is overwritten.
            photoPath.getParentFile().mkdirs();
            inputStream = ctx.getContentResolver().openInputStream(photoUri);
            outputStream = new FileOutputStream(photoPath);
            IOUtils.copy(inputStream, outputStream);
        }
        finally {
            // Both streams are closed quietly whether or not the copy succeeded; closeQuietly
            // accepts null, so a failure before a stream opened still closes the other, and the
            // original exception keeps propagating.
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(outputStream);
        }
    }

    private void createIconsMap() {
        // If the folder cannot be created the method returns before clearing, so the map keeps its
        // previous entries.
        File featureDir = makeSureFeatureDirExists();
        if (featureDir == null)
            return;


        iconsMap.clear();
        Timber.d("Building repository icons map...");
        // listFiles gives null on an I/O error, which leaves the map empty because it was already
        // cleared.
        File[] files = featureDir.listFiles();
        if (files == null)
            return;

        for (File file : files) {
            String fileName;
            // The key is the name up to the first dot: "Q.png" gives "Q"; a name with no dot, or
            // one starting with a dot (index 0), is used whole.
            int dotIndex = file.getName().indexOf(".");
            if (dotIndex > 0) {
                fileName = file.getName().substring(0, dotIndex);
            }
            else {
                fileName = file.getName();
            }
            iconsMap.put(fileName, file);
            Timber.d("adding file: %s to icons map", fileName);
        }
    }

    @Nullable
    private File makeSureFeatureDirExists() {
        File featureDir = new File(ctx.getFilesDir(), FEATURE_DIR_NAME);
        if (!featureDir.exists()) {
            // Only one folder level is created; on failure null is returned and callers skip their
            // work.
            if (!featureDir.mkdir()) {
                return null;
            }
        }
        return featureDir;
    }

    @Nullable
    private File getLocalIconFile(@NonNull String iconFileName) {
        return iconsMap.get(iconFileName);
    }

    public void loadIconIntoView(@NonNull ImageView imageView, @NonNull String iconName, @NonNull Picasso picasso) {
        loadIconIntoView(imageView, iconName, picasso, defaultProfileIconResId);
    }

    public void loadIconIntoView(@NonNull ImageView imageView, @NonNull String iconName, @NonNull Picasso picasso, @DrawableRes int placeholderId) {
        // For "custom" this overload returns without touching the view, so it keeps whatever image
        // it showed before; the overload taking a profile id loads photos instead.
        if (StringUtils.equals(ProfileIconRepository.CUSTOM_ICON_NAME, iconName)) {
            return;
        }

        // The copied file is tried first; only names missing from the map reach ThemeManager.
        File localIcon = getLocalIconFile(iconName);
        if (localIcon != null) {
            Timber.d("Using locally saved icon file: %s", iconName);
            load(imageView, picasso, localIcon, placeholderId);
        }
        else {
            Timber.d("Local icon file (%s) doesn't exist, trying to load icon file from ThemeManager.", iconName);
            File iconFile = null;

            try {
                // Names that IconItem cannot parse throw IllegalArgumentException and end at the
                // placeholder branch.
                IconItem iconItem = IconItem.fromQualifiedName(iconName);
                iconFile = themeManager.getImageForTheme(iconItem.getTheme(), iconItem.getName());
            }
            catch (IllegalArgumentException e) {
                // not a valid qualified icon name, fall back to the placeholder below
            }

            if (iconFile != null) {
                load(imageView, picasso, iconFile, placeholderId);
            }
            else {
                // A non-positive placeholder id falls back to the default profile icon, so the
                // view gets an image on this path too.
                imageView.setImageResource(placeholderId > 0 ? placeholderId : defaultProfileIconResId);
            }
        }
    }

    public void loadIconIntoView(@NonNull ImageView imageView, @NonNull String iconName, @NonNull long profileId, @NonNull Picasso picasso) {
        loadIconIntoView(imageView, iconName, profileId, picasso, defaultProfileIconResId);
    }

    public void loadIconIntoView(@NonNull ImageView imageView, @NonNull String iconName, @NonNull long profileId, @NonNull Picasso picasso, @DrawableRes int placeholderId) {
        if (StringUtils.equals(ProfileIconRepository.CUSTOM_ICON_NAME, iconName)) {
            loadProfilePhoto(imageView, profileId, picasso);
        }
        else {
            loadIconIntoView(imageView, iconName, picasso, placeholderId);
        }
    }

    private void load(@NonNull ImageView imageView, @NonNull Picasso picasso, @NonNull File file, @DrawableRes int placeholderId) {
        RequestCreator requestCreator = picasso.load(file);
        // Zero or negative ids leave the request without a placeholder.
        if (placeholderId > 0) {
            requestCreator.placeholder(placeholderId);
        }
        requestCreator.into(imageView);
    }

    public void loadProfilePhoto(ImageView imageView, long profileId, Picasso picasso) {
        // The transformation radius is the small profile-photo size in pixels; centerCrop with fit
        // first scales the photo to fill the view, and the transformation is applied to that
        // result.
        final int imgSize = ctx.getResources().getDimensionPixelSize(R.dimen.profile_photo_size_small);
        RoundedTransformation photoTransformation = new RoundedTransformation().withRadius(imgSize);
        picasso
                .load(themeManager.getProfilePhotoPath(profileId))
                .centerCrop()
                .fit()
                .placeholder(R.drawable.profile_icon_placeholder)
                .transform(photoTransformation)
                .into(imageView);
    }

    public void deleteProfilePhotoFile(long profileId) {
        // delete returns false when no photo file exists, and that result is only logged.
        boolean deleted = themeManager.getProfilePhotoPath(profileId).delete();
        Timber.d("PhotoFile deleted %s", deleted);
    }

    public void moveProfilePhoto(long oldProfileId, long newProfileId) {
        try {
            // Failures, including an existing file at the new path, which commons-io moveFile
            // refuses to overwrite, are logged and not rethrown, so callers cannot tell whether
            // the photo moved.
            FileUtils.moveFile(themeManager.getProfilePhotoPath(oldProfileId), themeManager.getProfilePhotoPath(newProfileId));
        } catch (IOException e) {
            Timber.e(e, "failed to move profile photo from id: %d, to id: %d", oldProfileId, newProfileId);
        }
    }

    private static final String FEATURE_DIR_NAME = "ProfileIcons";
    /**
     * Icon name marking a profile that shows its own photo instead of a theme icon.
     */
    public static final String CUSTOM_ICON_NAME = "custom";
    /**
     * Icon name that saveIconToRepository never copies into the folder.
     */
    public static final String DEFAULT_ICON_NAME = "default";
}
