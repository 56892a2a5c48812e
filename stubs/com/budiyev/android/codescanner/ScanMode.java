package com.budiyev.android.codescanner;

/** Stand-in for code-scanner's scan modes (the library is not served). */
public enum ScanMode {
    SINGLE,
    CONTINUOUS,
    PREVIEW
}
