/*
 * Sets a new password through /api/passwordApi.jsp with the forgotPassword type, in two chained
 * requests. A GET returns a nonce. That nonce is then used to XOR-encode the new password and to
 * build the MD5 digest of the current stored password. The nonce itself is sent back with both
 * values in a token-authenticated POST. Success or failure reaches the PasswordListener, except on
 * the onFailed(Exception, String) callbacks, which do nothing.
 */
package com.solnetro.base.data.api.login;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.utils.inappbilling.Base64;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.ApiClient;

import callback.ApiCallback;

import java.util.HashMap;

import timber.log.Timber;

public class PasswordResetApi {
    
    private static volatile PasswordResetApi instance;
    
    private static final String userName = PreferenceDataManager.getUserName();
    
    public static PasswordResetApi getInstance() {
        if (instance == null) {
            synchronized(PasswordResetApi.class) {
                if (instance == null) {
                    instance = new PasswordResetApi();
                }
            }
        }
        return instance;
    }
    
    /**
     * Same cyclic XOR-with-nonce plus Base64 encoding as in PasswordChangeApi. An empty nonce
     * throws ArithmeticException when the password is non-empty.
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
        final String userName = PreferenceDataManager.getUserName();
        // Raw map shared with the nonce callback, which completes it before the POST.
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
                // New password XORed with the nonce, current password as a nonce-based MD5 digest.
                params.put("newPassword", getXOREncryptedPassword(newPassword, nonce));
                params.put("currentPassword", Util.createMD5Password(nonce, userName,
                        PreferenceDataManager.getUserPassword()));
                // The nonce is echoed back so the server can check both values against it.
                params.put("nonce", nonce);
                ApiClient.getInstance().postWithToken(getRoute(), params, new ApiCallback() {
                    @Override
                    public void onFailed(Exception e, String t) {
                    }
                    
                    @Override
                    public void onSuccess(String rsp_code) {
                        listener.onDone(null, true);
                    }
                    
                    @Override
                    public void onFailed(String rsp_code) {
                        listener.onDone(null, false);
                    }
                });
            }
            
            @Override
            public void onFailed(String rsp_code) {
                Timber.e("nonce fetch failed for " + rsp_code);
                // A failed nonce fetch ends the flow without sending the reset request.
                listener.onDone(null, false);
            }
        });
    }
    
    /**
     * Unlike PasswordChangeApi, no empty nonce field is sent with this request.
     */
    private HashMap<String, String> getNonceFetchParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "forgotPassword");
        params.put("username", PreferenceDataManager.getUserName());
        return params;
    }
    
    private String getRoute() {
        return "/api/passwordApi.jsp";
    }
}
