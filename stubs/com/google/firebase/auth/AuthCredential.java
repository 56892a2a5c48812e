/*
 * Stand-in for com.google.firebase.auth.AuthCredential of firebase-auth, which Maven Central does
 * not serve: a credential that signs a user in.
 */
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
