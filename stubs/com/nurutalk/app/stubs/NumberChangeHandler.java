/*
 * STAND-IN: the number change part of the app's HTTP API, which can't be had: the number
 * verification route (api/v2/numberVerification.jsp, as verification/VerificationApi calls it) with
 * its SMS gateway, and the caller id route (api/v2/callerIdAPI.jsp, as CallerIdV2Api calls it).
 * Requests are signed as SignedApi checks.
 *   sendCode      a code for "number" is "sent" by printing [SMS to <number>] ... on standard
 *                 output; the answer names the attempt (verificationId).
 *   verifyCode    the code entered for verificationId: right, the number counts as verified for
 *                 the account; wrong, refused.
 *   type update   makes callerID, which the account must have verified, the account's caller id.
 */
package com.nurutalk.app.stubs;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class NumberChangeHandler extends SignedApi {
    /** A code sent: to which number, for which account. */
    private static final class Attempt {
        final String account;
        final String number;
        final String code;

        Attempt(String account, String number, String code) {
            this.account = account;
            this.number = number;
            this.code = code;
        }
    }

    private final Map<String, Attempt> attempts = new HashMap<>();
    /** "account:number" for each number that an account verified. */
    private final Set<String> verified = new HashSet<>();
    private final Map<String, String> callerIds = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();

    NumberChangeHandler(SignallingServer accounts) {
        super(accounts);
    }

    @Override
    JsonObject handle(SignallingServer.Account account, JsonObject request) {
        if (text(request, "type").equals("update")) {
            String callerId = digits(text(request, "callerID"));
            if (!verified.contains(account.number + ":" + callerId)) {
                return failure("The number is not verified");
            }
            callerIds.put(account.number, callerId);
            System.out.println("[http stand-in] caller id of " + account.number + " is now " + callerId);
            return success();
        }
        switch (text(request, "requestType")) {
            case "sendCode": {
                String number = digits(text(request, "number"));
                if (number.length() < 6) {
                    return failure("Invalid number");
                }
                String code = String.format("%06d", random.nextInt(1_000_000));
                String id = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
                attempts.put(id, new Attempt(account.number, number, code));
                lastCodes.put(number, code);
                System.out.println("[SMS to " + number + "] Your verification code is " + code);
                JsonObject answer = success();
                answer.addProperty("verificationId", id);
                return answer;
            }
            case "verifyCode": {
                Attempt attempt = attempts.get(text(request, "verificationId"));
                if (attempt == null || !attempt.account.equals(account.number)) {
                    return failure("No code was sent");
                }
                if (!attempt.code.equals(text(request, "code").trim())) {
                    return failure("Wrong code");
                }
                attempts.remove(text(request, "verificationId"));
                verified.add(account.number + ":" + attempt.number);
                return success();
            }
            default:
                return failure("Unknown requestType: " + text(request, "requestType"));
        }
    }

    /** The last code sent to number (digits only), or null. */
    public String codeSentTo(String number) {
        return lastCodes.get(digits(number));
    }

    /** The caller id that the account of number set, or null. */
    public String callerIdOf(String number) {
        return callerIds.get(number);
    }

    private static String digits(String number) {
        return number.replaceAll("[^0-9]", "");
    }
}
