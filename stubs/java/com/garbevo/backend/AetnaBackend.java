// Stand-in for the care server behind com.garbevo.server_api.partnerships.aetna.AetnaApi: member
// eligibility ("aetna_members" records the run provides, keyed by member id; "eligible": false marks a
// member the programme refuses) and registration. A device that registered a member is sponsored by
// the insurer (the "sponsors" record "aetna" the run provides).
package com.garbevo.backend;

import com.google.gson.JsonObject;

import static com.garbevo.backend.Records.object;
import static com.garbevo.backend.Records.text;

final class AetnaBackend implements BackendServer.Service {

    @Override
    public void routes(BackendServer.Routes routes) {
        routes.get("/partners/aetna/membership/{memberId}", (call, state) -> {
            BackendServer.Reply refusal = refusal(state, call.param("memberId"));
            return refusal == null ? state.get("aetna_members", call.param("memberId")) : refusal;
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
            BackendServer.Reply refusal = refusal(state, text(form, "memberId"));
            if (refusal != null) {
                return refusal;
            }
            form.addProperty("id", text(form, "memberId"));
            state.add("aetna_registrations", form);
            boolean telehealth = text(form, "username") != null && text(form, "password") != null;
            return telehealth ? new JsonObject() : object("error", "telehealth_login_required");
        });
    }

    /**
     * An unknown member id is a bad request (400); a known member the programme refuses, or one
     * registered already, is unprocessable (422).
     */
    private static BackendServer.Reply refusal(BackendState state, String memberId) {
        JsonObject member = state.get("aetna_members", memberId);
        if (member == null) {
            return BackendServer.Reply.error(400, "not_eligible");
        }
        if (member.has("eligible") && !member.get("eligible").getAsBoolean()) {
            return BackendServer.Reply.error(422, "not_eligible");
        }
        return state.get("aetna_registrations", memberId) != null ? BackendServer.Reply.error(422, "already_registered") : null;
    }

    /** The insurer's sponsor record for a device that registered a member, else null. */
    static JsonObject sponsorOfRegisteredDevice(BackendState state, String deviceId) {
        return state.where("aetna_registrations", "garbevoDeviceId", deviceId).isEmpty() ? null : state.get("sponsors", "aetna");
    }
}
