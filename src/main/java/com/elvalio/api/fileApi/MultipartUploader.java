/*
 * Builds one form body from params and files, adds the headers, and runs the call synchronously on
 * a new OkHttpClient. Every failure, from building the body to a non-2xx status, becomes a
 * FileApiError. When a listener is given, one of its two methods is called after the call ends.
 */
package com.elvalio.api.fileApi;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import timber.log.Timber;
import transfer.UploadListener;

/**
 * Posts a multipart/form-data upload to the file API: params become text parts, files (File
 * objects or paths) become file parts. Runs on the calling thread; the listener hears the result,
 * on the main thread when postToMain is set.
 */
public final class MultipartUploader {

    /**
     * Every file part is sent with this generic type, whatever the file's real format.
     */
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    private MultipartUploader() {
    }

    public static void upload(String url, Map<String, Object> params, Map<String, Object> files,
            Map<String, String> headers, UploadListener listener, boolean postToMain) {
        String result = null;
        FileApiError error = null;
        try {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // Entries with a null key or value are skipped. Other values are sent as their
                    // String.valueOf text; the Integer 42 becomes "42".
                    if (entry.getKey() != null && entry.getValue() != null) {
                        body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
            if (files != null) {
                for (Map.Entry<String, Object> entry : files.entrySet()) {
                    Object value = entry.getValue();
                    // A value that is neither a File nor null is treated as a path. For example,
                    // the String "/sdcard/a.jpg" becomes a part with file name "a.jpg".
                    File file = value instanceof File ? (File) value : value == null ? null : new File(String.valueOf(value));
                    if (entry.getKey() != null && file != null) {
                        body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, OCTET_STREAM));
                    }
                }
            }
            Request.Builder request = new Request.Builder().url(url).post(body.build());
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // addHeader keeps earlier values under the same name rather than replacing
                    // them.
                    request.addHeader(header.getKey(), header.getValue());
                }
            }
            try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
                // The text is read on every status, but only a 2xx status makes it the result. A
                // failure keeps just the code; a 413 gives "upload failed: HTTP 413".
                String text = response.body() != null ? response.body().string() : "";
                if (response.isSuccessful()) {
                    result = text;
                } else {
                    error = new FileApiError("upload failed: HTTP " + response.code());
                }
            }
        } catch (Exception e) {
            Timber.tag("FileApi").e(e, "upload: Exception");
            // String.valueOf turns a missing message into the text "null" rather than a null
            // message.
            error = new FileApiError(String.valueOf(e.getMessage()));
        }
        if (listener == null) {
            return;
        }
        // Effectively final copies let the lambda capture them. success stays null whenever
        // failure is set.
        final String success = result;
        final FileApiError failure = error;
        Runnable report = () -> {
            if (failure != null) {
                listener.onUploadError(failure);
            } else {
                listener.onUploadSuccess(success);
            }
        };
        // With postToMain the listener runs later on the main thread, after upload has returned.
        // Otherwise it runs on the caller's thread before upload returns.
        if (postToMain) {
            new Handler(Looper.getMainLooper()).post(report);
        } else {
            report.run();
        }
    }
}
