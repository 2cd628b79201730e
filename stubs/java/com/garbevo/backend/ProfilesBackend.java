// Stand-in for the api server behind com.garbevo.server_api.profile_v2.ProfilesApi: the family
// profiles each device syncs.
package com.garbevo.backend;

import com.google.gson.JsonObject;

import java.util.UUID;

import static com.garbevo.backend.Records.found;
import static com.garbevo.backend.Records.merge;
import static com.garbevo.backend.Records.object;
import static com.garbevo.backend.Records.require;

final class ProfilesBackend implements BackendServer.Service {

    @Override
    public void routes(BackendServer.Routes routes) {
        routes.post("/api/v2/profiles", (call, state) -> object("profileId", create(state, call.json())));
        routes.put("/api/v2/profiles/{profileId}", (call, state) -> {
            String id = call.param("profileId");
            JsonObject profile = found(state, "profiles", id);
            JsonObject form = require(call.json(), "name", "deviceId");
            form.remove("profileId");
            merge(profile, form);
            return object("profileId", id);
        });
        routes.delete("/api/v2/profiles/{profileId}", (call, state) -> {
            found(state, "profiles", call.param("profileId"));
            state.remove("profiles", call.param("profileId"));
            return new JsonObject();
        });
    }

    /** Stores a new profile (name, birthday and the device it comes from are required) and returns its id. */
    static String create(BackendState state, JsonObject form) {
        require(form, "name", "birthday", "deviceId");
        form.addProperty("id", UUID.randomUUID().toString());
        form.addProperty("profileId", Records.text(form, "id"));
        return state.add("profiles", form);
    }
}
