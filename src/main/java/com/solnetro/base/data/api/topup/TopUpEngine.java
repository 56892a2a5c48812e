package com.solnetro.base.data.api.topup;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

/**
 * Writes the requests of the top-up protocol on the connection that Connector holds: one JSON
 * object per line, with its "type", the user id and the password hash of the session.
 */
public final class TopUpEngine {

    private TopUpEngine() {
    }

    /** Asks for the current status of these top-ups. */
    public static void sendTopUpStatusRequest(Socket socket, java.util.List<Integer> topUpIds, String userId, String passwordHash) {
        try {
            JSONObject request = base("topupStatus", userId, passwordHash);
            request.put("topUpIds", new org.json.JSONArray(topUpIds));
            write(socket, request);
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /** Asks for the operators (and their top-up types) of this country. */
    public static void sendOperatorListRequest(Socket socket, String countryId, String userId, String passwordHash) {
        try {
            JSONObject request = base("operatorList", userId, passwordHash);
            request.put("countryId", countryId);
            write(socket, request);
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /** Asks for the amounts offered for this operator. */
    public static void sendAmountListRequest(Socket socket, String operatorId, String userId, String passwordHash) {
        try {
            JSONObject request = base("amountList", userId, passwordHash);
            request.put("operatorId", operatorId);
            write(socket, request);
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /** Asks to top up this mobile number by amount through this operator. */
    public static void sendDialerTopupRequest(Socket socket, String operatorId, String mobile, String amount,
                                              String userId, String passwordHash) {
        try {
            JSONObject request = base("topup", userId, passwordHash);
            request.put("operatorId", operatorId);
            request.put("mobile", mobile);
            request.put("amount", amount);
            write(socket, request);
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    static JSONObject base(String type, String userId, String passwordHash) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("type", type);
        request.put("userId", userId);
        request.put("password", passwordHash);
        return request;
    }

    /** A failed write is logged; the caller finds out through the connection state. */
    static synchronized void write(Socket socket, JSONObject request) {
        try {
            OutputStream out = socket.getOutputStream();
            out.write((request.toString() + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException | RuntimeException e) {
            Timber.e(e);
        }
    }
}
