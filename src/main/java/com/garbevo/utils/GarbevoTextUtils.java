/*
 * Formats text for display and builds spanned text with tappable parts. The two-string linkify and
 * linkifyWithDeeplink differ only in the ClickableSpan they pass to link. That helper fills a
 * placeholder and spans the first match of the link text. The map-based linkify spans each key
 * itself with a URL and a color. Case and number formatting use the default locale, so the results
 * follow the device settings.
 */
package com.garbevo.utils;

import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.garbevo.features.deeplinks.DeeplinkDispatcher;

import org.apache.commons.lang.StringUtils;

import java.util.Locale;
import java.util.Map;

/**
 * Text helpers: capitalising names from the server, number display, and text with tappable links.
 * Link helpers take the full text plus the part of it to link; a text with a %s placeholder gets
 * the link text put in its place first.
 */
public class GarbevoTextUtils {

    /**
     * Upper-cases the first letter, keeping the rest: "sore throat" gives "Sore throat". Null
     * stays null.
     */
    public static String capitalize(String text) {
        return StringUtils.capitalize(text);
    }

    /**
     * Turns a constant name into display text: "MALE" gives "Male", "NOT_SURE" gives "Not sure".
     */
    public static String formatText(String text) {
        if (text == null) {
            return null;
        }
        // Everything is lower-cased before the first letter is raised, so "XL" comes out as "Xl".
        return capitalize(text.replace('_', ' ').toLowerCase(Locale.getDefault()));
    }

    /**
     * A number without a needless fraction: 5.0 gives "5", 2.5 gives "2.5", 0.125 gives "0.13".
     * Null gives an empty string.
     */
    public static String formatFloat(Float value) {
        if (value == null) {
            return "";
        }
        // Only an exact whole value equals its nearest integer, and Math.round then drops the
        // ".0".
        if (value == Math.rint(value)) {
            return String.valueOf(Math.round(value));
        }
        // This keeps two decimals and then cuts trailing zeros: 1.1 gives "1.10" and then "1.1".
        // The decimal separator follows the default locale, so it may be a comma.
        return String.format(Locale.getDefault(), "%.2f", value).replaceAll("0+$", "");
    }

    /**
     * The link text inside the text calls the listener when tapped (the TextView needs
     * LinkMovementMethod).
     */
    public static CharSequence linkify(String text, String linkText, final View.OnClickListener onClick) {
        return link(text, linkText, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClick.onClick(widget);
            }
        });
    }

    /**
     * Each key of the map found in the text opens its URL when tapped and is drawn in the color.
     */
    public static CharSequence linkify(String text, Map<String, String> links, @ColorInt int color) {
        SpannableString result = new SpannableString(text);
        for (Map.Entry<String, String> link : links.entrySet()) {
            // Only the first occurrence of each key is spanned, and keys missing from the text are
            // skipped.
            int start = text.indexOf(link.getKey());
            if (start >= 0) {
                int end = start + link.getKey().length();
                result.setSpan(new URLSpan(link.getValue()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                result.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    /**
     * The link text, underlined, opens the app's deep link when tapped.
     */
    public static CharSequence linkifyWithDeeplink(String text, String linkText, final Uri deeplink) {
        return link(text, linkText, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                DeeplinkDispatcher.fireInAppDeeplink(widget.getContext(), deeplink);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setUnderlineText(true);
            }
        });
    }

    private static CharSequence link(String text, String linkText, ClickableSpan span) {
        // Formatting runs only when a %s or %1$s placeholder is present. For example, "Read our
        // %s" with "terms" gives "Read our terms", and the span covers 9 to 14. Other text is used
        // as it is.
        String fullText = text.contains("%s") || text.contains("%1$s")
                ? String.format(Locale.getDefault(), text, linkText) : text;
        SpannableString result = new SpannableString(fullText);
        int start = fullText.indexOf(linkText);
        // When the link text is not in the final text, the result carries no span and nothing is
        // tappable.
        if (start >= 0) {
            result.setSpan(span, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
