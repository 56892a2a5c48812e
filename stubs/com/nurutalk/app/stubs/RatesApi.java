/*
 * STAND-IN: the call rates of the app's billing server, which can't be had.
 *
 * Written from the app's caller (RateApi.getAllRates, read by RatesLoadCallback): GET
 * api/getRates.jsp?username=<number>&country=<name> answers, for a known account, a JSON array of
 * the country's tariff entries, each {"name": category, "rate": per minute or per SMS}; an unknown
 * account gets {"statusCode":1,"message":...}. The tariff is this server's table: a few countries
 * have their own entries, every other country has the rest-of-the-world tariff.
 */
package com.nurutalk.app.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class RatesApi {

    /** Category, rate pairs: mobile, landline and SMS. */
    private static final String[] REST_OF_WORLD = {"Mobile", "0.12", "Landline", "0.09", "SMS", "0.05"};
    private static final Map<String, String[]> TARIFF = new LinkedHashMap<>();

    static {
        TARIFF.put("bangladesh", new String[]{"Mobile", "0.02", "Mobile Grameen", "0.015", "Fixed", "0.03", "SMS", "0.01"});
        TARIFF.put("united states", new String[]{"Mobile", "0.01", "Landline", "0.01", "SMS", "0.02"});
        TARIFF.put("united kingdom", new String[]{"Mobile", "0.04", "Landline", "0.02", "SMS", "0.03"});
    }

    private final SignallingServer accounts;

    RatesApi(SignallingServer accounts) {
        this.accounts = accounts;
    }

    /** GET api/getRates.jsp. */
    void rates(HttpExchange exchange) throws IOException {
        Map<String, String> query = queryOf(exchange.getRequestURI().getRawQuery());
        String body;
        if (accounts.account(query.getOrDefault("username", "")) == null) {
            JsonObject failure = new JsonObject();
            failure.addProperty("statusCode", 1);
            failure.addProperty("message", "Unknown account");
            body = failure.toString();
        } else {
            String country = query.getOrDefault("country", "").trim().toLowerCase(Locale.US);
            String[] tariff = TARIFF.getOrDefault(country, REST_OF_WORLD);
            JsonArray entries = new JsonArray();
            for (int i = 0; i < tariff.length; i += 2) {
                JsonObject entry = new JsonObject();
                entry.addProperty("name", tariff[i]);
                entry.addProperty("rate", Double.parseDouble(tariff[i + 1]));
                entries.add(entry);
            }
            body = entries.toString();
        }
        System.out.println("[http stand-in] GET " + exchange.getRequestURI() + " -> " + body);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> queryOf(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
