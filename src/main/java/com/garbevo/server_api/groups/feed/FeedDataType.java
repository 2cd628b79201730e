/*
 * Enumerates the feed entry kinds, each tied to the id string used on the wire.
 */
package com.garbevo.server_api.groups.feed;

import org.apache.commons.lang.StringUtils;

public enum FeedDataType {
    PROMO("promo"),
    SUMMARY("summary"),
    ALERTS("alerts"),
    TITLED_TEXT("titled_text"),
    /**
     * The enum name and wire id differ here: the id is member_messages.
     */
    MESSAGES("member_messages"),
    VARIABLE_HEIGHT_PROMO("variable_height_promo"),
    GHOST("ghost"),
    THERMOMETER_MANAGEMENT("thermometer_management"),
    NURSE_NOTE("nurse_note"),
    ORDER_STATUS("order_status"),
    TOKEN_EXPIRED("token_expired");

    public final String id;

    FeedDataType(final String id) {
        this.id = id;
    }

    /**
     * Scans values in order comparing ids without regard to case, so "PROMO" and "promo" both give
     * PROMO; a null or unmatched id returns null rather than throwing.
     */
    public static FeedDataType valueOfId(final String id) {
        for (FeedDataType v : values()) {
            if (StringUtils.equalsIgnoreCase(v.id, id)) {
                return v;
            }
        }
        return null;
    }

}
