/*
 * A read-only payload with no setters; both fields come only from deserialization and stay null
 * when missing.
 */
package com.garbevo.server_api.groups.feed;

/**
 * Payload of a promo card in the group feed: the promo id and the URL its HTML is loaded from.
 */
public class PromoData {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
