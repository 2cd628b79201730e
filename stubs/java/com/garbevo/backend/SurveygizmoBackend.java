// Stand-in for the SurveyGizmo REST API behind com.garbevo.server_api.surveygizmo.SurveygizmoApi: the
// adapter order survey, whose responses arrive as a GET with _method=PUT and the answers as query
// values.
package com.garbevo.backend;

import com.google.gson.JsonObject;

import static com.garbevo.backend.Records.object;

final class SurveygizmoBackend implements BackendServer.Service {

    @Override
    public void routes(BackendServer.Routes routes) {
        routes.get("/v4/survey/1870505/surveyresponse", (call, state) -> {
            String credentials = call.query("user:pass");
            // Only checks that a colon is present, so any name and password pass here, unlike the
            // SurveyGizmo API, which checks the account they name.
            if (credentials == null || !credentials.contains(":")) {
                return BackendServer.Reply.json(401, object("result_ok", false, "message", "credentials required"));
            }
            if (!"PUT".equals(call.query("_method"))) {
                return BackendServer.Reply.json(400, object("result_ok", false, "message", "_method=PUT expected"));
            }
            JsonObject answers = new JsonObject();
            call.query.forEach((name, values) -> {
                if (!name.equals("_method") && !name.equals("user:pass")) {
                    answers.addProperty(name, values.get(0));
                }
            });
            String id = state.add("survey_responses", answers);
            return object("result_ok", true, "data", object("id", id));
        });
    }
}
