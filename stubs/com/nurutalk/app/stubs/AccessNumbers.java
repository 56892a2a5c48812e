/*
 * STAND-IN: the access numbers (call-through) part of the app's server, which can't be had.
 * Provisioning: the 200 OK to a provisioning OPTIONS carries, as "X-Access-Number:" lines, the
 * access numbers of the requesting user's country (known by the calling code that the user's
 * number starts with), each as "number;country,state,city"; a country that has none gets none.
 * HTTP (api/callerIDAPI.jsp, as CallerIdApi calls it, signed as SignedApi checks): the caller ids
 * from which an account may call an access number: type "get" lists them, "add" adds callerID
 * (six digits at least), "remove" removes it; answers {"status":"0"...} or {"status":"1",...}.
 */
package com.nurutalk.app.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AccessNumbers extends SignedApi {
    /** Calling code, then "number;country,state,city" of each access number of that country. */
    private static final String[][] TABLE = {
            {"880", "8809612000101;Bangladesh,Dhaka,Dhaka", "8809612000102;Bangladesh,Dhaka,Gazipur",
                    "8809612000201;Bangladesh,Chattogram,Chattogram"},
            {"44", "442079460100;United Kingdom,England,London"},
            {"1", "12125550100;United States,New York,New York", "12135550100;United States,California,Los Angeles"},
    };

    private final Map<String, Set<String>> callerIds = new HashMap<>();

    AccessNumbers(SignallingServer accounts) {
        super(accounts);
    }

    /** The access numbers of the country whose calling code number starts with. */
    static List<String> of(String number) {
        List<String> numbers = new ArrayList<>();
        for (String[] country : TABLE) {
            if (number.startsWith(country[0])) {
                for (int i = 1; i < country.length; i++) numbers.add(country[i]);
                break;
            }
        }
        return numbers;
    }

    /** The X-Access-Number header lines for the user of a provisioning request. */
    static String headers(String request) {
        StringBuilder lines = new StringBuilder();
        java.util.regex.Matcher from = java.util.regex.Pattern.compile("(?im)^From:\\s*<sip:([^@>]*)").matcher(request);
        if (from.find()) {
            for (String raw : of(from.group(1))) lines.append("X-Access-Number: ").append(raw).append("\r\n");
        }
        return lines.toString();
    }

    @Override
    JsonObject handle(SignallingServer.Account account, JsonObject request) {
        Set<String> ids = callerIds.computeIfAbsent(account.number, n -> new LinkedHashSet<>());
        String callerId = text(request, "callerID").replaceAll("[^0-9]", "");
        JsonObject answer = new JsonObject();
        switch (text(request, "type")) {
            case "get": {
                JsonArray list = new JsonArray();
                ids.forEach(list::add);
                answer.addProperty("status", "0");
                answer.add("callerID", list);
                return answer;
            }
            case "add":
                if (callerId.length() < 6) return refused("Invalid caller ID");
                ids.add(callerId);
                System.out.println("[http stand-in] " + account.number + " may call access numbers from " + callerId);
                break;
            case "remove":
                if (!ids.remove(callerId)) return refused("No such caller ID");
                break;
            default:
                return refused("Unknown type");
        }
        answer.addProperty("status", "0");
        return answer;
    }

    /** The caller ids of the account of number. */
    public synchronized Set<String> callerIdsOf(String number) {
        return callerIds.getOrDefault(number, new LinkedHashSet<>());
    }

    private static JsonObject refused(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.addProperty("message", message);
        return answer;
    }
}
