// Helpers of the server stand-in (see BackendServer): reading forms and building answers.
package com.garbevo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class Records {

    private Records() {
    }

    /** The text of a field, or null when it is missing or null. */
    static String text(JsonObject record, String field) {
        return BackendState.text(record, field);
    }

    /** The form with the named fields present and not blank, else a 400 naming the first missing one. */
    static JsonObject require(JsonObject form, String... fields) {
        for (String field : fields) {
            JsonElement value = form.get(field);
            if (value == null || value.isJsonNull() || (value.isJsonPrimitive() && value.getAsString().trim().isEmpty())
                    || (value.isJsonArray() && value.getAsJsonArray().size() == 0)) {
                throw BackendServer.Reply.fail(400, field + " is required");
            }
        }
        return form;
    }

    /** The query value, else a 400. */
    static String requireQuery(BackendServer.Call call, String name) {
        String value = call.query(name);
        if (value == null || value.trim().isEmpty()) {
            throw BackendServer.Reply.fail(400, name + " is required");
        }
        return value;
    }

    /** The record of that kind and id, else a 404. */
    static JsonObject found(BackendState state, String kind, String id) {
        JsonObject record = state.get(kind, id);
        if (record == null) {
            throw BackendServer.Reply.fail(404, kind + " " + id + " not found");
        }
        return record;
    }

    /** The account of the request's token; a request without one is answered 401. */
    static JsonObject account(BackendServer.Call call, BackendState state) {
        String token = call.header("Authorization");
        JsonObject account = token == null ? null : state.accountForToken(token);
        if (account == null) {
            throw BackendServer.Reply.fail(401, "authorization required");
        }
        return account;
    }

    /** Copies the fields of the form over the record (nulls included) and returns the record. */
    static JsonObject merge(JsonObject record, JsonObject form) {
        for (String field : form.keySet()) {
            record.add(field, form.get(field));
        }
        return record;
    }

    static JsonObject object(Object... namesAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            object.add((String) namesAndValues[i], BackendServer.GSON.toJsonTree(namesAndValues[i + 1]));
        }
        return object;
    }

    static JsonArray array(Iterable<? extends JsonElement> elements) {
        JsonArray array = new JsonArray();
        elements.forEach(array::add);
        return array;
    }

    /** The time now in the servers' format, UTC. */
    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** This server's own address as the request reached it, for URLs it hands out. */
    static String base(BackendServer.Call call) {
        return "http://" + call.header("Host");
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The sponsor (a "sponsors" record) of a group one of the device's profiles belongs to, or null. */
    static JsonObject sponsorOfDevice(BackendState state, String deviceId) {
        for (JsonObject membership : state.where("memberships", "deviceId", deviceId)) {
            JsonObject group = state.get("groups", text(membership, "groupId"));
            JsonObject sponsor = state.get("sponsors", text(group, "sponsor"));
            if (sponsor != null) {
                return sponsor;
            }
        }
        return null;
    }
}
