/*
 * Holds a source's title, provider and link for reading only; nothing in the class sets them, so
 * they stay null unless the JSON reader fills them.
 */
package com.garbevo.features.fever_guidance;

/**
 * One cited source of a fever guidance page, read from the guidance JSON.
 */
@SuppressWarnings("unused")
public class FeverGuidanceSource {

    private String title;

    private String provider;

    private String link;

    public String getTitle() {
        return title;
    }

    public String getProvider() {
        return provider;
    }

    public String getLink() {
        return link;
    }
}
