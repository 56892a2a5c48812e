/*
 * Handles the outcome of an OkHttp call whose body is wanted as text. The body is read and
 * trimmed. It is logged when debug logging is on, and passed through o_2.h when shouldDecode is
 * set. It is then trimmed again and handed to the listener's n. If that processing fails, the
 * listener's l gets the error and the text. If reading the response fails, or the call itself
 * fails, the listener's k gets the error.
 */
package com.elvalio.api.fileApi;

import java.io.IOException;

import timber.log.Timber;

public final class StringRequestCallback implements okhttp3.Callback {
    public final androidx.camera.core.impl.utils.r_2 listener;
    /**
     * When true, the trimmed body goes through o_2.h before it is logged and delivered.
     */
    public final boolean shouldDecode;

    public StringRequestCallback(androidx.camera.core.impl.utils.r_2 listener, boolean shouldDecode) {
        this.listener = listener;
        this.shouldDecode = shouldDecode;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        String trimmed;
        androidx.camera.core.impl.utils.r_2 callback = this.listener;
        try {
            boolean decoded = shouldDecode;
            // The response is always closed, passing along any failure raised while handling it
            try {
                okhttp3.ResponseBody body = response.body();
                // With no body, no listener method is called and the response is only closed.
                if (body != null) {
                    String rawBody = body.string();
                    // Trim leading and trailing whitespace
                    int end = rawBody.length() - 1;
                    int start = 0;
                    boolean startFound = false;
                    // A char counts as whitespace when its code is at or below a space. The loop
                    // first moves start forward, then walks end back. For "  ok\n", start stops at
                    // 2 and end at 3, which yields "ok".
                    while (start <= end) {
                        boolean whitespace = kotlin.jvm.internal.Intrinsics.compare(rawBody.charAt(!startFound ? start : end), ' ') <= 0;
                        if (startFound) {
                            if (!whitespace) {
                                break;
                            } else {
                                end--;
                            }
                        } else if (whitespace) {
                            start++;
                        } else {
                            startFound = true;
                        }
                    }
                    // An empty or all-whitespace body gives start > end, so this yields "".
                    String fullResponse = rawBody.subSequence(start, end + 1).toString();
                    // The raw trimmed body is logged only under the debug flag, unlike the
                    // response line logged below.
                    if (FileApiClient.debugLogging) {
                        Timber.Forest forest = Timber.Forest;
                        forest.tag("OKHttpRequest");
                        forest.i(fullResponse);
                    }
                    // If o_2.h throws, trimmed still holds the text before decoding, and that text
                    // is what l receives.
                    trimmed = fullResponse;
                    try {
                        if (decoded) {
                            androidx.work.o_2 fileTransferManager = FileApiClient.uploadQueue;
                            trimmed = androidx.work.o_2.h(trimmed);
                        }
                        Timber.Forest forest = Timber.Forest;
                        forest.tag("OKHttpRequest");
                        // Trim leading and trailing whitespace for logging
                        int logEnd = trimmed.length() - 1;
                        int logStart = 0;
                        boolean logStartFound = false;
                        while (logStart <= logEnd) {
                            boolean logWhitespace = kotlin.jvm.internal.Intrinsics.compare(trimmed.charAt(!logStartFound ? logStart : logEnd), ' ') <= 0;
                            if (logStartFound) {
                                if (!logWhitespace) {
                                    break;
                                } else {
                                    logEnd--;
                                }
                            } else if (logWhitespace) {
                                logStart++;
                            } else {
                                logStartFound = true;
                            }
                        }
                        // This line is logged on every successful read, whatever the debug flag.
                        forest.i("makeStringRequest okhttp Response :%s", trimmed.subSequence(logStart, logEnd + 1).toString());
                        // Trim leading and trailing whitespace for the listener
                        int resultEnd = trimmed.length() - 1;
                        int resultStart = 0;
                        boolean resultStartFound = false;
                        while (resultStart <= resultEnd) {
                            boolean resultWhitespace = kotlin.jvm.internal.Intrinsics.compare(trimmed.charAt(!resultStartFound ? resultStart : resultEnd), ' ') <= 0;
                            if (resultStartFound) {
                                if (!resultWhitespace) {
                                    break;
                                } else {
                                    resultEnd--;
                                }
                            } else if (resultWhitespace) {
                                resultStart++;
                            } else {
                                resultStartFound = true;
                            }
                        }
                        // Trimming again after o_2.h keeps edge whitespace that comes out of it
                        // from reaching n.
                        callback.n(trimmed.subSequence(resultStart, resultEnd + 1).toString());
                    } catch (Exception processingError) {
                        Timber.Forest forest = Timber.Forest;
                        forest.tag("OKHttpRequest");
                        forest.w(processingError, "makeStringRequest Request successful with response = %s", trimmed);
                        callback.l(processingError, trimmed);
                    }
                }
            } catch (Throwable failure) {
                // Exceptions from reading the body land here, while exceptions from l pass
                // through. The response is closed with the failure attached, and the failure is
                // rethrown. If it is an Exception, the outer catch reports it to k; other
                // Throwables leave onResponse.
                kotlin.io.CloseableKt.closeFinally(response, failure);
                throw failure;
            }
            kotlin.io.CloseableKt.closeFinally(response, null);
        } catch (Exception error) {
            Timber.Forest forest = Timber.Forest;
            forest.tag("OKHttpRequest");
            forest.i(error, "makeStringRequest String req error : ");
            callback.k(error);
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // A null call throws here before the listener hears of the failure.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        // Transport failures reach the same k method as errors from reading the response.
        this.listener.k(e);
    }
}
