/*
 * Sends HTTP requests with OkHttp and prepares file uploads, all through static methods and shared
 * static state. prepareAndQueueUpload can encrypt an ApiRequest's files in place, then hands the
 * request to the shared uploadQueue. makeStringRequest builds a GET or POST from params, headers
 * and an optional JSON string and runs it asynchronously. makeSynchronizedStringRequest posts a
 * form on the calling thread and returns the converted response body. Both request methods build a
 * fresh client per call, and the class also keeps a lazily created single instance and a static
 * base URL.
 */
package com.elvalio.api.fileApi;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import encryption.EncryptionInfo;
import encryption.FileCipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

public final class FileApiClient {

    public static FileApiClient instance;
    public static Context context;
    /**
     * When true, makeSynchronizedStringRequest also logs the full response body; it starts false.
     */
    public static boolean debugLogging = false;
    /**
     * Shared by every prepareAndQueueUpload call, which passes each request to its z method when
     * cached and its y method otherwise.
     */
    public static final androidx.work.o_2 uploadQueue = new androidx.work.o_2(23, 0);
    public static String lastError = "";
    public static String baseUrl = "";
    /**
     * Charset used for the form bodies that both request methods build.
     */
    public static final java.nio.charset.Charset utf8Charset = java.nio.charset.Charset.forName("UTF-8");
    /**
     * Content type of the body that makeStringRequest posts when a JSON string is given.
     */
    public static final okhttp3.MediaType jsonMediaType = okhttp3.MediaType.get("application/json");

    static {
        new ConcurrentHashMap<>();
        okhttp3.MediaType.get("text/pain");
    }

    public static final String getBaseUrl() {
        return baseUrl;
    }

    public static final void setBaseUrl(String baseUrl) {
        FileApiClient.baseUrl = baseUrl;
    }

    /**
     * When encryptionInfo is set, this encrypts every file in uploadingFiles, points each map
     * entry at the encrypted file and deletes the original. It then queues the request with
     * attempt 0. responseHandler.m gets -2 before encryption and 0 afterwards, and m(0) is sent
     * even when nothing was encrypted. If encrypting a file fails, that original is kept, the
     * request is not queued and responseHandler.k gets the error.
     */
    public static final void prepareAndQueueUpload(ApiRequest requestParam) {
        EncryptionInfo encryptionInfo = requestParam.encryptionInfo;
        if (encryptionInfo != null) {
            requestParam.responseHandler.m(-2);
            Map files = requestParam.uploadingFiles;
            // A null file map skips the encryption loop but still reports m(-2) and then m(0).
            if (files != null) {
                Iterator iterator = files.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    File uploadFile = (File) files.get(key);
                    String path = uploadFile.getAbsolutePath();
                    // The extension is taken only from a dot after the last separator, so
                    // "/d/photo.jpg" becomes "/d/photo_enc.jpg", while "/d/v.1/file" has no
                    // extension and becomes "/d/v.1/file_enc".
                    int dotIndex = path.lastIndexOf(".");
                    if (dotIndex <= path.lastIndexOf(File.separator)) dotIndex = path.length();
                    String extension = path.substring(dotIndex);
                    String basePath = path.substring(0, dotIndex);
                    String encryptedPath = basePath + "_enc" + extension;

                    timber.log.Timber.Forest tree = timber.log.Timber.Forest;
                    // Timber's tag applies only to the next log call, so each log site sets it
                    // again.
                    tree.tag("OKHttpRequest");
                    tree.w("Encrypting file : %s -> %s", path, encryptedPath);
                    File encryptedFile = new File(encryptedPath);
                    Exception failure = null;
                    // Try-with-resources closes both streams before any catch runs, so a partly
                    // written encrypted file is closed by the time it is deleted below.
                    try (FileInputStream fis = new FileInputStream(uploadFile);
                         OutputStream out = (OutputStream) FileCipher.openEncryptedOutput(requestParam.encryptionInfo, encryptedFile).second) {
                        byte[] buffer = new byte[1024];
                        int n;
                        // read returns -1 at end of stream, which ends the copy; data moves at
                        // most 1024 bytes at a time.
                        while ((n = fis.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    } catch (FileNotFoundException e2) {
                        e2.printStackTrace();
                        failure = e2;
                    } catch (IOException e3) {
                        e3.printStackTrace();
                        failure = e3;
                    } catch (Exception e) {
                        e.printStackTrace();
                        failure = e;
                    }
                    // Returning here leaves files handled earlier in the loop already swapped to
                    // encrypted copies with their originals deleted, while this entry still points
                    // at its original.
                    if (failure != null) {
                        encryptedFile.delete();
                        requestParam.responseHandler.k(failure);
                        return;
                    }

                    // The entry is switched to the encrypted copy before the original is removed.
                    files.put(key, encryptedFile);
                    if (uploadFile.exists()) {
                        uploadFile.delete();
                        timber.log.Timber.Forest tree2 = timber.log.Timber.Forest;
                        tree2.tag("OKHttpRequest");
                        tree2.w("Deleted uploading File saved at : %s", path);
                    }
                }
            }
        }

        requestParam.responseHandler.m(0);
        timber.log.Timber.Forest tree = timber.log.Timber.Forest;
        tree.tag("OKHttpRequest");
        tree.w("Going to upload file: %s", requestParam);
        // isCached decides which queue method gets the request; both are passed 0.
        if (requestParam.isCached) {
            FileApiClient.uploadQueue.z(requestParam, 0);
        } else {
            FileApiClient.uploadQueue.y(requestParam, 0);
        }
    }

    public static final void makeStringRequest(String url, HashMap headers, Map params, String jsonObject,
                                              boolean isCached, FormDataType dataType, androidx.camera.core.impl.utils.r_2 listener) {
        // A null data type falls back to a form body.
        if (dataType == null) dataType = FormDataType.BODY_FORM_DATA;

        if (params != null && dataType == FormDataType.URL_PARAM) {
            java.util.Set keys = params.keySet();
            boolean first = true;
            for (Object key : keys) {
                if (first) {
                    url = url + "?" + key + "=" + android.net.Uri.encode(String.valueOf(params.get(key)));
                    first = false;
                } else {
                    url = url + "&" + key + "=" + android.net.Uri.encode(String.valueOf(params.get(key)));
                }
            }
        }

        timber.log.Timber.Forest tree = timber.log.Timber.Forest;
        tree.tag("OKHttpRequest");
        tree.i("makeStringRequest url : %s", url);
        // A new client is built for every call, with a 10 s connect and a 60 s read timeout.
        okhttp3.OkHttpClient builder = new okhttp3.OkHttpClient();
        okhttp3.OkHttpClient.Builder builderBuilder = builder.newBuilder();
        java.util.concurrent.TimeUnit timeUnit = java.util.concurrent.TimeUnit.SECONDS;
        builderBuilder.connectTimeout(10L, timeUnit);
        builderBuilder.readTimeout(60L, timeUnit);
        okhttp3.OkHttpClient client = builderBuilder.build();

        okhttp3.FormBody.Builder formBuilder = null;
        // Only BODY_FORM_DATA builds a form; null values are left out, and the casts require every
        // other key and value to be a String.
        if (params != null && dataType == FormDataType.BODY_FORM_DATA) {
            formBuilder = new okhttp3.FormBody.Builder(utf8Charset);
            java.util.Set keys = params.keySet();
            for (Object paramKey : keys) {
                timber.log.Timber.Forest tree2 = timber.log.Timber.Forest;
                tree2.tag("OKHttpRequest");
                tree2.i("makeStringRequest param : formbody : " + paramKey + "  =   " + params.get(paramKey));
                Object param = params.get(paramKey);
                if (param != null) {
                    formBuilder.add((String) paramKey, (String) param);
                }
            }
        }

        // An invalid URL goes straight to listener.k and nothing is sent.
        if (!URLUtil.isValidUrl(url)) {
            timber.log.Timber.Forest tree3 = timber.log.Timber.Forest;
            tree3.tag("OKHttpRequest");
            tree3.i("URL is not valid : returning");
            listener.k(new Exception("URL is not valid"));
        } else {
            okhttp3.Request.Builder reqBuilder = new okhttp3.Request.Builder();
            reqBuilder.url(url);

            // Null header values are skipped; keys and values must be Strings because of the
            // casts.
            if (headers != null) {
                java.util.Set headerKeys = headers.keySet();
                for (Object headerKey : headerKeys) {
                    timber.log.Timber.Forest tree4 = timber.log.Timber.Forest;
                    tree4.tag("OKHttpRequest");
                    tree4.i("makeStringRequest param : header : " + headerKey + " = " + headers.get(headerKey));
                    Object headerValue = headers.get(headerKey);
                    if (headerValue != null) {
                        reqBuilder.addHeader((String) headerKey, (String) headerValue);
                    }
                }
            }
            // A non-empty JSON string takes precedence over the form body; with neither, no body
            // is set and the request stays a GET.
            if (!TextUtils.isEmpty(jsonObject)) {
                reqBuilder.post(okhttp3.RequestBody.create(jsonObject, jsonMediaType));
            } else if (formBuilder != null) {
                reqBuilder.post(formBuilder.build());
            }
            // enqueue returns at once and the call runs on OkHttp's dispatcher threads; the
            // outcome reaches the listener through StringRequestCallback, which also gets
            // isCached.
            client.newCall(reqBuilder.build()).enqueue(new StringRequestCallback(listener, isCached));
        }
    }

    /**
     * Blocks the calling thread until the response is read, and returns an empty string when the
     * URL is invalid or the response has no body.
     */
    public static final String makeSynchronizedStringRequest(String url, Map mediaUriMap, HashMap updateUserPayloadJson)
            throws IOException, JSONException {
        timber.log.Timber.Forest tree = timber.log.Timber.Forest;
        String url2 = "String req url : " + url;
        tree.tag("OKHttpRequest");
        tree.i("makeSynchronizedStringRequest ".concat(url2));
        String timberUrl = url;
        timber.log.Timber.Forest tree2 = timber.log.Timber.Forest;
        tree2.tag("OKHttpRequest");
        tree2.i("makeStringRequest url : %s", timberUrl);

        okhttp3.OkHttpClient builder = new okhttp3.OkHttpClient();
        okhttp3.OkHttpClient.Builder builderBuilder = builder.newBuilder();
        java.util.concurrent.TimeUnit timeUnit = java.util.concurrent.TimeUnit.SECONDS;
        builderBuilder.connectTimeout(10L, timeUnit);
        builderBuilder.readTimeout(60L, timeUnit);
        okhttp3.OkHttpClient client = builderBuilder.build();

        // An invalid URL is only logged, and the method then returns the initial empty string
        // without sending anything.
        boolean valid = URLUtil.isValidUrl(timberUrl);
        String ret = "";

        if (!valid) {
            timber.log.Timber.Forest tree3 = timber.log.Timber.Forest;
            tree3.tag("OKHttpRequest");
            tree3.e("URL is not valid");
        } else {
            okhttp3.Request.Builder reqBuilder = new okhttp3.Request.Builder();
            reqBuilder.url(timberUrl);

            okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder(utf8Charset);
            // updateUserPayloadJson is read without a null check, so callers must pass a map; an
            // empty map still sends a POST with an empty form body.
            java.util.Set paramKeys = updateUserPayloadJson.keySet();
            for (Object paramKey : paramKeys) {
                timber.log.Timber.Forest tree4 = timber.log.Timber.Forest;
                tree4.tag("OKHttpRequest");
                tree4.i("makeStringRequest param : formbody : " + paramKey + "  =   " + updateUserPayloadJson.get(paramKey));
                Object param = updateUserPayloadJson.get(paramKey);
                if (param != null) {
                    formBuilder.add((String) paramKey, (String) param);
                }
            }
            reqBuilder.post(formBuilder.build());

            // mediaUriMap entries are added with reqBuilder.addHeader, the same call makeStringRequest
            // uses for headers.
            if (mediaUriMap != null) {
                java.util.Set headerKeys = mediaUriMap.keySet();
                for (Object headerKey : headerKeys) {
                    timber.log.Timber.Forest tree5 = timber.log.Timber.Forest;
                    tree5.tag("OKHttpRequest");
                    tree5.i("makeStringRequest param : " + headerKey + " = " + mediaUriMap.get(headerKey));
                    Object headerValue = mediaUriMap.get(headerKey);
                    if (headerValue != null) {
                        reqBuilder.addHeader((String) headerKey, (String) headerValue);
                    }
                }
            }

            // execute blocks until the response headers arrive, and an IOException from the
            // network goes straight to the caller.
            okhttp3.Response response = client.newCall(reqBuilder.build()).execute();

            // th keeps any exception thrown while reading, so closeFinally closes the response on
            // every path and leaves that exception as the primary one.
            java.lang.Throwable th = null;
            try {
                okhttp3.ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    String responseString = responseBody.string();
                    if (FileApiClient.debugLogging) {
                        timber.log.Timber.Forest tree6 = timber.log.Timber.Forest;
                        tree6.tag("OKHttpRequest");
                        tree6.i("makeSynchronizedStringRequest: response: " + responseString);
                    }

                    // The body text is passed through o_2.h, and that result is what the method
                    // returns.
                    ret = androidx.work.o_2.h(responseString);
                    timber.log.Timber.Forest tree7 = timber.log.Timber.Forest;
                    tree7.tag("OKHttpRequest");
                    tree7.i("makeSynchronizedStringRequest: after json conversion: " + ret);
                }
            } catch (java.lang.Throwable t) {
                th = t;
                throw t;
            } finally {
                kotlin.io.CloseableKt.closeFinally(response, th);
            }
        }
        return ret;
    }

    public static final FileApiClient getInstance() {
        // The instance is created on the first call, and the check is repeated inside the class
        // lock so a thread that waited there reuses the instance another thread already made.
        if (FileApiClient.instance == null) {
            synchronized (FileApiClient.class) {
                if (FileApiClient.instance == null) {
                    FileApiClient.instance = new FileApiClient();
                }
            }
        }
        return FileApiClient.instance;
    }
}
