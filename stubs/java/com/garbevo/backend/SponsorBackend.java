// Stand-in for the api server behind com.garbevo.server_api.sponsors.SponsorApi: the sponsor brand
// of a device (that of a group its profiles joined, else the insurer's once it registered a member),
// keeping the location the device reports.
package com.garbevo.backend;

import com.google.gson.JsonObject;

import static com.garbevo.backend.Records.object;
import static com.garbevo.backend.Records.require;
import static com.garbevo.backend.Records.text;

final class SponsorBackend implements BackendServer.Service {

    @Override
    public void routes(BackendServer.Routes routes) {
        routes.post("/conversation/{device_id}", (call, state) -> {
            JsonObject body = require(call.json(), "deviceId");
            body.addProperty("id", call.param("device_id"));
            state.add("device_locations", body);
            JsonObject sponsor = Records.sponsorOfDevice(state, call.param("device_id"));
            if (sponsor == null) {
                sponsor = AetnaBackend.sponsorOfRegisteredDevice(state, call.param("device_id"));
            }
            return object("brand", sponsor == null ? null : text(sponsor, "id"));
        });
    }
}
