/*
 * Holds a promo's id, HTML and source URL, plus a display height in dp that is derived from the
 * URL when the object is built from strings. The height comes first from a "height" query
 * parameter, then from an "_h<digits>_" token in the last path segment, and otherwise is 100.
 * getHeight adds 10 dp of padding and converts the result through UIMetrics. The cached flag is
 * runtime-only state kept for callers.
 */
package com.garbevo.features.illness_history.model;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garbevo.utils.UIMetrics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PromoContent {
    private final int DEFAULT_PROMO_HEIGHT = 100;
    private String promoId;
    private String htmlContent;
    private String url;
    private Integer heightDp;
    /**
     * transient keeps this flag out of serialized copies, and the copy constructor does not copy
     * it, so copies start as false.
     */
    private transient boolean cached = false;

    public PromoContent(@NonNull PromoContent promoContent) {
        this.promoId = promoContent.getPromoId();
        this.htmlContent = promoContent.getHtmlContent();
        this.url = promoContent.getUrl();
        // heightDp is copied as it is rather than parsed again from url.
        this.heightDp = promoContent.heightDp;
    }

    public PromoContent(@NonNull String promoId, String htmlContent, String url) {
        this.promoId = promoId;
        this.htmlContent = htmlContent;
        this.url = url;
        this.heightDp = parseHeight(url);
    }

    Integer parseHeight(String url) {
        Integer result;
        //get the height from url
        result = getHeightFromUrlParams(url);
        if (result != null) {
            return result;
        }
        //get the height from the file name
        result = getHeightFromName(url);
        if (result != null) {
            return result;
        }
        return DEFAULT_PROMO_HEIGHT;
    }

    Integer getHeightFromUrlParams(String url) {
        Integer result = null;
        try {
            // Decoding first lets an encoded query such as %3Fheight%3D120 parse as ?height=120. A
            // missing parameter makes Integer.valueOf(null) throw NumberFormatException, and an
            // opaque URI throws UnsupportedOperationException. Both cases yield null, so
            // parseHeight falls through to the next source.
            url = Uri.decode(url);
            Uri uri = Uri.parse(url);
            String height = uri.getQueryParameter("height");
            result = Integer.valueOf(height);
        } catch (UnsupportedOperationException | NumberFormatException | NullPointerException ex) {
            //do nothing, return null
        }
        return result;
    }

    @Nullable
    Integer getHeightFromName(String url) {
        Integer result = null;
        try {
            url = Uri.decode(url);
            Uri uri = Uri.parse(url);
            String fileName = uri.getLastPathSegment();
            Pattern pattern = Pattern.compile("_h\\d+_");
            Matcher matcher = pattern.matcher(fileName);
            if (matcher.find()) {
                fileName = matcher.group();
                // For a segment like banner_h250_.png the match is _h250_, which strips down to
                // 250. A digit run too large for int throws NumberFormatException and yields null.
                fileName = fileName.replace("h", "").replace("_", "");
                result = Integer.valueOf(fileName);
            }
        } catch (NullPointerException | NumberFormatException ex) {
            //do nothing, return null
        }
        return result;
    }

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public int getHeight() {
        //add some height for pading
        return UIMetrics.dpToPxScaled(heightDp +10);
    }
}
