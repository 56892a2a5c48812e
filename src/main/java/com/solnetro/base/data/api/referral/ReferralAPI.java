package com.solnetro.base.data.api.referral;

import com.elvalio.api.fileApi.ApiClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ApiCallback;
import timber.log.Timber;

/**
 * The referral requests of the billing API: reporting the referral that brought this user in,
 * confirming a shared invitation, and fetching the report of friends referred so far. Every
 * answer is a JSON object whose statusCode is 0 on success.
 */
public final class ReferralAPI {

    /** Told the answer of a referral request: the server's JSON on success, else the error text. */
    public interface ReferralResponseListener {
        void onResponse(JSONObject response);

        void onError(String error);
    }

    private static volatile ReferralAPI instance;

    /** Shown in the invitation texts that this API's answers carry; empty until set. */
    public String appName = "";
    public String invitationText = "";

    private ReferralAPI() {
    }

    public static ReferralAPI getInstance() {
        if (instance == null) {
            synchronized (ReferralAPI.class) {
                if (instance == null) {
                    instance = new ReferralAPI();
                }
            }
        }
        return instance;
    }

    /** The same instance, with the app name and invitation text set for later requests. */
    public static ReferralAPI getInstance(String appName, String invitationText) {
        ReferralAPI api = getInstance();
        api.appName = appName;
        api.invitationText = invitationText;
        return api;
    }

    /** Reports the referral id this user signed up with. */
    public void callApiForReportReferralSignUp(String referralId, ReferralAPIListener listener) {
        HashMap<String, String> data = new HashMap<>();
        data.put("requestType", "reportReferralSignUp");
        data.put("referralId", referralId);
        request(data, new ReferralResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                listener.onSuccess();
            }

            @Override
            public void onError(String error) {
                listener.onFail();
            }
        });
    }

    /** Confirms that an invitation with this billing referral URL was shared through source. */
    public void callApiForConfirmInvite(String billingReferUrl, String source, ReferralResponseListener listener) {
        HashMap<String, String> data = new HashMap<>();
        data.put("requestType", "confirmInvite");
        data.put("referUrl", billingReferUrl);
        data.put("source", source);
        request(data, listener);
    }

    /** Fetches the referral report: the amount earned, the referred friends and the share packs. */
    public void callApiForDetailedReport(ReferralResponseListener listener) {
        HashMap<String, String> data = new HashMap<>();
        data.put("requestType", "referralDetailedReport");
        request(data, listener);
    }

    private static void request(HashMap<String, String> data, ReferralResponseListener listener) {
        ApiClient.getInstance().requestAsync(getRoute(), data, null, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                Timber.d("ReferralAPI %s: %s", data.get("requestType"), response);
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("statusCode", -1) == 0) {
                        listener.onResponse(json);
                    } else {
                        listener.onError(json.optString("message", response));
                    }
                } catch (JSONException e) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onFailed(String error) {
                Timber.e("ReferralAPI %s failed: %s", data.get("requestType"), error);
                listener.onError(error);
            }
        });
    }

    private static String getRoute() {
        return "/api/v2/referralHandler.jsp";
    }
}
