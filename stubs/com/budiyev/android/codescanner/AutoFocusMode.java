package com.budiyev.android.codescanner;

/** Stand-in for code-scanner's auto focus modes (the library is not served). */
public enum AutoFocusMode {
    SAFE,
    CONTINUOUS
}
