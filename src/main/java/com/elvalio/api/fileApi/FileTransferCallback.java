/*
 * Handles the result of an OkHttp upload call and either reports to the listener or queues another
 * attempt. Mode 0 reads an integer status and retries through uploadQueue.y on 106, 109 or 110. It
 * also retries on a failed HTTP status, any exception while reading or parsing, or a transport
 * failure, and records each reason in FileApiClient.lastError. Any other mode reads a string
 * status, succeeds only on "true" in any letter case, and retries through uploadQueue.z without
 * touching lastError. Each retry passes attempt + 1, most of them after a 500 ms sleep on the
 * OkHttp callback thread.
 */
package com.elvalio.api.fileApi;

import org.json.JSONObject;

public final class FileTransferCallback implements okhttp3.Callback {
    /**
     * 0 selects the integer-status path that requeues via uploadQueue.y. Any other value selects
     * the string-status path that requeues via uploadQueue.z.
     */
    public final int mode;
    public final ApiRequest requestParam;
    /**
     * The number of tries made so far. Each requeue passes attempt + 1, and no upper limit is
     * checked here.
     */
    public final int attempt;
    public final androidx.camera.core.impl.utils.r_2 listener;

    public FileTransferCallback(ApiRequest requestParam, int attempt, androidx.camera.core.impl.utils.r_2 listener, int mode) {
        this.mode = mode;
        this.requestParam = requestParam;
        this.attempt = attempt;
        this.listener = listener;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        switch (this.mode) {
            default: {
                java.lang.Throwable th = null;
                try {
                    // A non-2xx HTTP status is retried after 500 ms without reading the body.
                    if (!response.isSuccessful()) {
                        try {
                            Thread.sleep(500L);
                        } catch (Exception ignored) {
                        }
                        FileApiClient.uploadQueue.z(this.requestParam, this.attempt + 1);
                    } else {
                        okhttp3.ResponseBody body = response.body();
                        // A null body leads to no further action: neither the listener nor the
                        // queue is called.
                        if (body != null) {
                            try {
                                String respString = body.string();
                                timber.log.Timber.Forest tree = timber.log.Timber.Forest;
                                tree.tag("OKHttpRequest");
                                tree.i("File upload response: " + respString);
                                String cleanedRespString = androidx.work.o_2.h(respString);
                                org.json.JSONObject jsonObj = new org.json.JSONObject(cleanedRespString);
                                String status = jsonObj.getString("status");
                                // The comparison ignores case, so "TRUE" and "True" count as
                                // success, while "false" or "1" triggers a retry.
                                if (kotlin.text.StringsKt.equals(status, "true", true)) {
                                    this.listener.n(jsonObj.toString());
                                    timber.log.Timber.Forest tree2 = timber.log.Timber.Forest;
                                    tree2.tag("OKHttpRequest");
                                    tree2.i("Uploaded successfully with response = " + cleanedRespString);
                                } else {
                                    timber.log.Timber.Forest tree3 = timber.log.Timber.Forest;
                                    try {
                                        Thread.sleep(500L);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    tree3.tag("OKHttpRequest");
                                    tree3.w("Upload with response = " + cleanedRespString + " retrying again");
                                    FileApiClient.uploadQueue.z(this.requestParam, this.attempt + 1);
                                }
                            } catch (org.json.JSONException e) {
                                timber.log.Timber.Forest tree = timber.log.Timber.Forest;
                                tree.tag("OKHttpRequest");
                                tree.e(e, "JSONException ");
                                try {
                                    Thread.sleep(500L);
                                } catch (Exception sleepError) {
                                    sleepError.printStackTrace();
                                }
                                FileApiClient.uploadQueue.z(this.requestParam, this.attempt + 1);
                            } catch (Exception e) {
                                timber.log.Timber.Forest tree = timber.log.Timber.Forest;
                                tree.tag("OKHttpRequest");
                                tree.e(e, "Exception ");
                                this.listener.k(e);
                            }
                        }
                    }
                } catch (java.lang.Throwable t) {
                    th = t;
                    throw t;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(response, th);
                }
                return;
            }
            case 0: {
                java.lang.Throwable th = null;
                try {
                    if (response.isSuccessful()) {
                        okhttp3.ResponseBody body = response.body();
                        if (body != null) {
                            try {
                                String respString = body.string();
                                timber.log.Timber.Forest tree = timber.log.Timber.Forest;
                                tree.tag("OKHttpRequest");
                                tree.i("File upload response: " + respString);
                                String cleanedRespString = androidx.work.o_2.h(respString);
                                JSONObject jsonObj = new JSONObject(cleanedRespString);
                                // org.json coerces numeric strings, so "106" counts the same as
                                // 106. A non-numeric status throws JSONException, which leads to a
                                // retry.
                                int status = jsonObj.getInt("status");
                                // these statuses mean the upload is retried, with a fresh nonce when the server sends one
                                if (status == 106 || status == 109 || status == 110) {
                                    // nonce and nonceTime are static fields on ApiClient, so the
                                    // new value is seen by any code reading them. nonceTime
                                    // records wall-clock milliseconds.
                                    if (jsonObj.has("nonce")) {
                                        ApiClient.nonce = jsonObj.getString("nonce");
                                        ApiClient.nonceTime = System.currentTimeMillis();
                                    }
                                    try {
                                        Thread.sleep(500L);
                                    } catch (Exception e) {
                                    }
                                    timber.log.Timber.Forest tree2 = timber.log.Timber.Forest;
                                    tree2.tag("OKHttpRequest");
                                    tree2.w("Upload with response = " + cleanedRespString + " retrying again");
                                    FileApiClient.lastError = "Upload failed with response = " + cleanedRespString;
                                    FileApiClient.uploadQueue.y(this.requestParam, this.attempt + 1);
                                } else {
                                    // Any other status reaches listener.n as the JSON text. For
                                    // example, status 105 is reported this way rather than
                                    // retried.
                                    this.listener.n(jsonObj.toString());
                                    timber.log.Timber.Forest tree3 = timber.log.Timber.Forest;
                                    tree3.tag("OKHttpRequest");
                                    tree3.i("Uploaded successfully with response = " + cleanedRespString);
                                }
                            } catch (org.json.JSONException e) {
                                timber.log.Timber.Forest tree = timber.log.Timber.Forest;
                                tree.tag("OKHttpRequest");
                                tree.e(e, "JSONException ");
                                try {
                                    Thread.sleep(500L);
                                } catch (Exception ignored) {
                                }
                                // String.valueOf turns a null message into the text "null".
                                FileApiClient.lastError = String.valueOf(e.getMessage());
                                FileApiClient.uploadQueue.y(this.requestParam, this.attempt + 1);
                            } catch (Exception e) {
                                timber.log.Timber.Forest tree = timber.log.Timber.Forest;
                                tree.tag("OKHttpRequest");
                                tree.e(e, "Exception ");
                                try {
                                    Thread.sleep(500L);
                                } catch (Exception ignored) {
                                }
                                FileApiClient.lastError = String.valueOf(e.getMessage());
                                FileApiClient.uploadQueue.y(this.requestParam, this.attempt + 1);
                            }
                        }
                    } else {
                        // When response.isSuccessful() is false, no body is read and only this fixed message
                        // is kept.
                        FileApiClient.lastError = "Failed response received.";
                        // Unlike the other retry paths in this mode, this one requeues without a
                        // 500 ms pause.
                        FileApiClient.uploadQueue.y(this.requestParam, this.attempt + 1);
                    }
                } catch (java.lang.Throwable t) {
                    th = t;
                    throw t;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(response, th);
                }
                return;
            }
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, java.io.IOException e) {
        switch (this.mode) {
            default:
                timber.log.Timber.Forest tree = timber.log.Timber.Forest;
                tree.tag("OKHttpRequest");
                tree.e(e, "Upload failed :");
                try {
                    Thread.sleep(500L);
                } catch (Exception ignored) {
                }
                FileApiClient.uploadQueue.z(this.requestParam, this.attempt + 1);
                return;
            case 0:
                timber.log.Timber.Forest tree2 = timber.log.Timber.Forest;
                tree2.tag("OKHttpRequest");
                tree2.e(e, "Upload failed :");
                try {
                    Thread.sleep(500L);
                } catch (Exception ignored) {
                }
                // A null exception message is stored as the text "null".
                FileApiClient.lastError = String.valueOf(e.getMessage());
                FileApiClient.uploadQueue.y(this.requestParam, this.attempt + 1);
                return;
        }
    }
}
