/*
 * Stand-in for com.google.firebase.auth.FirebaseAuthInvalidCredentialsException of firebase-auth,
 * which Maven Central does not serve: a malformed or expired credential (phone number or code).
 */
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
