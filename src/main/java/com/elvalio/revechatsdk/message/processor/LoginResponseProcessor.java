/*
 * Receives the parsed login reply for response type 16 from ResponseProcessor and logs it
 * serialized to JSON.
 */
package com.elvalio.revechatsdk.message.processor;

import android.util.Log;

import messages.LoginResponse;

import serialization.MessageSerializer;

public enum LoginResponseProcessor {
    INSTANCE;

    public void processLoginResponse(LoginResponse loginResponse) {

        Log.d("LoginResponseProcessor", "processLoginResponse: " + MessageSerializer.toJson(loginResponse));
        throw null;
    }
}
