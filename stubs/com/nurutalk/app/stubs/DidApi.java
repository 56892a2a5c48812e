/*
 * STAND-IN part: the billing server's DID (virtual number) API (api/v2/didAPI.jsp), which can't be had.
 *
 * Written from the app's caller (DIDApiV3) and the models that read its answers
 * (SubscribedDIDListResponse, DIDListResponse, DIDV3); requests are signed as ApiClient signs them
 * (SignedApi). Each account's DIDs are kept by service type (1 roaming, 2 forwarding):
 *   requestType 1  the account's DIDs of serviceType: {"statusCode":0,"dids":[...]}.
 *   requestType 5  takes a DID for didForMonth months: availableNumber when given and free, else the
 *                  next free number of this server's range (+1 202 555-01xx, numbers kept for
 *                  fiction). RATE a month times the months comes off the account's balance; a
 *                  balance below that, or a number already taken, is refused. Answers the new DID.
 *   requestType 3  forwards the account's DID didID to forwardedNumber: SipServer then hands the calls
 *                  to the DID's number to that number (route); an unknown DID or no number is refused.
 */
package com.nurutalk.app.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class DidApi extends SignedApi {
    static final BigDecimal RATE = new BigDecimal("2.00");
    private static final long MONTH_MILLIS = 30L * 24 * 60 * 60 * 1000;

    private final HttpApi http;
    /** Every DID taken, by number. */
    private final Map<String, Did> taken = new HashMap<>();
    private final List<Did> dids = new ArrayList<>();

    private static final class Did {
        final int id;
        final String number;
        final String owner;
        final int serviceType;
        final long ordered;
        final long expires;
        /** The number that this DID's calls go to; null until it is forwarded. */
        String forwardedTo;

        Did(int id, String number, String owner, int serviceType, long ordered, long expires) {
            this.id = id;
            this.number = number;
            this.owner = owner;
            this.serviceType = serviceType;
            this.ordered = ordered;
            this.expires = expires;
        }
    }

    DidApi(SignallingServer accounts, HttpApi http) {
        super(accounts);
        this.http = http;
    }

    @Override
    synchronized JsonObject handle(SignallingServer.Account account, JsonObject request) {
        int serviceType = request.has("serviceType") ? request.get("serviceType").getAsInt() : 2;
        switch (text(request, "requestType")) {
            case "1":
                return listOf(account, serviceType);
            case "5":
                return take(account, serviceType, request);
            case "3":
                return forward(account, serviceType, request);
            default:
                return failure("Not served: requestType " + text(request, "requestType"));
        }
    }

    private JsonObject listOf(SignallingServer.Account account, int serviceType) {
        JsonArray list = new JsonArray();
        for (Did did : dids) {
            if (did.owner.equals(account.number) && did.serviceType == serviceType) {
                list.add(json(did));
            }
        }
        JsonObject answer = success();
        answer.add("dids", list);
        return answer;
    }

    private JsonObject take(SignallingServer.Account account, int serviceType, JsonObject request) {
        String number = text(request, "availableNumber").replaceAll("[^0-9]", "");
        if (number.isEmpty()) {
            for (int i = 0; i < 100 && (number.isEmpty() || taken.containsKey(number)); i++) {
                number = String.format("120255501%02d", i);
            }
        }
        if (taken.containsKey(number)) {
            return failure("The number " + number + " is not available");
        }
        int months = Math.max(1, text(request, "didForMonth").isEmpty() ? 1 : Integer.parseInt(text(request, "didForMonth")));
        BigDecimal price = RATE.multiply(BigDecimal.valueOf(months));
        BigDecimal balance = http.balanceOf(account.number);
        if (balance.compareTo(price) < 0) {
            return failure("Insufficient balance");
        }
        http.setBalance(account.number, balance.subtract(price));
        http.history.record(account.number, price.negate(), "did", "DID " + number);
        long now = System.currentTimeMillis();
        Did did = new Did(dids.size() + 1, number, account.number, serviceType, now, now + months * MONTH_MILLIS);
        dids.add(did);
        taken.put(number, did);
        JsonArray list = new JsonArray();
        list.add(json(did));
        JsonObject answer = success();
        answer.add("dids", list);
        return answer;
    }

    private JsonObject forward(SignallingServer.Account account, int serviceType, JsonObject request) {
        String target = text(request, "forwardedNumber").replaceAll("[^0-9]", "");
        for (Did did : dids) {
            if (String.valueOf(did.id).equals(text(request, "didID")) && did.owner.equals(account.number)
                    && did.serviceType == serviceType && !target.isEmpty()) {
                did.forwardedTo = target;
                System.out.println("[DID] +" + did.number + " forwarded to " + target);
                return success();
            }
        }
        return failure("No such DID to forward");
    }

    /** Where a call to number goes: the forward target of a DID still running, else number itself. */
    synchronized String route(String number) {
        Did did = taken.get(number);
        return did != null && did.forwardedTo != null && did.expires > System.currentTimeMillis() ? did.forwardedTo : number;
    }

    /** A DID as DIDV3 reads it. */
    private static JsonObject json(Did did) {
        JsonObject json = new JsonObject();
        json.addProperty("didId", did.id);
        json.addProperty("didNumber", did.number);
        json.addProperty("verificationStatus", did.expires > System.currentTimeMillis() ? "Active" : "Expired");
        json.addProperty("socialMediaFlag", 0);
        json.addProperty("countryName", "United States");
        json.addProperty("didServiceType", "voice,sms");
        json.addProperty("rate", RATE.doubleValue());
        json.addProperty("expireDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(did.expires)));
        json.addProperty("expireTimestamp", did.expires);
        json.addProperty("expireAfterInSec", Math.max(0, (did.expires - System.currentTimeMillis()) / 1000));
        json.addProperty("orderDateTimestamp", did.ordered);
        return json;
    }
}
