/*
 * Logs a user in against the billing server's updateDeviceInfo route using a two-request nonce
 * exchange over Ion. login posts the user name alone. The reply carries either a nonce or a final
 * statusCode. With a nonce, a second post sends an MD5 digest built from nonce, user and password,
 * plus device details. Every path ends in PasswordListener.onDone(error, success), and the raw
 * password is not put in either request.
 */
package com.solnetro.base.data.api.login;

import android.os.Build;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.elvalio.itelmobiledialer.signalling.ImeiProvider;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import org.json.JSONObject;

import timber.log.Timber;

public class LoginApi {
    
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance. The
     * public constructor still allows other instances.
     */
    private static volatile LoginApi instance;
    
    /**
     * OS code sent as osType. String.valueOf gives its decimal form, "14336".
     */
    final int ANDROID = 0x3800;
    
    public LoginApi() {}
    
    public static LoginApi getInstance() {
        if (instance == null) {
            synchronized(LoginApi.class) {
                if (instance == null) {
                    instance = new LoginApi();
                }
            }
        }
        return instance;
    }
    
    public void login(
            String dialerVersion,
            String userName,
            String password,
            PasswordListener passwordListener
    ) {
        // The route is appended to the billing URL, and the result is validated before any request
        // so a bad URL fails at once through the listener.
        String route = SIPProvider.getInstance().billingUrl.toString() + getRoute();
        Timber.i("login called with user : " + userName + " url : " + route);
        if (!Util.isValidUrl(route)) {
            passwordListener.onDone(new Exception("Invalid url found :" + route), false);
            return;
        }
        // First request: only the user name, to obtain a nonce.
        Builders.Any.B ionLoader = Ion.with(AppContext.getAccess().getContext())
                .load(route);
        ionLoader.setBodyParameter("user", userName);
        ionLoader.asString()
                .withResponse()
                .setCallback((e, response) -> {
                    onNonceResponse(userName, password, route, dialerVersion, passwordListener, e, response);
                });
    }
    
    /**
     * Handles the nonce reply. It either sends the credential request or finishes with the
     * statusCode the server returned instead of a nonce.
     */
    private void onNonceResponse(
            final String userName,
            final String password,
            String url,
            String dialerVersion,
            PasswordListener passwordListener,
            Exception e,
            Response<String> response
    ) {
        if (e != null) {
            Timber.w(e, "Error fetching nonce");
        } else if (response != null) {
            Timber.i("Nonce response: %s", response.getResult());
        }
        // A transport error, or a null response with no error, ends as failure; e may be null in
        // the latter case.
        if (e == null && response != null) {
            try {
                JSONObject obj = new JSONObject(response.getResult());
                
                if (obj.has("nonce")) {
                    String nonce = obj.getString("nonce");
                    // The password is only sent as this digest, which depends on the per-request
                    // nonce.
                    String md5NoncePassword = Util.createMD5Password(nonce, userName, password);
                    Builders.Any.B ionLoader = Ion.with(AppContext.getAccess().getContext())
                            .load(url);
                    ionLoader.setBodyParameter("user", userName);
                    ionLoader.setBodyParameter("nonce", nonce);
                    ionLoader.setBodyParameter("password", md5NoncePassword);
                    ionLoader.setBodyParameter("deviceModel", Build.MODEL);
                    ionLoader.setBodyParameter("deviceVendor", Build.MANUFACTURER);
                    ionLoader.setBodyParameter("imei", ImeiProvider.getImei(AppContext.getAccess().getContext()));
                    // Identifies the client platform; see ANDROID.
                    ionLoader.setBodyParameter("osType", String.valueOf(ANDROID));
                    ionLoader.setBodyParameter("dialerVersion", dialerVersion);
                    ionLoader.asString()
                            .withResponse()
                            .setCallback((loginError, loginResponse) -> {
                                onLoginResponse(passwordListener, loginError, loginResponse);
                            });
                } else {
                    // Without a nonce the reply must have statusCode. If it is missing, getInt
                    // throws and the catch below reports failure with that exception.
                    int statusCode = obj.getInt("statusCode");
                    Timber.i("statusCode: " + statusCode);
                    // 0 means the server accepted the user without a second round; any other code
                    // is a failure with no exception.
                    if (statusCode == 0) {
                        Timber.i("statusCode: " + statusCode);
                        passwordListener.onDone(null, true);
                    } else {
                        passwordListener.onDone(null, false);
                    }
                }
            } catch (Exception exception) {
                Timber.w(exception);
                passwordListener.onDone(exception, false);
            }
        } else {
            passwordListener.onDone(e, false);
        }
    }
    
    /**
     * Interprets the credential reply: statusCode 0 is success, and any other code or a missing
     * code is failure. Unparsable JSON reports the exception.
     */
    private static void onLoginResponse(
            PasswordListener passwordListener,
            Exception e,
            Response<String> response
    ) {
        if (e != null) {
            Timber.w(e, "Error Logging in");
        } else if (response != null) {
            Timber.i("Login response: %s", response.getResult());
        }
        if (e == null && response != null) {
            try {
                JSONObject obj = new JSONObject(response.getResult());
                if (obj.has("statusCode")) {
                    int statusCode = obj.getInt("statusCode");
                    Timber.i("statusCode: " + statusCode);
                    if (statusCode == 0) {
                        Timber.i("statusCode: " + statusCode);
                        passwordListener.onDone(null, true);
                    } else {
                        passwordListener.onDone(null, false);
                    }
                } else {
                    passwordListener.onDone(null, false);
                }
            } catch (Exception exception) {
                Timber.w(exception);
                passwordListener.onDone(exception, false);
            }
        } else {
            passwordListener.onDone(e, false);
        }
    }
    
    private String getRoute() {
        return "/api/v2/updateDeviceInfo.jsp";
    }
    
}
