/*
 * Lists the theme animation kinds, only a slide from the left, and parses theme text into one.
 */
package com.garbevo.features.custom_themes.view_customizer;

import android.support.annotation.Nullable;
import android.text.TextUtils;

public enum ThemeAnimationType {
    SLIDE_FROM_LEFT;

    @Nullable
    public static ThemeAnimationType fromString(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        ThemeAnimationType type = null;
        try {
            // valueOf needs the exact constant name, so "slide_from_left" throws and the method
            // returns null.
            type = valueOf(value);
        } catch (IllegalArgumentException ignored) {
            // defaulting to null
        }

        return type;
    }
}
