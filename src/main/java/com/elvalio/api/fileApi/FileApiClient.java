package com.elvalio.api.fileApi;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import crypto.EncryptionInfo;
import encryption.FileCipher;
import freemarker.core.y3_2;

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
    public static boolean debugLogging = false;
    public static final androidx.work.o_2 uploadQueue = new androidx.work.o_2(23, 0);
    public static String lastError = "";
    public static String baseUrl = "";
    public static final java.nio.charset.Charset utf8Charset = java.nio.charset.Charset.forName("UTF-8");
    public static final okhttp3.w_2 jsonMediaType = c9.d_2.D("application/json");

    static {
        new ConcurrentHashMap<>();
        c9.d_2.D("text/pain");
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
     * even when nothing was encrypted.
     */
    public static final void prepareAndQueueUpload(ApiRequest requestParam) {
        EncryptionInfo encryptionInfo = requestParam.encryptionInfo;
        if (encryptionInfo != null) {
            requestParam.responseHandler.m(-2);
            Map files = requestParam.uploadingFiles;
            if (files != null) {
                Iterator iterator = files.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    File uploadFile = (File) files.get(key);
                    String path = uploadFile.getAbsolutePath();
                    String extension = path.substring(kotlin.text.s_2.u0(path, ".", 6));
                    String basePath = path.substring(0, kotlin.text.s_2.u0(path, ".", 6));
                    String encryptedPath = y3_2.f(basePath, "_enc", extension);

                    kq.c_2 tree = timber.log.Timber.Forest;
                    tree.f("OKHttpRequest");
                    tree.w("Encrypting file : %s -> %s", path, encryptedPath);
                    File encryptedFile = new File(encryptedPath);
                    // try-with-resources closes both streams. read returns -1 at end of file,
                    // which ends the 1024-byte copy loop.
                    try (FileInputStream fis = new FileInputStream(uploadFile);
                         OutputStream out = (OutputStream) FileCipher.openEncryptedOutput(requestParam.encryptionInfo, encryptedFile).second) {
                        byte[] buffer = new byte[1024];
                        int n;
                        while ((n = fis.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    } catch (FileNotFoundException e2) {
                        e2.printStackTrace();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This replaces the value of a key already in the map, so the key set being
                    // iterated does not change.
                    files.put(key, encryptedFile);
                    if (uploadFile.exists()) {
                        uploadFile.delete();
                        kq.c_2 tree2 = timber.log.Timber.Forest;
                        tree2.f("OKHttpRequest");
                        tree2.w("Deleted uploading File saved at : %s", path);
                    }
                }
            }
        }

        requestParam.responseHandler.m(0);
        kq.c_2 tree = timber.log.Timber.Forest;
        tree.f("OKHttpRequest");
        tree.w("Going to upload file: %s", requestParam);
        // isCached picks uploadQueue.z over uploadQueue.y, and both start at attempt 0.
        if (requestParam.isCached) {
            FileApiClient.uploadQueue.z(requestParam, 0);
        } else {
            FileApiClient.uploadQueue.y(requestParam, 0);
        }
    }

    public static final void makeStringRequest(String url, HashMap headers, Map params, String jsonObject,
                                              boolean isCached, FormDataType dataType, androidx.camera.core.impl.utils.r_2 listener) {
        // A null dataType is treated as BODY_FORM_DATA.
        if (dataType == null) dataType = FormDataType.BODY_FORM_DATA;

        if (params != null && dataType == FormDataType.URL_PARAM) {
            java.util.Set keys = params.keySet();
            boolean first = true;
            for (Object key : keys) {
                if (first) {
                    url = url + "?" + key + "=" + params.get(key);
                    first = false;
                } else {
                    url = url + "&" + key + "=" + params.get(key);
                }
            }
        }

        kq.c_2 tree = timber.log.Timber.Forest;
        tree.f("OKHttpRequest");
        tree.i("makeStringRequest url : %s", url);
        // A new client is built for every call, with 10 s and 60 s set through b and d.
        okhttp3.b0_2 builder = new okhttp3.b0_2();
        okhttp3.a0_2 builderBuilder = builder.a();
        java.util.concurrent.TimeUnit timeUnit = java.util.concurrent.TimeUnit.SECONDS;
        builderBuilder.b(10L, timeUnit);
        builderBuilder.d(60L, timeUnit);
        okhttp3.b0_2 client = new okhttp3.b0_2(builderBuilder);

        okhttp3.n_2 formBuilder = null;
        // Form fields are built only for BODY_FORM_DATA. Null values are skipped, and keys and
        // values must be Strings or the casts throw ClassCastException.
        if (params != null && dataType == FormDataType.BODY_FORM_DATA) {
            formBuilder = new okhttp3.n_2(utf8Charset);
            java.util.Set keys = params.keySet();
            for (Object paramKey : keys) {
                kq.c_2 tree2 = timber.log.Timber.Forest;
                tree2.f("OKHttpRequest");
                tree2.i("makeStringRequest param : formbody : " + paramKey + "  =   " + params.get(paramKey));
                Object param = params.get(paramKey);
                if (param != null) {
                    formBuilder.a((String) paramKey, (String) param);
                }
            }
        }

        // The check runs after the query params are appended. An invalid URL is reported through
        // listener.k on the calling thread, and nothing is sent.
        if (!URLUtil.isValidUrl(url)) {
            kq.c_2 tree3 = timber.log.Timber.Forest;
            tree3.f("OKHttpRequest");
            tree3.i("URL is not valid : returning");
            listener.k(new Exception("URL is not valid"));
        } else {
            okhttp3.d0_2 reqBuilder = new okhttp3.d0_2();
            reqBuilder.a_3 = com.elvalio.itelmobiledialer.ui.feature.rates.UrlParser.parse(url);

            if (headers != null) {
                java.util.Set headerKeys = headers.keySet();
                for (Object headerKey : headerKeys) {
                    kq.c_2 tree4 = timber.log.Timber.Forest;
                    tree4.f("OKHttpRequest");
                    tree4.i("makeStringRequest param : header : " + headerKey + " = " + headers.get(headerKey));
                    Object headerValue = headers.get(headerKey);
                    if (headerValue != null) {
                        reqBuilder.a((String) headerKey, (String) headerValue);
                    }
                }
            }
            // A non-empty jsonObject takes precedence over the form. With neither, no body is set
            // on the builder.
            if (!TextUtils.isEmpty(jsonObject)) {
                reqBuilder.e(okhttp3.h0_2.a(jsonObject, jsonMediaType));
            } else if (formBuilder != null) {
                reqBuilder.e(formBuilder.c());
            }
            client.b(reqBuilder.b()).e(new StringRequestCallback(listener, isCached));
        }
    }

    /**
     * Returns the processed response body, or "" when the URL is invalid or the body is null. An
     * invalid URL is only logged, not thrown. updateUserPayloadJson must not be null, since keySet
     * is called on it directly.
     */
    public static final String makeSynchronizedStringRequest(String url, Map mediaUriMap, HashMap updateUserPayloadJson)
            throws IOException, JSONException {
        kq.c_2 tree = timber.log.Timber.Forest;
        String url2 = "String req url : " + url;
        tree.f("OKHttpRequest");
        tree.i("makeSynchronizedStringRequest ".concat(url2));
        String timberUrl = url;
        kq.c_2 tree2 = timber.log.Timber.Forest;
        tree2.f("OKHttpRequest");
        tree2.i("makeStringRequest url : %s", timberUrl);

        okhttp3.b0_2 builder = new okhttp3.b0_2();
        okhttp3.a0_2 builderBuilder = builder.a();
        java.util.concurrent.TimeUnit timeUnit = java.util.concurrent.TimeUnit.SECONDS;
        builderBuilder.b(10L, timeUnit);
        builderBuilder.d(60L, timeUnit);
        okhttp3.b0_2 client = new okhttp3.b0_2(builderBuilder);

        boolean valid = URLUtil.isValidUrl(timberUrl);
        String ret = "";

        if (!valid) {
            kq.c_2 tree3 = timber.log.Timber.Forest;
            tree3.f("OKHttpRequest");
            tree3.e("URL is not valid");
        } else {
            okhttp3.d0_2 reqBuilder = new okhttp3.d0_2();
            reqBuilder.a_3 = com.elvalio.itelmobiledialer.ui.feature.rates.UrlParser.parse(timberUrl);

            okhttp3.n_2 formBuilder = new okhttp3.n_2(utf8Charset);
            java.util.Set paramKeys = updateUserPayloadJson.keySet();
            for (Object paramKey : paramKeys) {
                kq.c_2 tree4 = timber.log.Timber.Forest;
                tree4.f("OKHttpRequest");
                tree4.i("makeStringRequest param : formbody : " + paramKey + "  =   " + updateUserPayloadJson.get(paramKey));
                Object param = updateUserPayloadJson.get(paramKey);
                if (param != null) {
                    formBuilder.a((String) paramKey, (String) param);
                }
            }
            // The form body is set even when it has no fields.
            reqBuilder.e(formBuilder.c());

            // mediaUriMap entries are added with reqBuilder.a, the same call makeStringRequest
            // uses for headers.
            if (mediaUriMap != null) {
                java.util.Set headerKeys = mediaUriMap.keySet();
                for (Object headerKey : headerKeys) {
                    kq.c_2 tree5 = timber.log.Timber.Forest;
                    tree5.f("OKHttpRequest");
                    tree5.i("makeStringRequest param : " + headerKey + " = " + mediaUriMap.get(headerKey));
                    Object headerValue = mediaUriMap.get(headerKey);
                    if (headerValue != null) {
                        reqBuilder.a((String) headerKey, (String) headerValue);
                    }
                }
            }

            okhttp3.k0_2 response = client.b(reqBuilder.b()).f();

            java.lang.Throwable th = null;
            try {
                okhttp3.m0_2 responseBody = response.g;
                if (responseBody != null) {
                    String responseString = responseBody.e();
                    if (FileApiClient.debugLogging) {
                        kq.c_2 tree6 = timber.log.Timber.Forest;
                        tree6.f("OKHttpRequest");
                        tree6.i("makeSynchronizedStringRequest: response: " + responseString);
                    }

                    ret = androidx.work.o_2.h(responseString);
                    kq.c_2 tree7 = timber.log.Timber.Forest;
                    tree7.f("OKHttpRequest");
                    tree7.i("makeSynchronizedStringRequest: after json conversion: " + ret);
                }
            } catch (java.lang.Throwable t) {
                th = t;
                throw t;
            } finally {
                // This follows the same pattern as the callback: the throwable caught above is
                // passed here before it is rethrown.
                r.b_2.d(response, th);
            }
        }
        return ret;
    }

    public static final FileApiClient getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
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
