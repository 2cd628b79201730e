// Stand-in for the api server behind com.garbevo.server_api.groups.GroupsApi: school and community
// groups ("groups" records the run provides: id, name, address, place, latitude, longitude, programId,
// promoText, signupFlow, branding, sponsor, active, threshold, roles), their memberships, health stats
// and thermometer orders.
package com.garbevo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.garbevo.backend.Records.array;
import static com.garbevo.backend.Records.found;
import static com.garbevo.backend.Records.object;
import static com.garbevo.backend.Records.require;
import static com.garbevo.backend.Records.requireQuery;
import static com.garbevo.backend.Records.text;

final class GroupsBackend implements BackendServer.Service {

    /** A reading at or above this temperature is a fever episode in the group stats. */
    static final float FEVER_CELSIUS = 38.0f;

    @Override
    public void routes(BackendServer.Routes routes) {
        routes.get("/groups-search/group/", GroupsBackend::search);
        routes.get("/groups-search/group/{groupId}", (call, state) -> info(found(state, "groups", call.param("groupId"))));
        routes.get("/group/roles/{group_id}", (call, state) -> {
            String context = call.query("context");
            List<JsonElement> roles = new ArrayList<>();
            for (JsonElement role : roles(found(state, "groups", call.param("group_id")))) {
                JsonArray contexts = role.getAsJsonObject().getAsJsonArray("contexts");
                if (context == null || contexts == null || contexts.contains(new com.google.gson.JsonPrimitive(context))) {
                    roles.add(role);
                }
            }
            return roles;
        });
        routes.get("/group/{group_id}/meta", (call, state) -> {
            JsonObject group = found(state, "groups", call.param("group_id"));
            JsonObject meta = info(group);
            meta.add("signupFlow", group.get("signupFlow"));
            meta.add("branding", group.get("branding"));
            meta.add("roles", roles(group));
            return meta;
        });
        routes.post("/group/join", GroupsBackend::join);
        routes.get("/groups-manage/group/{groupId}", (call, state) -> {
            JsonObject group = found(state, "groups", call.param("groupId"));
            boolean member = !memberships(state, text(group, "id"), requireQuery(call, "deviceId")).isEmpty();
            JsonObject action = object("promoText", text(group, "promoText"), "action", member ? "INVITE" : "JOIN");
            return object("groupId", text(group, "id"), "actions", new JsonObject[]{action});
        });
        routes.get("/groups-manage/group/{group_id}/{device_id}", (call, state) -> {
            JsonObject group = found(state, "groups", call.param("group_id"));
            List<JsonObject> entries = new ArrayList<>();
            for (JsonObject membership : memberships(state, text(group, "id"), call.param("device_id"))) {
                entries.add(object("membershipId", text(membership, "id"), "profileId", text(membership, "profileId"),
                        "roles", rolesWithIds(group, membership.getAsJsonArray("roles"))));
            }
            return entries;
        });
        routes.delete("/groups-manage/group/membership/{membershipId}", (call, state) -> {
            found(state, "memberships", call.param("membershipId"));
            state.remove("memberships", call.param("membershipId"));
            return new JsonObject();
        });
        routes.get("/groups-stats/group/{groupId}/health", (call, state) -> stats(state, found(state, "groups", call.param("groupId"))));
        // a parent orders a thermometer; the same child ordered twice is a conflict (409)
        routes.post("/group/{group_id}/therm_delivery", (call, state) -> {
            JsonObject group = found(state, "groups", call.param("group_id"));
            JsonObject order = require(call.json(), "email", "classroom", "first_name", "last_name");
            for (JsonObject other : state.where("orders", "groupId", text(group, "id"))) {
                if (sameChild(order, other)) {
                    return BackendServer.Reply.error(409, "already_ordered");
                }
            }
            order.addProperty("groupId", text(group, "id"));
            order.addProperty("status", "ordered");
            state.add("orders", order);
            return object("order_id", text(order, "id"));
        });
        // the school nurse's list of orders by classroom, and her confirmation that they were
        // handed out (sent home) or reached the school
        routes.get("/group/{group_id}/therm_delivery", (call, state) -> {
            Records.account(call, state);
            JsonObject group = found(state, "groups", call.param("group_id"));
            Map<String, List<JsonObject>> byClassroom = new LinkedHashMap<>();
            for (JsonObject order : state.where("orders", "groupId", text(group, "id"))) {
                byClassroom.computeIfAbsent(text(order, "classroom"), k -> new ArrayList<>()).add(object(
                        "order_id", text(order, "id"), "first_name", text(order, "first_name"),
                        "last_name", text(order, "last_name"), "classroom", text(order, "classroom"), "status", text(order, "status")));
            }
            List<JsonObject> list = new ArrayList<>();
            byClassroom.forEach((classroom, students) -> list.add(object("tag", classroom, "students", students)));
            return list;
        });
        routes.put("/group/{group_id}/therm_delivery", (call, state) -> {
            Records.account(call, state);
            found(state, "groups", call.param("group_id"));
            JsonObject form = require(call.json(), "orders");
            boolean sentHome = form.has("sent_home") && form.get("sent_home").getAsBoolean();
            for (JsonElement id : form.getAsJsonArray("orders")) {
                found(state, "orders", id.getAsString()).addProperty("status", sentHome ? "sent_home" : "shipped");
            }
            return new JsonObject();
        });
    }

    /** Name (or exact name), address and activity filter the groups; a location sorts them nearest first. */
    private static Object search(BackendServer.Call call, BackendState state) {
        String name = lower(call.query("name"));
        String address = lower(call.query("address"));
        boolean exact = "true".equals(call.query("exact"));
        boolean showInactive = "true".equals(call.query("showInactive"));
        int offset = call.query("offset") == null ? 0 : Integer.parseInt(call.query("offset"));
        int limit = call.query("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(call.query("limit"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject group : state.all("groups")) {
            String groupName = lower(text(group, "name"));
            String where = lower(text(group, "address") + " " + text(group, "place"));
            if ((name == null || (exact ? groupName.equals(name) : groupName.contains(name)))
                    && (address == null || where.contains(address))
                    && (showInactive || !group.has("active") || group.get("active").getAsBoolean())) {
                found.add(group);
            }
        }
        if (call.query("latitude") != null && call.query("longitude") != null) {
            double lat = Double.parseDouble(call.query("latitude")), lon = Double.parseDouble(call.query("longitude"));
            found.sort(Comparator.comparingDouble(g -> Records.km(lat, lon, g.get("latitude").getAsDouble(), g.get("longitude").getAsDouble())));
        }
        List<JsonObject> page = new ArrayList<>();
        for (int i = offset; i < found.size() && page.size() < limit; i++) {
            JsonObject group = found.get(i);
            page.add(object("name", text(group, "name"), "groupId", text(group, "id"), "place", text(group, "place"),
                    "programId", text(group, "programId")));
        }
        return page;
    }

    /**
     * Joins the listed profiles of a device: a profile the server knows comes by its profileId, a new
     * one with its name and birthday and is created. A profile already in the group keeps its
     * membership, with the new roles.
     */
    private static Object join(BackendServer.Call call, BackendState state) {
        JsonObject form = require(call.json(), "groupId", "deviceId", "profiles");
        JsonObject group = found(state, "groups", text(form, "groupId"));
        String deviceId = text(form, "deviceId");
        List<JsonObject> profiles = new ArrayList<>();
        List<JsonObject> memberships = new ArrayList<>();
        for (JsonElement element : form.getAsJsonArray("profiles")) {
            JsonObject data = element.getAsJsonObject();
            JsonArray roleIds = data.has("roles") && !data.get("roles").isJsonNull() ? data.getAsJsonArray("roles") : new JsonArray();
            rolesWithIds(group, roleIds);
            String profileId = text(data, "profileId");
            if (profileId == null) {
                JsonObject profile = object("name", text(data, "name"), "birthday", text(data, "birthday"),
                        "gender", text(data, "gender"), "deviceId", deviceId);
                profileId = ProfilesBackend.create(state, profile);
            } else {
                found(state, "profiles", profileId);
            }
            JsonObject membership = null;
            for (JsonObject existing : memberships(state, text(group, "id"), deviceId)) {
                if (profileId.equals(text(existing, "profileId"))) {
                    membership = existing;
                }
            }
            if (membership == null) {
                membership = object("groupId", text(group, "id"), "deviceId", deviceId, "profileId", profileId, "joinedAt", Records.now());
                state.add("memberships", membership);
            }
            membership.add("roles", roleIds);
            JsonObject profile = state.get("profiles", profileId);
            profiles.add(object("profileId", profileId, "membershipId", text(membership, "id"), "name", text(profile, "name"),
                    "birthday", text(profile, "birthday"), "gender", text(profile, "gender")));
            memberships.add(object("groupMemberId", text(membership, "id"), "profileId", profileId));
        }
        return object("profiles", profiles, "memberships", memberships);
    }

    /**
     * Members, fever episodes (readings at or above 38 °C and diagnoses of member profiles), their
     * symptoms, and a status: GOOD below the group's threshold, FAIR below twice it, else POOR. The
     * threshold is the group's own, else a tenth of the members (at least 1).
     */
    static JsonObject stats(BackendState state, JsonObject group) {
        List<String> profiles = memberProfiles(state, text(group, "id"));
        int reports = 0;
        Map<String, Integer> symptoms = new LinkedHashMap<>();
        for (JsonObject reading : state.all("readings")) {
            if (!profiles.contains(text(reading, "profileId"))) {
                continue;
            }
            if (reading.has("temperatureCelsius") && reading.get("temperatureCelsius").getAsFloat() >= FEVER_CELSIUS) {
                reports++;
            }
            if (reading.has("symptoms") && reading.get("symptoms").isJsonArray()) {
                for (JsonElement symptom : reading.getAsJsonArray("symptoms")) {
                    symptoms.merge(symptom.getAsString(), 1, Integer::sum);
                }
            }
        }
        for (JsonObject diagnosis : state.all("diagnoses")) {
            if (profiles.contains(text(diagnosis, "profileId"))) {
                reports++;
            }
        }
        int threshold = group.has("threshold") ? group.get("threshold").getAsInt() : Math.max(1, profiles.size() / 10);
        List<JsonObject> symptomList = new ArrayList<>();
        symptoms.forEach((symptom, total) -> symptomList.add(object("symptom", symptom, "total", total)));
        String status = reports < threshold ? "GOOD" : reports < 2 * threshold ? "FAIR" : "POOR";
        return object("episodes", reports, "members", profiles.size(), "threshold", threshold, "symptoms", symptomList, "status", status);
    }

    /** The server ids of the group's member profiles. */
    static List<String> memberProfiles(BackendState state, String groupId) {
        List<String> profiles = new ArrayList<>();
        for (JsonObject membership : state.where("memberships", "groupId", groupId)) {
            profiles.add(text(membership, "profileId"));
        }
        return profiles;
    }

    static List<JsonObject> memberships(BackendState state, String groupId, String deviceId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject membership : state.where("memberships", "groupId", groupId)) {
            if (deviceId.equals(text(membership, "deviceId"))) {
                found.add(membership);
            }
        }
        return found;
    }

    /** The group's roles whose ids are listed; an id the group does not offer is a bad form. */
    static JsonArray rolesWithIds(JsonObject group, JsonArray ids) {
        List<JsonObject> roles = new ArrayList<>();
        for (JsonElement id : ids == null ? new JsonArray() : ids) {
            JsonObject role = null;
            for (JsonElement candidate : roles(group)) {
                if (id.getAsString().equals(text(candidate.getAsJsonObject(), "id"))) {
                    role = candidate.getAsJsonObject();
                }
            }
            if (role == null) {
                throw BackendServer.Reply.fail(400, "unknown role " + id.getAsString());
            }
            roles.add(role);
        }
        return array(roles);
    }

    static JsonArray roles(JsonObject group) {
        return group.has("roles") ? group.getAsJsonArray("roles") : new JsonArray();
    }

    /** A group as the app's GroupInfo reads it. */
    static JsonObject info(JsonObject group) {
        return object("groupId", text(group, "id"), "name", text(group, "name"), "address", text(group, "address"),
                "place", text(group, "place"), "latitude", group.get("latitude"), "longitude", group.get("longitude"),
                "programId", text(group, "programId"), "promoText", text(group, "promoText"));
    }

    private static boolean sameChild(JsonObject a, JsonObject b) {
        return text(a, "email").equalsIgnoreCase(text(b, "email")) && text(a, "first_name").equalsIgnoreCase(text(b, "first_name"))
                && text(a, "last_name").equalsIgnoreCase(text(b, "last_name"));
    }

    private static String lower(String s) {
        return s == null ? null : s.trim().toLowerCase(Locale.US);
    }
}
