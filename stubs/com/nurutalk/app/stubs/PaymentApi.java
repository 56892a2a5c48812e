/*
 * STAND-IN: the billing server's payment API (api/v2/paymentAPI.jsp), which can't be had.
 *
 * Part of the HTTP side of the stand-in server (HttpApi hands it the requests), on the same
 * accounts and balances. Written from the app's callers: the PIN recharge screen (payment
 * PinRechargeFragment) and the payment page that DebitCreditRecharge opens.
 *
 * - type "iTelCodeVoucher" (form parameters, with ApiClient's nonce handshake: a missing or used
 *   nonce gets statusCode 106 with a fresh one): a voucher PIN that this stand-in issued and that
 *   is not used yet adds its value to the account's balance (statusCode 0, message, balance); an
 *   empty, unknown or used PIN is refused (statusCode 1 and the message). Vouchers are issued by
 *   issueVoucher (a test's own call, or the one printed at start as "[voucher] PIN ...").
 * - every other type (card, PayPal, Nagad, Flutterwave, SSLCommerz, bKash, M-Pesa ...) is a payment
 *   service: no money moves here, every payment is answered unpaid (statusCode 1), and no payment
 *   number is saved (requestType agreementDetails is refused).
 * - api/v2/rechargeByAPI.jsp (paymentType getPossibleAmount): the amounts that the in-app purchase
 *   screen offers, IN_APP_AMOUNTS; the purchase itself goes to the app store's stand-in, which
 *   answers unpaid.
 */
package com.nurutalk.app.stubs;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static com.nurutalk.app.stubs.SignedApi.failure;
import static com.nurutalk.app.stubs.SignedApi.text;

public final class PaymentApi {

    static final String[] IN_APP_AMOUNTS = {"1", "5", "10"};

    private final SignallingServer accounts;
    private final HttpApi http;
    private final SecureRandom random = new SecureRandom();
    /** The nonces issued to each user and not used yet; each is good for one request. */
    private final Map<String, Set<String>> nonces = new HashMap<>();
    /** Each voucher's value, by PIN; a used PIN moves to used. */
    private final Map<String, BigDecimal> vouchers = new HashMap<>();
    private final Set<String> used = new HashSet<>();

    PaymentApi(SignallingServer accounts, HttpApi http) {
        this.accounts = accounts;
        this.http = http;
        issueVoucher(new BigDecimal("10.00"));
    }

    /** Issues a new voucher PIN worth value, prints it as a shop would hand it over, and returns it. */
    public synchronized String issueVoucher(BigDecimal value) {
        String pin;
        do {
            pin = String.format("%06d%06d", random.nextInt(1_000_000), random.nextInt(1_000_000));
        } while (vouchers.containsKey(pin) || used.contains(pin));
        vouchers.put(pin, value);
        System.out.println("[voucher] PIN " + pin + " worth " + value.toPlainString() + " issued");
        return pin;
    }

    synchronized JsonObject handle(JsonObject request) {
        String user = text(request, "username").isEmpty() ? text(request, "user") : text(request, "username");
        SignallingServer.Account account = accounts.account(user);
        if (account == null) {
            return failure("Unknown account");
        }
        String nonce = text(request, "nonce");
        if (nonce.isEmpty() || !nonces.getOrDefault(user, new HashSet<>()).remove(nonce)) {
            nonce = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            nonces.computeIfAbsent(user, u -> new HashSet<>()).add(nonce);
            JsonObject answer = new JsonObject();
            answer.addProperty("statusCode", 106);
            answer.addProperty("nonce", nonce);
            return answer;
        }
        if (!HttpApi.md5(nonce + user + account.password).equals(text(request, "password"))) {
            return failure("Wrong password");
        }
        String type = text(request, "type");
        if (text(request, "requestType").equals("agreementDetails")) {
            return failure("No saved " + type + " number");
        }
        if (!type.equals("iTelCodeVoucher")) {
            return failure("Payment not completed: no " + (type.isEmpty() ? "payment" : type) + " payment was made");
        }
        String pin = text(request, "pin").replaceAll("[^0-9]", "");
        if (pin.isEmpty()) {
            return failure("Enter the PIN code");
        }
        if (used.contains(pin)) {
            return failure("This PIN has already been used");
        }
        BigDecimal value = vouchers.remove(pin);
        if (value == null) {
            return failure("Invalid PIN");
        }
        used.add(pin);
        BigDecimal balance = http.balanceOf(account.number).add(value);
        http.setBalance(account.number, balance);
        http.history.record(account.number, value, "Voucher", "Recharge by PIN");
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", 0);
        answer.addProperty("message", "Recharged " + value.toPlainString());
        answer.addProperty("balance", balance.toPlainString());
        return answer;
    }

    JsonObject inAppAmounts(JsonObject request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", 0);
        com.google.gson.JsonArray amounts = new com.google.gson.JsonArray();
        for (String amount : IN_APP_AMOUNTS) {
            amounts.add(amount);
        }
        answer.add("amounts", amounts);
        return answer;
    }
}
