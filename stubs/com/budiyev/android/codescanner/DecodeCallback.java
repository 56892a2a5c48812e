package com.budiyev.android.codescanner;

import com.google.zxing.Result;

/** Stand-in for code-scanner's decode callback (the library is not served): a code was read. */
public interface DecodeCallback {
    void onDecoded(Result result);
}
