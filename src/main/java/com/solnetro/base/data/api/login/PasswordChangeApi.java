/*
 * Changes the logged-in user's password through passwordApi.jsp in two steps. changePassword first
 * GETs a nonce with the changePassword type and an empty nonce. The server answer is the nonce
 * itself. The second request, sent with the auth token, carries the new password XORed with the
 * nonce and Base64-encoded, and the current stored password as an MD5 digest of nonce, user and
 * password. The outcome reaches the PasswordListener. changePasswordOld performs only the nonce
 * fetch, filling a local map, and does not call its listener.
 */
package com.solnetro.base.data.api.login;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.utils.inappbilling.Base64;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.ApiClient;

import callback.ApiCallback;

import java.util.HashMap;

import timber.log.Timber;

public class PasswordChangeApi {
    
    private static volatile PasswordChangeApi instance;
    
    /**
     * Read once when the class initializes. changePasswordRequestWithNonce reads the user name
     * again instead of using this.
     */
    private static final String userName = PreferenceDataManager.getUserName();
    
    public static PasswordChangeApi getInstance() {
        if (instance == null) {
            synchronized(PasswordChangeApi.class) {
                if (instance == null) {
                    instance = new PasswordChangeApi();
                }
            }
        }
        return instance;
    }
    
    /**
     * XORs each password byte with the nonce byte at the same index modulo the nonce length. A
     * 5-byte password with a 3-byte nonce uses nonce bytes 0,1,2,0,1. Both strings use the
     * platform default charset. An empty nonce with a non-empty password throws
     * ArithmeticException from % 0.
     */
    private String getXOREncryptedPassword(String organicPass, String nonce) {
        byte[] organicBytes = organicPass.getBytes();
        byte[] nonceBytes = nonce.getBytes();
        byte[] encrypted = new byte[organicBytes.length];
        for (int i = 0; i < organicBytes.length; i++) {
            encrypted[i] = (byte) (organicBytes[i] ^ nonceBytes[i % nonceBytes.length]);
        }
        return Base64.encode(encrypted);
    }
    
    public void changePassword(final String newPassword, final PasswordListener listener) {
        Timber.i("changePassword called");
        ApiClient.getInstance().requestGet(getRoute(), getNonceFetchParams(), new ApiCallback() {
            // The listener is not called on this failure path.
            @Override
            public void onFailed(Exception e, String t) {
            }
            
            @Override
            public void onSuccess(String nonce) {
                Timber.i("got nonce success = " + nonce);
                changePasswordRequestWithNonce(newPassword, nonce, listener);
            }
            
            @Override
            public void onFailed(String rsp_code) {
                Timber.i("got nonce failed s= " + rsp_code);
                listener.onDone(null, false);
            }
        });
    }
    
    private void changePasswordRequestWithNonce(
            String newPassword, String nonce,
            final PasswordListener listener
    ) {
        // Read fresh so the digest matches the user currently stored in preferences.
        String userName = PreferenceDataManager.getUserName();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "changePassword");
        params.put("username", userName);
        params.put("nonce", nonce);
        params.put("newPassword", getXOREncryptedPassword(newPassword, nonce));
        // Proves knowledge of the stored password without sending it; the same nonce also keys the
        // XOR above.
        params.put("currentPassword", Util.createMD5Password(nonce, userName,
                PreferenceDataManager.getUserPassword()));
        ApiClient.getInstance().postWithToken(getRoute(), params, new ApiCallback() {
            @Override
            public void onFailed(Exception e, String t) {
            }
            
            @Override
            public void onSuccess(String rsp_code) {
                Timber.i("changePasswordRequestWithNonce onSuccess " + rsp_code);
                listener.onDone(null, true);
            }
            
            @Override
            public void onFailed(String rsp_code) {
                Timber.i("changePasswordRequestWithNonce onFailed " + rsp_code);
                listener.onDone(null, false);
            }
        });
    }
    
    /**
     * Fetches a nonce and, on success, adds the XORed new password and current-password digest to
     * a local forgotPassword map. No further request or listener call follows.
     */
    public void changePasswordOld(final String newPassword, final PasswordListener listener) {
        Timber.i("changePassword called");
        final String userName = PreferenceDataManager.getUserName();
        final HashMap params = new HashMap();
        params.put("type", "forgotPassword");
        params.put("username", userName);
        Timber.i("getting nonce");
        ApiClient.getInstance().requestGet(getRoute(), getNonceFetchParams(), new ApiCallback() {
            @Override
            public void onFailed(Exception e, String t) {
            }
            
            @Override
            public void onSuccess(String nonce) {
                Timber.i("got nonce = " + nonce);
                params.put("newPassword", getXOREncryptedPassword(newPassword, nonce));
                params.put("currentPassword", Util.createMD5Password(nonce, userName,
                        PreferenceDataManager.getUserPassword()));
            }
            
            @Override
            public void onFailed(String rsp_code) {
                Timber.e("nonce fetch failed for " + rsp_code);
            }
        });
    }
    
    private HashMap<String, String> getNonceFetchParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "changePassword");
        params.put("username", PreferenceDataManager.getUserName());
        // The empty nonce field marks this call as the nonce request.
        params.put("nonce", "");
        return params;
    }
    
    private String getRoute() {
        // Relative route with a trailing "?", used for both the GET and the POST.
        return "api/v2/passwordApi.jsp?";
    }
}
