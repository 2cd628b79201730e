// Stand-in for the api server behind com.garbevo.server_api.reading_v2.ReadingsApi: temperature and
// symptom readings, and which profile owns them.
package com.garbevo.backend;

import com.google.gson.JsonObject;

import java.util.UUID;

import static com.garbevo.backend.Records.found;
import static com.garbevo.backend.Records.merge;
import static com.garbevo.backend.Records.object;
import static com.garbevo.backend.Records.require;
import static com.garbevo.backend.Records.text;

final class ReadingsBackend implements BackendServer.Service {

    @Override
    public void routes(BackendServer.Routes routes) {
        routes.post("/api/v2/readings", (call, state) -> {
            JsonObject reading = require(call.json(), "deviceId", "userTime", "temperatureCelsius", "sensorType");
            if (reading.get("temperatureCelsius").getAsFloat() <= 0f) {
                throw BackendServer.Reply.fail(400, "temperatureCelsius must be positive");
            }
            return object("readingId", store(state, reading));
        });
        routes.post("/api/v2/readings/symptoms", (call, state) ->
                object("readingId", store(state, require(call.json(), "deviceId", "userTime", "symptoms"))));
        routes.patch("/api/v2/readings/{readingId}", (call, state) ->
                merge(found(state, "readings", call.param("readingId")), call.json()));
        routes.delete("/api/v2/readings/{readingId}", (call, state) -> {
            found(state, "readings", call.param("readingId"));
            state.remove("readings", call.param("readingId"));
            return new JsonObject();
        });
        routes.put("/api/v2/readings/{readingId}/profile/{profileId}", (call, state) -> {
            JsonObject reading = found(state, "readings", call.param("readingId"));
            found(state, "profiles", call.param("profileId"));
            reading.addProperty("profileId", call.param("profileId"));
            return new JsonObject();
        });
    }

    /** A reading may name its profile, which must then be known. */
    private static String store(BackendState state, JsonObject reading) {
        String profileId = text(reading, "profileId");
        if (profileId != null && !profileId.isEmpty()) {
            found(state, "profiles", profileId);
        }
        reading.addProperty("id", UUID.randomUUID().toString());
        reading.addProperty("readingId", text(reading, "id"));
        return state.add("readings", reading);
    }
}
