// Stand-in for the api server behind
// com.garbevo.features.sync_engine.calibration_params.CalibrationParamsApi: wired-stick calibrations.
package com.garbevo.backend;

import com.google.gson.JsonObject;

import static com.garbevo.backend.Records.require;

final class CalibrationParamsBackend implements BackendServer.Service {

    @Override
    public void routes(BackendServer.Routes routes) {
        routes.post("/calibration", (call, state) -> {
            state.add("calibrations", require(call.json(), "deviceId", "platform"));
            return new JsonObject();
        });
    }
}
