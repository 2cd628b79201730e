// Stand-in for the storage behind the app's servers (see BackendServer): what the services keep in
// memory between requests, and what the run provides to them.
package com.garbevo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Records of each kind ("profiles", "readings", "groups", ...) keyed by id, the accounts and the tokens
 * issued to them, every request received, and a folder of files the run provides (S3 objects under
 * s3/, firmware images under firmware/). Thread-safe: every member is synchronized.
 */
public final class BackendState {

    /**
     * Records live only in these maps and are never written back to the folder. Unlike the storage
     * it stands in for, every change is lost with the object.
     */
    private final Map<String, Map<String, JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final List<BackendServer.Call> calls = new ArrayList<>();
    private File files;

    /**
     * A state filled from a folder the run provides: each KIND.json there holding a JSON array of
     * records becomes the records of that kind (keyed by their "id", or a new id), and the folder
     * serves as {@link #files()}. Accounts are records of kind "accounts" (email, password, name).
     */
    public static BackendState load(File dir) throws IOException {
        BackendState state = new BackendState();
        state.setFiles(dir);
        File[] seeds = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (seeds != null) {
            for (File seed : seeds) {
                String kind = seed.getName().substring(0, seed.getName().length() - ".json".length());
                JsonArray records = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
                for (JsonElement record : records) {
                    state.add(kind, record.getAsJsonObject());
                }
            }
        }
        return state;
    }

    public synchronized void setFiles(File dir) {
        this.files = dir;
    }

    /** The folder the run provides, or null. */
    public synchronized File files() {
        return files;
    }

    /** Stores a record under its "id" (given one when it has none) and returns that id. */
    public synchronized String add(String kind, JsonObject record) {
        if (!record.has("id") || record.get("id").isJsonNull()) {
            record.addProperty("id", UUID.randomUUID().toString());
        }
        String id = record.get("id").getAsString();
        put(kind, id, record);
        return id;
    }

    public synchronized void put(String kind, String id, JsonObject record) {
        tables.computeIfAbsent(kind, k -> new LinkedHashMap<>()).put(id, record);
    }

    public synchronized JsonObject get(String kind, String id) {
        Map<String, JsonObject> table = tables.get(kind);
        return table == null || id == null ? null : table.get(id);
    }

    public synchronized JsonObject remove(String kind, String id) {
        Map<String, JsonObject> table = tables.get(kind);
        return table == null ? null : table.remove(id);
    }

    /** The records of a kind, oldest first. */
    public synchronized List<JsonObject> all(String kind) {
        Map<String, JsonObject> table = tables.get(kind);
        return table == null ? Collections.emptyList() : new ArrayList<>(table.values());
    }

    /** The records of a kind whose field has the given value. */
    public synchronized List<JsonObject> where(String kind, String field, String value) {
        return all(kind).stream().filter(r -> value != null && value.equals(text(r, field))).collect(Collectors.toList());
    }

    /** Adds an account that can log in: the record "accounts" keeps its email, password and name. */
    public synchronized JsonObject addAccount(String email, String password, String name) {
        JsonObject account = new JsonObject();
        account.addProperty("email", email);
        account.addProperty("password", password);
        account.addProperty("name", name);
        add("accounts", account);
        return account;
    }

    synchronized String issueToken(JsonObject account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, text(account, "id"));
        return token;
    }

    /** The account a token was issued to, or null for a token this server never issued. */
    public synchronized JsonObject accountForToken(String token) {
        return get("accounts", tokens.get(token));
    }

    synchronized void log(BackendServer.Call call) {
        calls.add(call);
    }

    /** The requests received on a path (method and path as "POST /events"), oldest first. */
    public synchronized List<String> headersOf(String request, String header) {
        List<String> values = new ArrayList<>();
        for (BackendServer.Call call : calls) {
            if ((call.method + " " + call.path).equals(request)) {
                values.add(call.header(header));
            }
        }
        return values;
    }

    static String text(JsonObject record, String field) {
        JsonElement value = record == null ? null : record.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
