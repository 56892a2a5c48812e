/*
 * STAND-IN: the advertisement service (api/v2/advertisement.jsp) of the earn-credit screen, which
 * can't be had. An ad service is not rebuilt: this one serves no ad to any list, so no video is
 * watched and no credit is earned. HttpApi hands it the requests.
 */
package com.nurutalk.app.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class AdApi {

    private AdApi() {
    }

    static JsonObject handle(JsonObject request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", 0);
        answer.add("ads", new JsonArray());
        return answer;
    }
}
