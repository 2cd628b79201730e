/*
 * Lets Gson read a fever category from its JSON string through Fever.fromBackendName, so an
 * unrecognised name becomes null instead of a parse error.
 */
package com.garbevo.features.fever_guidance;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class FeverDeserializer implements JsonDeserializer<Fever> {

    @Override
    public Fever deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
            JsonParseException {

        return Fever.fromBackendName(json.getAsString());
    }
}
