package com.garbevo.features.custom_themes;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;

import static com.garbevo.features.custom_themes.ImageDensityResolver.DensityBucket.HDPI;
import static com.garbevo.features.custom_themes.ImageDensityResolver.DensityBucket.LDPI;
import static com.garbevo.features.custom_themes.ImageDensityResolver.DensityBucket.MDPI;
import static com.garbevo.features.custom_themes.ImageDensityResolver.DensityBucket.XHDPI;
import static com.garbevo.features.custom_themes.ImageDensityResolver.DensityBucket.XXHDPI;
import static com.garbevo.features.custom_themes.ImageDensityResolver.DensityBucket.XXXHDPI;

/**
 * <p>
 * The main purpose of this class is to resolve proper file name for a drawable.
 * File may lays in a folder with a name corresponding to a specific {@link DensityBucket android density bucket}.
 * </p>
 */
public class ImageDensityResolver {

    private static final String FULL_IMAGE_PATH = "/images/%s/%s";

    public enum DensityBucket {
        LDPI, MDPI, HDPI, XHDPI, XXHDPI, XXXHDPI
    }

    private static final DensityBucket DEFAULT_DENSITY = HDPI;
    private static final DensityBucket[] densities = DensityBucket.values();

    private DensityBucket currentDisplayDensity = DEFAULT_DENSITY;

    @Inject
    public ImageDensityResolver(@NonNull Context ctx) {
        initDisplayDensity(ctx);
    }

    private void initDisplayDensity(@NonNull Context ctx) {
        currentDisplayDensity = getDensityBucketFor(ctx.getResources().getDisplayMetrics().densityDpi);
    }

    public DensityBucket getCurrentDisplayDensity() {
        return currentDisplayDensity;
    }

    /**
     * Resolves image location in the file system. At first tries to resolve proper density location.
     * If not result rolls back to other densities.
     *
     * @param assetsFolder folder where assets are located
     * @param fileName     file name
     * @return the resolved image file or {@code null} if file not found
     */
    @Nullable
    public File getImage(@NonNull File assetsFolder, @NonNull String fileName) {
        int currentDisplayDensityIndex = currentDisplayDensity.ordinal();
        // Tries the device bucket first, then each denser bucket upward, since downscaling keeps
        // quality.
        for (int i = currentDisplayDensityIndex; i < densities.length; i++) {
            File imageForDensity = getImageForDensity(densities[i], assetsFolder, fileName);
            if (imageForDensity.exists())
                return imageForDensity;
        }

        // Only when no equal or denser image exists are lower buckets tried, nearest first.
        for (int i = currentDisplayDensity.ordinal() - 1; i >= 0; i--) {
            File imageForDensity = getImageForDensity(densities[i], assetsFolder, fileName);
            if (imageForDensity.exists())
                return imageForDensity;
        }

        return null;
    }

    @NonNull
    private File getImageForDensity(@NonNull DensityBucket d, @NonNull File root, @NonNull String fileName) {
        // Locale.US keeps folder names such as "xhdpi" independent of the device language.
        final String density = d.toString().toLowerCase(Locale.US);
        final String fullImagePath = String.format(Locale.US, FULL_IMAGE_PATH, density, fileName);
        return new File(root, fullImagePath);
    }

    @NonNull
    private DensityBucket getDensityBucketFor(int density) {
        // Thresholds follow Android's dpi buckets: 120, 160, 240, 320 and 480; each range includes
        // its upper edge.
        if (density <= 120)
            return LDPI;
        if (120 < density && density <= 160)
            return MDPI;
        if (160 < density && density <= 240)
            return HDPI;
        if (240 < density && density <= 320)
            return XHDPI;
        if (320 < density && density <= 480)
            return XXHDPI;
        if (480 < density)
            return XXXHDPI;
        // Not reached, as the checks above cover every int; kept as a fallback.
        return DEFAULT_DENSITY;
    }
}
