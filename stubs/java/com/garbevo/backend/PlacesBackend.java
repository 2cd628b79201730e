// Stand-in for the api server behind com.garbevo.server_api.places.PlacesApi: places by location and
// by name, from the "places" records the run provides (name, latitude, longitude).
package com.garbevo.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.garbevo.backend.Records.object;
import static com.garbevo.backend.Records.requireQuery;
import static com.garbevo.backend.Records.text;

final class PlacesBackend implements BackendServer.Service {

    @Override
    public void routes(BackendServer.Routes routes) {
        routes.get("/places/nearby", (call, state) -> {
            double lat = Double.parseDouble(requireQuery(call, "latitude"));
            double lon = Double.parseDouble(requireQuery(call, "longitude"));
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonObject place : state.all("places")) {
                double km = Records.km(lat, lon, place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble());
                if (km < best) {
                    best = km;
                    nearest = place;
                }
            }
            return nearest == null ? BackendServer.Reply.error(404, "no place") : object("name", text(nearest, "name"));
        });
        routes.get("/places/search", (call, state) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject place : matching(state, requireQuery(call, "query"))) {
                found.add(object("name", text(place, "name")));
            }
            return found;
        });
    }

    /** The places whose name holds the query, ignoring case. */
    static List<JsonObject> matching(BackendState state, String query) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : state.all("places")) {
            if (text(place, "name").toLowerCase(Locale.US).contains(query.trim().toLowerCase(Locale.US))) {
                found.add(place);
            }
        }
        return found;
    }
}
