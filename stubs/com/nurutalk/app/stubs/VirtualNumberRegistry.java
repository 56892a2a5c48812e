package com.nurutalk.app.stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the operator's virtual number registration (RegistrateNewSubscriberForOut.do, as
 * VirtualNumberAPI posts it), served by HttpApi on the same accounts. Request 2 takes a
 * subscriber's registration (identity, document, address, the front picture and the optional
 * reverse one) from an account's user name and password, checks that every field is there, keeps
 * it and answers its request code; request 4 asks with that code for the number, and the operator
 * gives the registration a virtual number of its own pool. Answers are "key=value" lines,
 * errorCode=0 on success.
 */
final class VirtualNumberRegistry {
    private static final String[] REQUIRED = {"fullName", "citizenship", "docType", "docNumber", "contractTime",
            "issuedDoc", "dateOfIssue", "code", "country", "region", "district", "city", "street", "house", "flat", "phone"};

    private final SignallingServer accounts;
    /** Registrations by request code: the account's number, and its virtual number once given. */
    private final Map<String, String[]> registrations = new HashMap<>();
    private int nextRequest = 1;
    private long nextNumber = 996550000001L;

    VirtualNumberRegistry(SignallingServer accounts) {
        this.accounts = accounts;
    }

    void serve(HttpExchange exchange) throws IOException {
        Map<String, String> form;
        try (InputStream in = exchange.getRequestBody()) {
            form = formOf(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        String answer;
        synchronized (this) {
            answer = handle(form);
        }
        System.out.println("[virtual number] request " + form.get("request_num") + " of " + form.get("username")
                + " -> " + answer.replace('\n', ' '));
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String handle(Map<String, String> form) {
        String user = form.getOrDefault("username", "");
        if (!accounts.checkPassword(user, form.getOrDefault("password", ""))) {
            return error("Wrong user name or password");
        }
        switch (form.getOrDefault("request_num", "")) {
            case "2": {
                for (String field : REQUIRED) {
                    if (form.getOrDefault(field, "").isBlank()) {
                        return error("Missing " + field);
                    }
                }
                int front = pictureSize(form.get("frontPicture"));
                if (front <= 0) {
                    return error("The front picture of the document is missing");
                }
                String requestCode = "VN" + (nextRequest++);
                registrations.put(requestCode, new String[]{user, null});
                System.out.println("[virtual number] " + requestCode + ": " + form.get("fullName") + ", "
                        + form.get("docType") + " " + form.get("docNumber") + ", " + form.get("city") + ", "
                        + form.get("country") + ", pictures " + front + " + " + Math.max(0, pictureSize(form.get("reversePicture"))) + " bytes");
                return "errorCode=0\nrequestCode=" + requestCode;
            }
            case "4": {
                String[] registration = registrations.get(form.getOrDefault("requestCode", ""));
                if (registration == null || !registration[0].equals(user)) {
                    return error("Unknown request");
                }
                if (registration[1] == null) {
                    registration[1] = String.valueOf(nextNumber++);
                }
                return "errorCode=0\nvirtualNumber=" + registration[1];
            }
            default:
                return error("Unknown request type");
        }
    }

    /** The size of a base64 picture; -1 when it is no base64. */
    private static int pictureSize(String base64) {
        try {
            return base64 == null ? 0 : Base64.getDecoder().decode(base64).length;
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }

    private static String error(String message) {
        return "errorCode=1\nerrorMessage=" + message;
    }

    private static Map<String, String> formOf(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
