// Stand-in for the api server behind com.garbevo.server_api.reading_v2.DiagnosisApi: diagnoses kept
// in a profile's health history.
package com.garbevo.backend;

import com.google.gson.JsonObject;

import static com.garbevo.backend.Records.found;
import static com.garbevo.backend.Records.merge;
import static com.garbevo.backend.Records.object;
import static com.garbevo.backend.Records.require;
import static com.garbevo.backend.Records.text;

final class DiagnosisBackend implements BackendServer.Service {

    @Override
    public void routes(BackendServer.Routes routes) {
        routes.post("/history/diagnosis", (call, state) -> {
            JsonObject diagnosis = require(call.json(), "diagnosis", "deviceId", "userTime");
            knownProfile(state, diagnosis);
            String id = state.add("diagnoses", diagnosis);
            return object("diagnosisId", id);
        });
        routes.put("/history/diagnosis/{id}", (call, state) -> {
            JsonObject diagnosis = found(state, "diagnoses", call.param("id"));
            JsonObject form = require(call.json(), "diagnosis");
            knownProfile(state, form);
            form.remove("id");
            return merge(diagnosis, form);
        });
        routes.delete("/history/diagnosis/{id}", (call, state) -> {
            found(state, "diagnoses", call.param("id"));
            state.remove("diagnoses", call.param("id"));
            return new JsonObject();
        });
    }

    private static void knownProfile(BackendState state, JsonObject form) {
        if (text(form, "profileId") != null) {
            found(state, "profiles", text(form, "profileId"));
        }
    }
}
