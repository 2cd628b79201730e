/*
 * Top-level group feed reply holding a sponsor name, a header and the entry list read from the
 * feed key, whose elements go through FeedDataItemDeserializer when that is registered for
 * FeedDataItem.
 */
package com.garbevo.server_api.groups.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupFeedResponse {

    @SerializedName("sponsor_name")
    private String sponsorName;

    @SerializedName("feed")
    private List<FeedDataItem> items;

    @SerializedName("header")
    private FeedHeader header;

    public GroupFeedResponse() {

    }

    /**
     * Builds a response from entries alone; sponsor name and header stay null.
     */
    public GroupFeedResponse(List<FeedDataItem> items) {
        this.items = items;
    }

    public FeedHeader getHeader() {
        return header;
    }

    public List<FeedDataItem> getItems() {
        return items;
    }

    public String getSponsorName() {
        return sponsorName;
    }

}
