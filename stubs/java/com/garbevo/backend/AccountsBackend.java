// Stand-in for the api server behind com.garbevo.server_api.contacts.AccountsApi: linking this device
// and its first profile to the logged-in staff account.
package com.garbevo.backend;

import com.google.gson.JsonObject;

import static com.garbevo.backend.Records.require;
import static com.garbevo.backend.Records.text;

final class AccountsBackend implements BackendServer.Service {

    @Override
    public void routes(BackendServer.Routes routes) {
        routes.post("/devices", (call, state) -> {
            JsonObject account = Records.account(call, state);
            JsonObject link = require(call.json(), "deviceId");
            link.addProperty("account", text(account, "id"));
            link.addProperty("id", text(link, "deviceId"));
            state.add("device_links", link);
            return link;
        });
    }
}
