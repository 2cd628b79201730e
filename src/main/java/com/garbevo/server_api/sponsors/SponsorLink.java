/*
 * A read-only link record with no setters; both fields come only from deserialization and are null
 * when missing.
 */
package com.garbevo.server_api.sponsors;

/**
 * One outbound sponsor link: where it goes and the message shown with it.
 */
public class SponsorLink {
    private String url;
    private String message;

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }
}
