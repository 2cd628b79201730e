// Stand-in for Google Places autocomplete behind com.garbevo.server_api.places.GooglePlacesApi, over
// the "places" records the run provides.
package com.garbevo.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.garbevo.backend.Records.object;
import static com.garbevo.backend.Records.text;

final class GooglePlacesBackend implements BackendServer.Service {

    @Override
    public void routes(BackendServer.Routes routes) {
        routes.get("/maps/api/place/autocomplete/json", (call, state) -> {
            String input = call.query("input");
            // Any non-empty key is accepted here, unlike Google Places, which answers
            // REQUEST_DENIED for an invalid key.
            if (call.query("key") == null || call.query("key").isEmpty()) {
                return object("predictions", new ArrayList<>(), "status", "REQUEST_DENIED");
            }
            if (input == null || input.trim().isEmpty()) {
                return object("predictions", new ArrayList<>(), "status", "INVALID_REQUEST");
            }
            List<JsonObject> predictions = new ArrayList<>();
            for (JsonObject place : PlacesBackend.matching(state, input)) {
                predictions.add(object("description", text(place, "name"), "place_id", text(place, "id")));
            }
            return object("predictions", predictions, "status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK");
        });
    }
}
