// Stand-in for the care server behind com.garbevo.server_api.partnerships.aetna.AetnaApi: member
// eligibility ("aetna_members" records the run provides, keyed by member id) and registration.
package com.garbevo.backend;

import com.google.gson.JsonObject;

import static com.garbevo.backend.Records.object;
import static com.garbevo.backend.Records.text;

final class AetnaBackend implements BackendServer.Service {

    @Override
    public void routes(BackendServer.Routes routes) {
        routes.get("/partners/aetna/membership/{memberId}", (call, state) -> {
            String error = ineligibility(state, call.param("memberId"));
            return error == null ? state.get("aetna_members", call.param("memberId")) : BackendServer.Reply.error(400, error);
        });
        // a bad form or member is refused (400 with the errors); a registration without a telehealth
        // login is accepted for the insurer and reported as a telehealth error in the 200 body
        routes.post("/partners/aetna/register", (call, state) -> {
            JsonObject form = call.json();
            java.util.List<String> missing = new java.util.ArrayList<>();
            for (String field : new String[]{"firstName", "lastName", "dob", "email", "memberId", "garbevoDeviceId"}) {
                if (text(form, field) == null || text(form, field).trim().isEmpty()) {
                    missing.add(field + "_required");
                }
            }
            if (!missing.isEmpty()) {
                return BackendServer.Reply.json(400, object("errors", missing));
            }
            String error = ineligibility(state, text(form, "memberId"));
            if (error != null) {
                return BackendServer.Reply.error(400, error);
            }
            form.addProperty("id", text(form, "memberId"));
            state.add("aetna_registrations", form);
            boolean telehealth = text(form, "username") != null && text(form, "password") != null;
            return telehealth ? new JsonObject() : object("error", "telehealth_login_required");
        });
    }

    private static String ineligibility(BackendState state, String memberId) {
        if (state.get("aetna_members", memberId) == null) {
            return "not_eligible";
        }
        return state.get("aetna_registrations", memberId) != null ? "already_registered" : null;
    }
}
