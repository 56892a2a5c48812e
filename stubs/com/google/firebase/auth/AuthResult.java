/*
 * Stand-in for com.google.firebase.auth.AuthResult of firebase-auth, which Maven Central does not
 * serve: the result of a sign-in.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
