// Stand-in for the api server behind com.garbevo.server_api.master_events.MasterEventsApi: the app's
// master analytics events.
package com.garbevo.backend;

import static com.garbevo.backend.Records.object;
import static com.garbevo.backend.Records.require;

final class MasterEventsBackend implements BackendServer.Service {

    @Override
    public void routes(BackendServer.Routes routes) {
        routes.post("/events", (call, state) ->
                object("eventId", state.add("events", require(call.json(), "event", "deviceId", "userTimestamp"))));
    }
}
