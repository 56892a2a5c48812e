package com.budiyev.android.codescanner;

/** Stand-in for code-scanner's error callback (the library is not served): the camera failed. */
public interface ErrorCallback {
    void onError(Throwable error);
}
