// Stand-in for the care server behind com.garbevo.server_api.places.CareCenterApi: urgent care centers
// ("care_centers" records the run provides) near an address.
package com.garbevo.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.garbevo.backend.Records.requireQuery;
import static com.garbevo.backend.Records.text;

final class CareCenterBackend implements BackendServer.Service {

    /** How far a center may be from the place the address names. */
    private static final double NEAR_KM = 50;

    @Override
    public void routes(BackendServer.Routes routes) {
        // an address that names a known place finds the centers around it, nearest first (distance in
        // miles); any other address finds the centers whose address, city, state or zip holds it
        routes.get("/centers/near", (call, state) -> {
            String address = requireQuery(call, "address").trim().toLowerCase(Locale.US);
            List<JsonObject> places = PlacesBackend.matching(state, address);
            JsonObject place = places.isEmpty() ? null : places.get(0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject center : state.all("care_centers")) {
                JsonObject answer = center.deepCopy();
                if (place != null) {
                    double km = Records.km(place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble(),
                            center.get("latitude").getAsDouble(), center.get("longitude").getAsDouble());
                    if (km > NEAR_KM) {
                        continue;
                    }
                    answer.addProperty("distance", km / 1.609344);
                } else {
                    String where = (text(center, "address") + " " + text(center, "city") + " " + text(center, "state")
                            + " " + text(center, "zip")).toLowerCase(Locale.US);
                    if (!where.contains(address)) {
                        continue;
                    }
                    answer.addProperty("distance", 0.0);
                }
                found.add(answer);
            }
            found.sort(Comparator.comparingDouble(c -> c.get("distance").getAsDouble()));
            return found;
        });
    }
}
