/*
 * STAND-IN part: the bill payment API of the billing server (api/v2/btclBillPayment.jsp), and the
 * domain registry whose bills it looks up, which can't be had.
 *
 * Written from the app's caller (DomainBillPayApi, read by the domain bill screen's
 * DomainBillNonceHandler and DomainBillCallback), signed as ApiClient signs (SignedApi: a request
 * without a nonce gets statusCode 106 and one). billType "domainBill", requestType "tokenCheck"
 * with paymentToken, the domain: the bill due for that domain (statusCode 0 and a message naming
 * the domain, its invoice and the amount due); a domain with no bill is refused. Bills are issued
 * by issueDomainBill (a test's own call, or the one printed at start as "[domain bill] ...").
 * Paying a bill (requestType "billPayment") is no step of the app's screen, and is not served.
 */
package com.nurutalk.app.stubs;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class BillPayApi extends SignedApi {
    /** The amount due on each domain's bill, by domain (lower case), and its invoice number. */
    private final Map<String, BigDecimal> due = new HashMap<>();
    private final Map<String, String> invoices = new HashMap<>();

    BillPayApi(SignallingServer accounts) {
        super(accounts);
        issueDomainBill("nurutalk-example.com.bd", new BigDecimal("1500.00"));
    }

    /** Issues the registry's bill of amount for domain, and prints it as the registry would send it. */
    synchronized void issueDomainBill(String domain, BigDecimal amount) {
        String key = domain.toLowerCase(Locale.ROOT);
        String invoice = "INV-" + (1000 + invoices.size() + 1);
        due.put(key, amount);
        invoices.put(key, invoice);
        System.out.println("[domain bill] " + domain + ": invoice " + invoice + ", " + amount.toPlainString() + " due");
    }

    @Override
    synchronized JsonObject handle(SignallingServer.Account account, JsonObject request) {
        if (!text(request, "billType").equals("domainBill") || !text(request, "requestType").equals("tokenCheck")) {
            return failure("Not served: " + text(request, "billType") + " " + text(request, "requestType"));
        }
        String domain = text(request, "paymentToken").trim().toLowerCase(Locale.ROOT);
        BigDecimal amount = due.get(domain);
        if (amount == null) {
            return failure("No bill is due for " + domain);
        }
        JsonObject answer = success();
        answer.addProperty("message", "Domain " + domain + ": invoice " + invoices.get(domain) + ", " + amount.toPlainString() + " due");
        return answer;
    }
}
