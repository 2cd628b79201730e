// Stand-in for the api server behind com.garbevo.server_api.groups.GroupMessagesApi: a group's feed
// (with its outbreak alerts), its messages (staff posts with role tags are nurse notes), likes, flags
// and health check-ins.
package com.garbevo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.garbevo.backend.Records.found;
import static com.garbevo.backend.Records.object;
import static com.garbevo.backend.Records.require;
import static com.garbevo.backend.Records.requireQuery;
import static com.garbevo.backend.Records.text;

final class GroupMessagesBackend implements BackendServer.Service {

    /** How many of the latest member messages the feed shows. */
    private static final int FEED_MESSAGES = 3;

    /** The days an alert looks back over. */
    private static final int ALERT_DAYS = 7;

    @Override
    public void routes(BackendServer.Routes routes) {
        routes.get("/group/{group_id}/details", (call, state) ->
                feed(call, state, found(state, "groups", call.param("group_id")), requireQuery(call, "deviceId")));
        routes.post("/groups-message/group/messages", (call, state) -> {
            JsonObject group = found(state, "groups", requireQuery(call, "groupId"));
            JsonObject form = require(call.json(), "messageId", "device_identifier", "text");
            if (state.get("messages", text(form, "messageId")) != null) {
                return BackendServer.Reply.error(409, "message exists");
            }
            JsonObject message = object("id", text(form, "messageId"), "groupId", text(group, "id"),
                    "deviceId", text(form, "device_identifier"), "receivedAt", Records.now(),
                    "likes", new JsonArray(), "flags", new JsonArray());
            write(call, state, group, message, form);
            state.add("messages", message);
            return BackendServer.Reply.json(201, new JsonObject());
        });
        routes.patch("/groups-message/group/messages/{messageId}", (call, state) -> {
            JsonObject message = found(state, "messages", call.param("messageId"));
            write(call, state, found(state, "groups", text(message, "groupId")), message, require(call.json(), "text"));
            message.addProperty("modifiedAt", Records.now());
            return new JsonObject();
        });
        routes.get("/groups-message/group/messages", (call, state) -> {
            JsonObject group = found(state, "groups", requireQuery(call, "groupId"));
            String device = requireQuery(call, "deviceId");
            long until = call.query("until") == null ? Long.MAX_VALUE : time(call.query("until"));
            long since = call.query("since") == null ? Long.MIN_VALUE : time(call.query("since"));
            int limit = call.query("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(call.query("limit"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject message : newestFirst(state, text(group, "id"))) {
                long sent = time(text(message, "sentAt"));
                if (sent < until && sent > since && list.size() < limit) {
                    list.add(view(message, device));
                }
            }
            return list;
        });
        routes.get("/groups-message/group/messages/{messageId}", (call, state) ->
                view(found(state, "messages", call.param("messageId")), call.query("deviceId")));
        // only the device that wrote a message deletes it
        routes.delete("/groups-message/group/messages/{messageId}", (call, state) -> {
            JsonObject message = found(state, "messages", call.param("messageId"));
            if (!text(message, "deviceId").equals(requireQuery(call, "deviceId"))) {
                return BackendServer.Reply.error(403, "not the author");
            }
            state.remove("messages", text(message, "id"));
            return new JsonObject();
        });
        routes.post("/groups-message/group/messages/{messageId}", (call, state) -> {
            JsonObject message = found(state, "messages", call.param("messageId"));
            requireQuery(call, "flag");
            addOnce(message.getAsJsonArray("flags"), requireQuery(call, "deviceId"));
            return new JsonObject();
        });
        routes.post("/group/message/like", (call, state) -> like(state, require(call.json(), "messageId", "deviceId"), true));
        routes.post("/group/message/unlike", (call, state) -> like(state, require(call.json(), "messageId", "deviceId"), false));
        // a profile's answer to the group's health check-in; it must be a member
        routes.post("/groups-manage/group/{group_id}/healthcheckin", (call, state) -> {
            JsonObject group = found(state, "groups", call.param("group_id"));
            JsonObject form = require(call.json(), "deviceId", "profileId", "status");
            if (!GroupsBackend.memberProfiles(state, text(group, "id")).contains(text(form, "profileId"))) {
                return BackendServer.Reply.error(404, "not a member");
            }
            form.addProperty("id", text(group, "id") + "/" + text(form, "profileId"));
            form.addProperty("groupId", text(group, "id"));
            form.addProperty("at", Records.now());
            state.add("checkins", form);
            return new JsonObject();
        });
    }

    /**
     * Writes the form's text, sender, sent time and tags into the message. Tags (role ids of the
     * group) make it a nurse note, which only a logged-in staff account may write.
     */
    private static void write(BackendServer.Call call, BackendState state, JsonObject group, JsonObject message, JsonObject form) {
        JsonArray tags = form.has("tags") && form.get("tags").isJsonArray() ? form.getAsJsonArray("tags") : null;
        if (tags != null || "nurse_note".equals(text(message, "message_type"))) {
            JsonObject account = Records.account(call, state);
            message.addProperty("message_type", "nurse_note");
            message.addProperty("account", text(account, "id"));
        }
        if (tags != null) {
            message.add("tags", GroupsBackend.rolesWithIds(group, tags));
        }
        message.addProperty("text", text(form, "text"));
        if (text(form, "sender") != null) {
            message.addProperty("sender", text(form, "sender"));
        }
        if (text(form, "sentAt") != null) {
            time(text(form, "sentAt"));
            message.addProperty("sentAt", text(form, "sentAt"));
        } else if (text(message, "sentAt") == null) {
            message.addProperty("sentAt", Records.now());
        }
    }

    private static Object like(BackendState state, JsonObject form, boolean like) {
        JsonObject message = found(state, "messages", text(form, "messageId"));
        JsonArray likes = message.getAsJsonArray("likes");
        if (like) {
            addOnce(likes, text(form, "deviceId"));
        } else {
            likes.remove(new JsonPrimitive(text(form, "deviceId")));
        }
        return view(message, text(form, "deviceId"));
    }

    /** A message as one device sees it: the like count, and whether that device liked or flagged it. */
    private static JsonObject view(JsonObject message, String device) {
        JsonArray likes = message.getAsJsonArray("likes");
        JsonArray flags = message.getAsJsonArray("flags");
        JsonPrimitive self = new JsonPrimitive(String.valueOf(device));
        return object("messageId", text(message, "id"), "groupId", text(message, "groupId"), "deviceId", text(message, "deviceId"),
                "sender", text(message, "sender"), "text", text(message, "text"), "sentAt", text(message, "sentAt"),
                "receivedAt", text(message, "receivedAt"), "modifiedAt", text(message, "modifiedAt"), "blocked", false,
                "likes", likes.size(), "selfLike", likes.contains(self), "flagged", flags.size() > 0,
                "selfFlagged", flags.contains(self), "message_type", text(message, "message_type"),
                "tags", message.has("tags") ? message.get("tags") : new JsonArray());
    }

    /**
     * The group's feed: a summary (members, members with a fever, their diagnoses and symptoms, and
     * the device's member profiles that have not checked in), for its logged-in staff the cards
     * that write a note and manage the thermometer orders (links of the app's "/groups" route),
     * the nurse notes (their author's with a link that edits them), and the latest
     * member messages, and the "groupFeed" promos of the group's sponsor (or of none); the group's
     * sponsor names the feed.
     */
    private static JsonObject feed(BackendServer.Call call, BackendState state, JsonObject group, String device) {
        String groupId = text(group, "id");
        List<String> members = GroupsBackend.memberProfiles(state, groupId);
        List<String> sick = new ArrayList<>();
        Map<String, Integer> symptoms = new LinkedHashMap<>();
        Map<String, Integer> illnesses = new LinkedHashMap<>();
        for (JsonObject reading : state.all("readings")) {
            String profile = text(reading, "profileId");
            if (!members.contains(profile)) {
                continue;
            }
            if (reading.has("temperatureCelsius") && reading.get("temperatureCelsius").getAsFloat() >= GroupsBackend.FEVER_CELSIUS && !sick.contains(profile)) {
                sick.add(profile);
            }
            if (reading.has("symptoms") && reading.get("symptoms").isJsonArray()) {
                for (JsonElement symptom : reading.getAsJsonArray("symptoms")) {
                    symptoms.merge(symptom.getAsString(), 1, Integer::sum);
                }
            }
        }
        for (JsonObject diagnosis : state.all("diagnoses")) {
            if (members.contains(text(diagnosis, "profileId"))) {
                illnesses.merge(text(diagnosis, "diagnosis"), 1, Integer::sum);
            }
        }
        List<String> checkIn = new ArrayList<>();
        for (JsonObject membership : GroupsBackend.memberships(state, groupId, device)) {
            if (state.get("checkins", groupId + "/" + text(membership, "profileId")) == null) {
                checkIn.add(text(membership, "profileId"));
            }
        }
        List<JsonObject> feed = new ArrayList<>();
        feed.add(object("type", "summary", "data", object("title", text(group, "name"), "members_count", members.size(),
                "members_sick", sick.size(), "window_days", null, "illnesses", issues(illnesses), "symptoms", issues(symptoms),
                "health_checkin", checkIn)));
        JsonObject alerts = alerts(state, group, members);
        if (alerts != null) {
            feed.add(object("type", "alerts", "data", alerts));
        }
        JsonObject staff = staff(call, state, group, device);
        String link = "/groups?id=" + groupId;
        if (staff != null) {
            feed.add(object("type", "ghost", "data", object("title", "Nurse notes", "text", "Tell the parents of " + text(group, "name"),
                    "action_label", "Write a nurse note", "action_url", link + "&action=nursenote")));
            List<JsonObject> orders = state.where("orders", "groupId", groupId);
            feed.add(object("type", "thermometer_management", "data", object("completed_orders",
                    orders.stream().filter(o -> "sent_home".equals(text(o, "status"))).count(), "total_orders", orders.size(),
                    "action_label", "Manage thermometers", "action_url", link + "&action=nurse&message-id=orders")));
        }
        List<JsonObject> messages = new ArrayList<>();
        int total = 0;
        for (JsonObject message : newestFirst(state, groupId)) {
            if ("nurse_note".equals(text(message, "message_type"))) {
                JsonObject note = view(message, device);
                if (staff != null && text(staff, "id").equals(text(message, "account"))) {
                    note.addProperty("action_label", "Edit the note");
                    note.addProperty("action_url", link + "&action=message&message-id=" + text(message, "id"));
                }
                feed.add(object("type", "nurse_note", "data", note));
            } else {
                total++;
                if (messages.size() < FEED_MESSAGES) {
                    messages.add(view(message, device));
                }
            }
        }
        feed.add(object("type", "member_messages", "data", object("messages", messages, "messages_total", total)));
        for (JsonObject promo : state.where("promos", "placement", "groupFeed")) {
            if (text(promo, "sponsor") == null || text(promo, "sponsor").equals(text(group, "sponsor"))) {
                feed.add(object("type", "promo", "data", object("id", text(promo, "id"),
                        "url", Records.base(call) + "/promo/content/" + text(promo, "id"))));
            }
        }
        JsonObject sponsor = state.get("sponsors", text(group, "sponsor"));
        return object("sponsor_name", text(sponsor, "name"), "header", object("label", text(group, "name"), "image_url", null), "feed", feed);
    }

    /**
     * The account of the request's token when the device joined the group with a staff role, else
     * null (a token this server did not issue counts as none).
     */
    private static JsonObject staff(BackendServer.Call call, BackendState state, JsonObject group, String device) {
        String token = call.header("Authorization");
        JsonObject account = token == null ? null : state.accountForToken(token);
        if (account == null) {
            return null;
        }
        for (JsonObject membership : GroupsBackend.memberships(state, text(group, "id"), device)) {
            for (JsonElement role : GroupsBackend.rolesWithIds(group, membership.getAsJsonArray("roles"))) {
                if ("staff".equals(text(role.getAsJsonObject(), "type"))) {
                    return account;
                }
            }
        }
        return null;
    }

    /**
     * An alert for each symptom and illness that at least the group's threshold of member profiles
     * (see GroupsBackend.stats) reported in the last ALERT_DAYS days, by the readings' and
     * diagnoses' userTime; null when none reaches it.
     */
    private static JsonObject alerts(BackendState state, JsonObject group, List<String> members) {
        long since = System.currentTimeMillis() - ALERT_DAYS * 24L * 3600 * 1000;
        Map<String, List<String>> reporters = new LinkedHashMap<>();
        for (JsonObject reading : state.all("readings")) {
            if (members.contains(text(reading, "profileId")) && recent(reading, since) && reading.has("symptoms") && reading.get("symptoms").isJsonArray()) {
                for (JsonElement symptom : reading.getAsJsonArray("symptoms")) {
                    addOnce(reporters, symptom.getAsString(), text(reading, "profileId"));
                }
            }
        }
        for (JsonObject diagnosis : state.all("diagnoses")) {
            if (members.contains(text(diagnosis, "profileId")) && recent(diagnosis, since)) {
                addOnce(reporters, text(diagnosis, "diagnosis"), text(diagnosis, "profileId"));
            }
        }
        int threshold = group.has("threshold") ? group.get("threshold").getAsInt() : Math.max(1, members.size() / 10);
        List<JsonObject> issues = new ArrayList<>();
        reporters.forEach((issue, profiles) -> {
            if (profiles.size() >= threshold) {
                issues.add(object("issue", issue, "count", profiles.size(), "days", ALERT_DAYS));
            }
        });
        return issues.isEmpty() ? null : object("alerts", new JsonObject[]{object("alert_title", text(group, "name"), "alert_issues", issues)});
    }

    private static boolean recent(JsonObject record, long since) {
        try {
            return text(record, "userTime") != null && time(text(record, "userTime")) >= since;
        } catch (BackendServer.Reply.Failure e) {
            return false;
        }
    }

    private static void addOnce(Map<String, List<String>> reporters, String issue, String profile) {
        List<String> profiles = reporters.computeIfAbsent(issue, k -> new ArrayList<>());
        if (!profiles.contains(profile)) {
            profiles.add(profile);
        }
    }

    private static List<JsonObject> issues(Map<String, Integer> counts) {
        List<JsonObject> issues = new ArrayList<>();
        counts.forEach((issue, count) -> issues.add(object("issue", issue, "count", count)));
        return issues;
    }

    private static List<JsonObject> newestFirst(BackendState state, String groupId) {
        List<JsonObject> messages = state.where("messages", "groupId", groupId);
        messages.sort(Comparator.comparingLong((JsonObject m) -> time(text(m, "sentAt"))).reversed());
        return messages;
    }

    private static void addOnce(JsonArray array, String value) {
        if (!array.contains(new JsonPrimitive(value))) {
            array.add(value);
        }
    }

    /** A time in the servers' format; anything else is a bad form. */
    private static long time(String serverTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(serverTime).getTime();
        } catch (ParseException | NullPointerException e) {
            throw BackendServer.Reply.fail(400, "bad time " + serverTime);
        }
    }
}
