// Stand-in for the api server behind com.garbevo.server_api.medication.MedicationApi: logged doses,
// and the medication catalogue ("medication_dosing" records the run provides).
package com.garbevo.backend;

import com.google.gson.JsonObject;

import java.util.TreeSet;

import static com.garbevo.backend.Records.found;
import static com.garbevo.backend.Records.merge;
import static com.garbevo.backend.Records.object;
import static com.garbevo.backend.Records.require;
import static com.garbevo.backend.Records.text;

final class MedicationBackend implements BackendServer.Service {

    @Override
    public void routes(BackendServer.Routes routes) {
        routes.post("/history/medication", (call, state) -> {
            JsonObject entry = require(call.json(), "deviceId", "profileId", "medication", "userTimestamp");
            found(state, "profiles", text(entry, "profileId"));
            return object("medicationHistoryId", state.add("medications", entry));
        });
        routes.put("/history/medication/{id}", (call, state) -> {
            JsonObject entry = found(state, "medications", call.param("id"));
            JsonObject form = require(call.json(), "profileId", "medication", "userTimestamp");
            found(state, "profiles", text(form, "profileId"));
            merge(entry, form);
            return new JsonObject();
        });
        // the catalogue's names, and those the users logged
        routes.get("/medication/medications", (call, state) -> {
            TreeSet<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            state.all("medication_dosing").forEach(m -> names.add(text(m, "name")));
            state.all("medications").forEach(m -> names.add(text(m, "medication")));
            return object("medications", names);
        });
        routes.get("/medication/dosing", (call, state) -> {
            String name = Records.requireQuery(call, "medication");
            for (JsonObject dosing : state.all("medication_dosing")) {
                if (name.equalsIgnoreCase(text(dosing, "name"))) {
                    return dosing;
                }
            }
            return BackendServer.Reply.error(404, "no dosing for " + name);
        });
    }
}
