/*
 * Reads a nonce from a response and hands it to a NonceCallback; each failure path passes null.
 * The body is first parsed as JSON and the nonce key read. If that fails but the text contains the
 * word nonce, the body is run through o_2.h and parsed once more. The field is typed Object and
 * cast to NonceCallback at each use.
 */
package com.elvalio.api.fileApi;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public final class NonceResponseCallback extends androidx.camera.core.impl.utils.r_2 {
    public final Object nonceCallback;

    public NonceResponseCallback(Object nonceCallback) {
        this.nonceCallback = nonceCallback;
    }

    @Override
    public final void k(Exception exception) {
        ((NonceCallback) this.nonceCallback).onNonceReceived(null);
    }

    @Override
    public final void m(int code) {
        super.m(code);
    }

    @Override
    public final void n(String response) {
        Object callback = nonceCallback;
        try {
            JSONObject jsonResponse = new JSONObject(response);
            String nonce = jsonResponse.getString("nonce");
            Timber.tag("NONCE").i("Nonce = %s", new Object[]{nonce});
            ((NonceCallback) callback).onNonceReceived(nonce);
        } catch (Exception e) {
            NonceCallback cb = ((NonceCallback) callback);
            // A body that lacks the word nonce anywhere, such as {"status":1}, skips the second
            // attempt and yields null.
            if (response.contains("nonce")) {
                // Response is not plain JSON; normalize it and try again
                try {
                    String normalResponse = androidx.work.o_2.h(response);
                    JSONObject jsonObject = new JSONObject(normalResponse);
                    String nonce = jsonObject.getString("nonce");
                    Timber.tag("NONCE").i("Nonce = %s", new Object[]{nonce});
                    cb.onNonceReceived(nonce);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    Timber.tag("NONCE").i("error : nonce parsing failed. No nonce tag on response");
                    cb.onNonceReceived(null);
                }
            } else {
                Timber.tag("NONCE").i("error : nonce parsing failed. No nonce tag on response");
                cb.onNonceReceived(null);
            }
        }
    }
}
