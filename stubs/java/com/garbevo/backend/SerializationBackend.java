// Stand-in for the api server behind com.garbevo.features.serialization.api.SerializationApi: what is
// known of a thermometer by its serial number ("sensors" records the run provides).
package com.garbevo.backend;

import com.google.gson.JsonObject;

final class SerializationBackend implements BackendServer.Service {

    @Override
    public void routes(BackendServer.Routes routes) {
        routes.get("/api/sensors/{serialNumber}", (call, state) -> {
            for (JsonObject sensor : state.where("sensors", "serial", call.param("serialNumber"))) {
                return sensor;
            }
            return BackendServer.Reply.error(404, "unknown serial " + call.param("serialNumber"));
        });
    }
}
