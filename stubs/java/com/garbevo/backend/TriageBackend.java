// Stand-in for the care server behind com.garbevo.server_api.illness_history.fever_triage.TriageApi:
// the care recommendation step of the fever triage, worked out from the answers sent.
package com.garbevo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.garbevo.backend.Records.object;
import static com.garbevo.backend.Records.require;
import static com.garbevo.backend.Records.text;

final class TriageBackend implements BackendServer.Service {

    /** The app's own links, as its deep-link registry knows them. */
    private static final String APP_LINKS = "healthapp://app.health-vendor.example";

    /** When to take the temperature again after a reading without fever. */
    private static final int REMINDER_HOURS = 4;

    private static JsonObject button(String title, String style, String actionType, String actionId, JsonObject data) {
        return object("type", "button", "data", object("title", title, "style", style,
                "actions", Collections.singletonList(object("action_type", actionType, "action_id", actionId, "data", data))));
    }

    @Override
    public void routes(BackendServer.Routes routes) {
        // serious signs, a high fever or a long-lasting cough call for care; a fever for home care
        // with a check; no fever for a reminder to take the temperature again
        routes.post("/triage/step/recommendation", (call, state) -> {
            JsonObject form = require(call.json(), "units", "name", "birthday", "gender", "fever", "temp");
            String fever = text(form, "fever");
            boolean serious = form.has("serious") && form.get("serious").getAsBoolean();
            JsonArray escalators = form.has("cough") && form.get("cough").isJsonObject()
                    ? form.getAsJsonObject("cough").getAsJsonArray("escalators") : null;
            String screen;
            if (serious || fever.startsWith("high") || fever.equals("out_of_range_high")) {
                screen = "seek_care";
            } else if (escalators != null && escalators.size() > 0) {
                screen = "call_doctor";
            } else if (fever.endsWith("_fever") && !fever.equals("no_fever")) {
                screen = "home_care";
            } else {
                screen = "temp_reminder";
            }
            String unit = "imperial".equals(text(form, "units")) ? "°F" : "°C";
            List<JsonObject> children = new ArrayList<>();
            children.add(object("type", "title_text", "data",
                    object("title", text(form, "name"), "text", "Highest temperature " + text(form, "temp") + unit)));
            List<String> symptoms = new ArrayList<>();
            if (form.has("symptoms") && form.get("symptoms").isJsonArray()) {
                for (JsonElement symptom : form.getAsJsonArray("symptoms")) {
                    symptoms.add(symptom.getAsString());
                }
            }
            if (!symptoms.isEmpty()) {
                children.add(object("type", "image_title_bullets", "data", object("title", "Symptoms", "items", symptoms)));
            }
            // the buttons under the recommendation: urgent care for seek_care, a reminder to take the
            // temperature again in a few hours (an in-app link to the profile) for temp_reminder
            List<JsonObject> bottom = new ArrayList<>();
            if (screen.equals("seek_care")) {
                bottom.add(button("Find urgent care", null, "open_url", "urgent_care",
                        object("url", APP_LINKS + "/urgentcare")));
            }
            if (screen.equals("temp_reminder")) {
                String profile = form.has("profile_id") && !form.get("profile_id").isJsonNull() ? text(form, "profile_id") : "current";
                bottom.add(button("Remind me in " + REMINDER_HOURS + " hours", null, "open_url", "set_reminder",
                        object("url", APP_LINKS + "/profile/" + profile + "/addTempReminder?hoursFromNow=" + REMINDER_HOURS)));
                bottom.add(button("No thanks", "white", "close", "no_thanks", new JsonObject()));
            } else {
                bottom.add(button("Close", "white", "close", "close", new JsonObject()));
            }
            state.add("triage_steps", object("request", form, "screen", screen));
            return object("step_title", "Care for " + text(form, "name"), "screen_id", screen,
                    "use_case", fever, "content", object("type", "care_rec", "data", null, "children", children,
                            "bottom", bottom));
        });
    }
}
