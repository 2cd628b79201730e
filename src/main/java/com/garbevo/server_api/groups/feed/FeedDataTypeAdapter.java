/*
 * Gson adapter that writes a FeedDataType as its id string and reads a string back through
 * FeedDataType.valueOfId.
 */
package com.garbevo.server_api.groups.feed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FeedDataTypeAdapter extends TypeAdapter<FeedDataType> {

    @Override
    public void write(JsonWriter out, FeedDataType value) throws IOException {
        out.value(value.id);
    }

    @Override
    public FeedDataType read(JsonReader in) throws IOException {
        // An unknown string reads as null instead of failing, which FeedDataItemDeserializer then
        // logs and skips.
        String id = in.nextString();
        return FeedDataType.valueOfId(id);
    }

}
