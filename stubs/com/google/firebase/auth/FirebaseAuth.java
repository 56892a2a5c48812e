/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth of firebase-auth, which Maven Central does
 * not serve. Firebase's phone sign-in cannot be reached from this build: every sign-in fails with
 * ERROR_OPERATION_NOT_ALLOWED (the app's own one-time codes go through its signalling server).
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseAuth {
    static final String NOT_AVAILABLE = "Firebase authentication is not part of this build";

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED", NOT_AVAILABLE));
    }
}
