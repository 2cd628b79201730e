// Stand-in for the accounts server behind com.garbevo.server_api.auth.AuthApi: staff login and
// password reset, for the accounts the state holds.
package com.garbevo.backend;

import com.google.gson.JsonObject;

import static com.garbevo.backend.Records.object;
import static com.garbevo.backend.Records.require;
import static com.garbevo.backend.Records.text;

final class AuthBackend implements BackendServer.Service {

    @Override
    public void routes(BackendServer.Routes routes) {
        routes.post("/auth", (call, state) -> {
            JsonObject form = require(call.json(), "email", "password");
            JsonObject account = accountByEmail(state, text(form, "email"));
            if (account == null || !text(form, "password").equals(text(account, "password"))) {
                return BackendServer.Reply.json(401, object("success", false, "error", "invalid_credentials"));
            }
            JsonObject user = object("id", state.all("accounts").indexOf(account) + 1, "name", text(account, "name"),
                    "email", text(account, "email"), "uuid", text(account, "id"));
            return object("success", true, "token", state.issueToken(account), "user", user);
        });
        routes.post("/user/forgot-password", (call, state) -> {
            JsonObject form = require(call.json(), "email");
            if (accountByEmail(state, text(form, "email")) == null) {
                return BackendServer.Reply.error(404, "unknown_email");
            }
            form.addProperty("requestedAt", Records.now());
            state.add("password_resets", form);
            return new JsonObject();
        });
    }

    private static JsonObject accountByEmail(BackendState state, String email) {
        for (JsonObject account : state.all("accounts")) {
            if (email.equalsIgnoreCase(text(account, "email"))) {
                return account;
            }
        }
        return null;
    }
}
