// Stand-in for the api server behind com.garbevo.features.illness_history.model.PromoApi: promo areas
// ("promos" records the run provides: id, placement "illnessHistory" or "groupFeed", sponsor, html)
// and the sponsor of a device (a joined group's, else the insurer's once it registered a member), plus
// the promo pages the answers point to.
package com.garbevo.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static com.garbevo.backend.Records.object;
import static com.garbevo.backend.Records.text;

final class PromoBackend implements BackendServer.Service {

    @Override
    public void routes(BackendServer.Routes routes) {
        // the illness-history promo: one of the device's sponsor if there is one, else any for that place
        routes.post("/promo/illnessHistory", (call, state) -> {
            JsonObject sponsor = Records.sponsorOfDevice(state, text(call.json(), "deviceId"));
            if (sponsor == null) {
                sponsor = AetnaBackend.sponsorOfRegisteredDevice(state, text(call.json(), "deviceId"));
            }
            JsonObject chosen = null;
            for (JsonObject promo : state.where("promos", "placement", "illnessHistory")) {
                if (chosen == null || (sponsor != null && text(sponsor, "id").equals(text(promo, "sponsor")))) {
                    chosen = promo;
                }
            }
            if (chosen == null) {
                return BackendServer.Reply.error(404, "no promo");
            }
            return object("url", Records.base(call) + "/promo/content/" + text(chosen, "id"), "id", text(chosen, "id"));
        });
        routes.get("/promo/sponsor/{device_id}", (call, state) -> {
            JsonObject sponsor = Records.sponsorOfDevice(state, call.param("device_id"));
            if (sponsor == null) {
                sponsor = AetnaBackend.sponsorOfRegisteredDevice(state, call.param("device_id"));
            }
            return sponsor == null ? BackendServer.Reply.error(404, "no sponsor")
                    : object("name", text(sponsor, "name"), "id", text(sponsor, "id"));
        });
        routes.get("/promo/content/{id}", (call, state) -> {
            JsonObject promo = Records.found(state, "promos", call.param("id"));
            return BackendServer.Reply.bytes(String.valueOf(text(promo, "html")).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
    }
}
