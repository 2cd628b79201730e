/*
 * Holds one fever guidance entry as Gson fills it from the guidance JSON: a UID that keys it, a
 * criterion expression, the message texts and the provider details shown with it.
 */
package com.garbevo.features.fever_guidance;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds information for fever guidance
 */
@SuppressWarnings("unused")
public class FeverGuidance {

    private String UID;

    /**
     * Read from the JSON key androidCriterion; FeverGuidanceManager compiles this text into the
     * JEXL expression that decides whether the entry applies.
     */
    @SerializedName("androidCriterion")
    private String criterion;

    List<FeverGuidanceSource> sources;

    private String shortMessage;

    private String provider;

    private String providerLogoSrc;

    private String title;

    private String url;

    public String getCriterion() {
        return criterion;
    }

    public String getShortMessage() {
        return shortMessage;
    }

    public List<FeverGuidanceSource> getSources() {
        return sources;
    }

    public String getUID() {
        return UID;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProviderLogoSrc() {
        return providerLogoSrc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }
}
