/*
 * Feed header as Gson reads it: the label key lands in the header field, next to an image URL.
 */
package com.garbevo.server_api.groups.feed;

import com.google.gson.annotations.SerializedName;

public class FeedHeader {

    @SerializedName("label")
    private String header;

    @SerializedName("image_url")
    private String imageUrl;

    public FeedHeader() {

    }

    public String getHeader() {
        return header;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
