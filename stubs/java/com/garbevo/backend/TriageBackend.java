// Stand-in for the care server behind com.garbevo.server_api.illness_history.fever_triage.TriageApi:
// the care recommendation step of the fever triage, worked out from the answers sent.
package com.garbevo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.garbevo.backend.Records.object;
import static com.garbevo.backend.Records.require;
import static com.garbevo.backend.Records.text;

final class TriageBackend implements BackendServer.Service {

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
            } else if (fever.endsWith("_fever")) {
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
            state.add("triage_steps", object("request", form, "screen", screen));
            return object("step_title", "Care for " + text(form, "name"), "screen_id", screen,
                    "use_case", fever, "content", object("type", "care_rec", "data", null, "children", children));
        });
    }
}
