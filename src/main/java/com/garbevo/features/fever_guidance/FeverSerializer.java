/*
 * Writes a Fever to JSON as a bare string holding its backend name, not as an object, once this
 * serializer is registered with Gson for Fever.
 */
package com.garbevo.features.fever_guidance;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class FeverSerializer implements JsonSerializer<Fever> {

    @Override
    public JsonElement serialize(Fever src, Type typeOfSrc, JsonSerializationContext context) {
        final String feverName = src.getBackendName();
        return new JsonPrimitive(feverName);
    }
}
