/*
 * STAND-IN part: the signing of the app's HTTP API requests (ApiClient.requestWithNonce), shared by
 * the stand-in's request handlers (ProfileHandler, NumberChangeHandler). A request without the
 * nonce last issued to its user gets statusCode 106 with a fresh nonce (the client asks again with
 * it); then the password must be MD5(nonce + user name + the account's password). Each nonce is
 * good for one request; a user may hold several at once (the app sends requests side by side).
 */
package com.nurutalk.app.stubs;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

abstract class SignedApi {
    final SignallingServer accounts;
    final SecureRandom random = new SecureRandom();
    private final Map<String, Set<String>> nonces = new HashMap<>();

    SignedApi(SignallingServer accounts) {
        this.accounts = accounts;
    }

    /** Answers a request signed by one of the accounts. */
    abstract JsonObject handle(SignallingServer.Account account, JsonObject request);

    final JsonObject handle(JsonObject request) {
        String user = text(request, "username").isEmpty() ? text(request, "user") : text(request, "username");
        SignallingServer.Account account = accounts.account(user);
        if (account == null) {
            return failure("Unknown account");
        }
        String nonce = text(request, "nonce");
        Set<String> issued = nonces.computeIfAbsent(user, u -> new HashSet<>());
        if (!issued.remove(nonce)) {
            nonce = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            issued.add(nonce);
            JsonObject answer = new JsonObject();
            answer.addProperty("statusCode", 106);
            answer.addProperty("nonce", nonce);
            return answer;
        }
        if (!HttpApi.md5(nonce + user + account.password).equals(text(request, "password"))) {
            return failure("Wrong password");
        }
        return handle(account, request);
    }

    static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", 0);
        return answer;
    }

    static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", 1);
        answer.addProperty("message", message);
        return answer;
    }

    static String text(JsonObject request, String name) {
        return request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsString() : "";
    }
}
