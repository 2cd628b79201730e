/*
 * Payload of TITLED_TEXT feed entries: a title and its text, filled by Gson after the no-argument
 * constructor.
 */
package com.garbevo.server_api.groups.feed;

import com.google.gson.annotations.SerializedName;

public class TitledTextData {

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    public TitledTextData() {

    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

}
