package verification;

import android.content.Intent;

import com.elvalio.api.fileApi.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import callback.ApiCallback;

/**
 * Verifies a phone number with a one-time code through the server's number verification route:
 * the server sends the code to the number and names the attempt; the code the user enters goes back
 * with that name. Each answer is posted on the event bus as an Intent: the first with
 * PHONE_TO_VERIFY, PHONE_OR_EMAIL_VERIFICATION_FIRST_STATUS (1 when the code was sent) and
 * PHONE_OR_EMAIL_VERIFICATION_NONCE (the attempt), the second with
 * PHONE_OR_EMAIL_VERIFICATION_SECOND_STATUS (1 when the code was right).
 */
public final class VerificationApi {
    private static VerificationApi instance;

    public static synchronized VerificationApi getInstance() {
        if (instance == null) {
            instance = new VerificationApi();
        }
        return instance;
    }

    /**
     * Asks for a code for a new number of the account whose number is oldNumber: phone as typed,
     * fullNumber with its country code. The flags ask for the code by email or by call instead of
     * by SMS.
     */
    public void requestVerificationCodeUpdateNumber(String phone, String fullNumber, String oldNumber, boolean byEmail, boolean byCall) {
        HashMap<String, String> params = new HashMap<>();
        params.put("requestType", "sendCode");
        params.put("number", fullNumber);
        params.put("oldNumber", String.valueOf(oldNumber));
        params.put("byEmail", String.valueOf(byEmail));
        params.put("byCall", String.valueOf(byCall));
        send(params, new Intent().putExtra("PHONE_TO_VERIFY", fullNumber), "PHONE_OR_EMAIL_VERIFICATION_FIRST_STATUS");
    }

    /** Sends the code entered for the attempt named nonce, for the account of phone. */
    public void verifyCode(String phone, String nonce, String code, boolean byEmail) {
        HashMap<String, String> params = new HashMap<>();
        params.put("requestType", "verifyCode");
        params.put("verificationId", String.valueOf(nonce));
        params.put("code", code);
        send(params, new Intent().putExtra("PHONE_TO_VERIFY", phone), "PHONE_OR_EMAIL_VERIFICATION_SECOND_STATUS");
    }

    private static void send(HashMap<String, String> params, Intent answer, String statusKey) {
        ApiClient.getInstance().requestAsync("/api/v2/numberVerification.jsp", params, null, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    answer.putExtra(statusKey, json.optInt("statusCode", -1) == 0 ? 1 : 0);
                    if (json.has("verificationId")) {
                        answer.putExtra("PHONE_OR_EMAIL_VERIFICATION_NONCE", json.getString("verificationId"));
                    }
                } catch (JSONException e) {
                    answer.putExtra(statusKey, 0);
                }
                EventBus.getDefault().post(answer);
            }

            @Override
            public void onFailed(String error) {
                EventBus.getDefault().post(answer.putExtra(statusKey, 0));
            }
        });
    }
}
