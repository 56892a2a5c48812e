/*
 * Sends requests to change the account's number to one route. changeAccount with an otp submits
 * that code. otpRequest sends the same fields without an otp. The token overload sends apiName,
 * token and uid instead. Each method builds a fresh map with type update and checks connectivity.
 * It then either starts ApiClient.requestAsyncFlagged with the caller's callback, or at once
 * passes a connection-error string to that callback's onFailed.
 */
package com.solnetro.base.data.api.account;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.dialer.appdata.R;
import com.elvalio.itelmobiledialer.types.SignUpType;

import callback.ApiCallback;

import java.util.HashMap;

public final class ChangeAccountApi {
    /**
     * Eager singleton with a private constructor. All data lives in each call's local map, so the
     * instance holds no state.
     */
    public static final ChangeAccountApi INSTANCE = new ChangeAccountApi();
    private static final String route = "api/v2/changeSignUpNumber.jsp";

    private ChangeAccountApi() {
    }

    public final void changeAccount(String newPin, String otp, String formattedNumber, SignUpType signUpType, ApiCallback apiResponseListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("newNumber", newPin);
        params.put("otp", otp);
        params.put("type", "update");
        // authType and authNumber are added only for this sign-up type. For any other type, or for
        // null, formattedNumber is not sent.
        if (signUpType == SignUpType.ITEL_OTP_HUAWEI___NUMBER) {
            params.put("authType", "huawei");
            params.put("authNumber", formattedNumber);
        }
        if (Util.hasConnection(AppContext.getAccess().getContext())) {
            ApiClient.getInstance().requestAsyncFlagged(route, params, null,
                    apiResponseListener, false);
            return;
        }
        // With no connection, nothing is sent, and onFailed runs on the calling thread before
        // changeAccount returns.
        apiResponseListener.onFailed(Supplier.getString(R.string.error_connection_to_signup_server_failed));
    }

    public final void otpRequest(String newPin, String formattedNumber, SignUpType signUpType, ApiCallback apiResponseListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("newNumber", newPin);
        params.put("type", "update");
        if (signUpType == SignUpType.ITEL_OTP_HUAWEI___NUMBER) {
            params.put("authType", "huawei");
            params.put("authNumber", formattedNumber);
        }
        if (Util.hasConnection(AppContext.getAccess().getContext())) {
            ApiClient.getInstance().requestAsyncFlagged(route, params, null,
                    apiResponseListener, false);
            return;
        }
        apiResponseListener.onFailed(Supplier.getString(R.string.error_connection_to_signup_server_failed));
    }

    /**
     * Unlike the other two methods, this one sends apiName, token and uid, and no otp or auth
     * fields.
     */
    public final void changeAccount(String newPin, String apiName, String token, String uid, ApiCallback apiResponseListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("newNumber", newPin);
        params.put("type", "update");
        params.put("apiName", apiName);
        params.put("token", token);
        params.put("uid", uid);
        if (Util.hasConnection(AppContext.getAccess().getContext())) {
            ApiClient.getInstance().requestAsyncFlagged(route, params, null, apiResponseListener,
                    false);
            return;
        }
        apiResponseListener.onFailed(Supplier.getString(R.string.error_connection_to_signup_server_failed));
    }
}
