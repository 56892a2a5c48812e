/*
 * STAND-IN part: the billing server's recharge history (api/rechargeHistory.jsp), which can't be had.
 *
 * Written from the app's caller (RechargeApi.getRechargeHistory, read by RechargeHistoryCallback
 * into ReportObj): a request signed as ApiClient signs it (SignedApi) gets
 * {"statusCode":0,"historyList":[{amount, date, description, gatewayType, transactionID}...]}, the
 * account's own entries as the stand-in made them: a voucher PIN recharge (PaymentApi, "Voucher")
 * and each balance transfer, received or sent ("Share-Credit", negative when sent).
 */
package com.nurutalk.app.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RechargeHistory extends SignedApi {
    /** Each account's entries, by number, oldest first. */
    private final Map<String, List<JsonObject>> entries = new HashMap<>();
    private long transactions;

    RechargeHistory(SignallingServer accounts) {
        super(accounts);
    }

    /** Adds an entry to number's history: amount (negative when spent), the kind of payment, what it was. */
    synchronized void record(String number, BigDecimal amount, String gatewayType, String description) {
        JsonObject entry = new JsonObject();
        entry.addProperty("amount", amount.doubleValue());
        entry.addProperty("date", System.currentTimeMillis());
        entry.addProperty("description", description);
        entry.addProperty("gatewayType", gatewayType);
        entry.addProperty("transactionID", "TX" + (++transactions));
        entries.computeIfAbsent(number, n -> new ArrayList<>()).add(entry);
    }

    @Override
    synchronized JsonObject handle(SignallingServer.Account account, JsonObject request) {
        JsonArray list = new JsonArray();
        entries.getOrDefault(account.number, List.of()).forEach(list::add);
        JsonObject answer = success();
        answer.add("historyList", list);
        return answer;
    }
}
