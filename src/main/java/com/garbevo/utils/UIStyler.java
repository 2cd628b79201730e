/*
 * Keeps one static map from font tag to Typeface, filled by loadFonts, which must run first
 * because every lookup reads that map. The tag-based applyCustomFont walks a view tree recursively
 * and picks a font for each TextView from its view tag. The other two overloads walk the tree the
 * same way but set one given typeface everywhere.
 */
package com.garbevo.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Loads the app's fonts from assets once and applies them to views. A font is named by a tag such
 * as "RB-R"; a TextView whose view tag is a font tag gets that font, any other TextView gets the
 * regular font in its own style (bold stays bold).
 */
public class UIStyler {

    private static final String FONT_REGULAR = "RB-R";

    /**
     * The tags of the bundled fonts; the font of a tag is src/main/assets/fonts/(tag).ttf.
     */
    private static final String[] FONT_TAGS = {FONT_REGULAR, "RB-M", "O-M"};

    /**
     * Shared by all callers and written only by loadFonts; a font that failed to load is simply
     * absent.
     */
    private static final Map<String, Typeface> fonts = new HashMap<>();

    public static void loadFonts(AssetManager assets) {
        for (String tag : FONT_TAGS) {
            try {
                fonts.put(tag, Typeface.createFromAsset(assets, "fonts/" + tag + ".ttf"));
            } catch (RuntimeException e) {
                // A missing font leaves views in the system font instead of stopping the app.
                Timber.e(e, "Can't load font %s", tag);
            }
        }
    }

    /**
     * Null before loadFonts has run; an unknown tag gives the regular font.
     */
    @Nullable
    public static Typeface getFontForTag(String tag) {
        Typeface typeface = fonts.get(tag);
        // If the regular font also failed to load, this is null.
        return typeface != null ? typeface : fonts.get(FONT_REGULAR);
    }

    /**
     * Styles the view, or every TextView inside it, by font tag.
     */
    public static void applyCustomFont(View view) {
        // ViewGroup is checked first, so a container is never styled itself; only its TextView
        // leaves are.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyCustomFont(group.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Object tag = textView.getTag();
            // A known tag sets the font without a style argument, so a bold TextView with such a
            // tag is drawn in that font's own style.
            if (tag instanceof String && fonts.containsKey(tag)) {
                setTypeface(textView, fonts.get(tag), false);
            } else {
                setTypeface(textView, fonts.get(FONT_REGULAR), true);
            }
        }
    }

    public static void applyCustomFont(View view, String fontTag) {
        applyCustomFont(view, getFontForTag(fontTag));
    }

    /**
     * Gives the view, or every TextView inside it, the typeface; a null typeface changes nothing.
     */
    public static void applyCustomFont(View view, @Nullable Typeface typeface) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyCustomFont(group.getChildAt(i), typeface);
            }
        } else if (view instanceof TextView) {
            setTypeface((TextView) view, typeface, false);
        }
    }

    private static void setTypeface(@NonNull TextView textView, @Nullable Typeface typeface, boolean keepStyle) {
        // Null comes from a font that did not load or from loadFonts not having run, and the view
        // keeps its current font.
        if (typeface == null) {
            return;
        }
        Typeface current = textView.getTypeface();
        // The style is kept only on the fallback path, and only for a bold or italic current
        // typeface; passing the style applies it to the new font.
        if (keepStyle && current != null && current.getStyle() != Typeface.NORMAL) {
            textView.setTypeface(typeface, current.getStyle());
        } else {
            textView.setTypeface(typeface);
        }
    }
}
