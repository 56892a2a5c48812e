package androidx.work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.api.fileApi.ApiRequest;
import com.elvalio.api.fileApi.FileApiClient;
import com.elvalio.api.fileApi.FileRequestBody;
import com.elvalio.api.fileApi.FileTransferCallback;
import com.elvalio.api.fileApi.UploadProgressCallback;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Work-related options for the whole process, written by app.settings.WorkSettings.apply() at
 * start-up (fields c through g in WorkSettings' declaration order).
 *
 * Also the file API's transfer manager (androidx/work/FileTransferManager.kt is this class written
 * out with the library internals merged into it): h normalizes a server response, y and z upload
 * and w and x download what FileApiClient and UploadDownloadTask hand them.
 */
public final class o_2 {
    public static boolean c;
    public static boolean d;
    public static boolean e;
    public static boolean f;
    public static boolean g;

    // Minimum Log priority of this manager; only the known kinds are kept, anything else is 15.
    public final int logLevel;

    public o_2(int logLevel, int group) {
        switch (logLevel) {
            case 16:
            case 23:
            case 25:
            case 26:
            case 28:
            case 29:
                this.logLevel = logLevel;
                break;
            default:
                this.logLevel = 15;
        }
    }

    /**
     * Opens the contact details screen for a saved contact: contactId names it and number is the
     * number the screen shows (its "keyNumber" extra). The screen is named by class name because it
     * is built with the dashboard, after this class.
     */
    public static void A(Context context, String contactId, String number) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity");
        intent.putExtra("keyNumber", number);
        intent.putExtra("contactId", contactId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Turns a server response into JSON text: a JSON object is returned as is, a JSON array gives
     * its first object, and anything else is read as "key=value" pairs separated by commas, line
     * breaks or <br>, where a repeated key collects its values in an array.
     */
    public static String h(String response) throws JSONException {
        try {
            JsonElement jsonElement = JsonParser.parseString(response);
            if (jsonElement.isJsonObject()) {
                return new JSONObject(response).toString();
            } else if (jsonElement.isJsonArray()) {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                if (jsonArray.size() > 0) {
                    return new JSONObject(jsonArray.get(0).getAsJsonObject().toString()).toString();
                }
            }
        } catch (Exception ignoreEx) {
            Timber.tag("OKHttpRequest").w("Not a json response, trying to parse as CSV");
        }
        String mResponse = response.trim();
        mResponse = mResponse.replaceAll("\n", ",");
        mResponse = mResponse.replaceAll("<br>", ",");
        mResponse = mResponse.replaceAll("<br/>", ",");
        String[] responseArr = mResponse.split(",", -1);
        JSONObject obj = new JSONObject();
        Map<String, Integer> occurrences = new HashMap<>();
        for (String res : responseArr) {
            String subString = res.trim();
            if (!subString.equals("")) {
                String[] keyVal = subString.split("=", -1);
                if (keyVal.length == 2) {
                    String tempKey = keyVal[0].trim();
                    String tempValue = keyVal[1].trim();
                    Integer count = occurrences.get(tempKey);
                    if (count == null) {
                        obj.put(tempKey, tempValue);
                        occurrences.put(tempKey, 1);
                    } else {
                        // a repeated key turns its value into an array
                        if (count == 1) {
                            JSONArray valuesArray = new JSONArray();
                            valuesArray.put(obj.getString(tempKey));
                            valuesArray.put(tempValue);
                            obj.put(tempKey, valuesArray);
                        } else {
                            obj.getJSONArray(tempKey).put(tempValue);
                        }
                        occurrences.put(tempKey, count + 1);
                    }
                }
            }
        }
        if (!mResponse.isEmpty() && obj.length() == 0) {
            throw new JSONException("Invalid message format");
        }
        return obj.toString();
    }

    /**
     * Multipart upload of the request's files with its form (FileTransferManager.uploadFileMultipart),
     * signed with the nonce that ApiClient keeps; FileTransferCallback (mode 0) reads the answer and
     * hands the request back here to try again. After five retries the request's listener is told
     * that it failed.
     */
    public void y(ApiRequest request, int retryCount) {
        upload(request, retryCount, 0);
    }

    /** Multipart upload of a cached request (FileTransferManager.uploadFileMultipartAsync), answered through FileTransferCallback mode 1. */
    public void z(ApiRequest request, int retryCount) {
        upload(request, retryCount, 1);
    }

    private static void upload(ApiRequest request, int retryCount, int mode) {
        if (retryCount > 5) {
            request.responseHandler.k(new Exception(FileApiClient.lastError));
            return;
        }
        try {
            sign(request);
            okhttp3.MultipartBody.Builder body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
            for (Object key : request.formData.keySet()) {
                Object value = request.formData.get(key);
                if (value != null) {
                    body.addFormDataPart((String) key, (String) value);
                }
            }
            if (request.uploadingFiles != null) {
                for (Object key : request.uploadingFiles.keySet()) {
                    File file = (File) request.uploadingFiles.get(key);
                    String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
                    body.addFormDataPart((String) key, file.getName(), new FileRequestBody(file,
                            mime == null ? "application/octet-stream" : mime, new UploadProgressCallback(request.responseHandler, mode)));
                }
            }
            client().newCall(post(request).post(body.build()).build())
                    .enqueue(new FileTransferCallback(request, retryCount, request.responseHandler, mode));
        } catch (Exception e) {
            Timber.tag("OKHttpRequest").e(e, "Upload Exception :");
            FileApiClient.lastError = String.valueOf(e.getMessage());
            pause();
            upload(request, retryCount + 1, mode);
        }
    }

    /**
     * Downloads the file that the request's form names into its destFile
     * (FileTransferManager.makeSynchronizedFileDownloadRequest): an answer that is not JSON or HTML is
     * the file, and the listener gets its path; a JSON answer is a status: 106, 109 and 110 (a fresh
     * nonce with it) are tried again, 115 fails at once, any other after five retries.
     */
    public void w(ApiRequest request, int retryCount) {
        x(request, retryCount);
    }

    /** The download of w (FileTransferManager.downloadFileWithRetry, for a cached request). */
    public static void x(ApiRequest request, int retryCount) {
        if (retryCount > 5) {
            request.responseHandler.k(new Exception(FileApiClient.lastError));
            return;
        }
        try {
            sign(request);
            okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
            for (Object key : request.formData.keySet()) {
                form.add((String) key, String.valueOf(request.formData.get(key)));
            }
            try (okhttp3.Response response = client().newCall(post(request).post(form.build()).build()).execute()) {
                okhttp3.ResponseBody body = response.body();
                String type = String.valueOf(body.contentType());
                if (!type.contains("text/html") && !type.contains("application/json")) {
                    try (java.io.InputStream in = body.byteStream();
                         java.io.OutputStream out = new java.io.FileOutputStream(request.destFile)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    request.responseHandler.n(request.destFile.getAbsolutePath());
                    return;
                }
                JSONObject answer = new JSONObject(h(body.string()));
                int status = answer.getInt("status");
                if (status == 115) {
                    request.responseHandler.k(new Exception("Download failed with status code = 115 (PP_NOT_SET)"));
                    return;
                }
                if ((status == 106 || status == 109 || status == 110) && answer.has("nonce")) {
                    ApiClient.nonce = answer.getString("nonce");
                    ApiClient.nonceTime = System.currentTimeMillis();
                }
                FileApiClient.lastError = "Download failed with status code = " + status;
            }
        } catch (Exception e) {
            Timber.tag("OKHttpRequest").e(e, "Download Exception :");
            FileApiClient.lastError = String.valueOf(e.getMessage());
        }
        pause();
        x(request, retryCount + 1);
    }

    /** Puts the account, the nonce (a fresh one once ApiClient's is stale) and the password hashed with it into the request's form. */
    private static void sign(ApiRequest request) {
        if (System.currentTimeMillis() - ApiClient.nonceTime > ApiClient.nonceTimeout || TextUtils.isEmpty(ApiClient.nonce)) {
            HashMap<String, String> ask = new HashMap<>();
            ask.put("username", ApiClient.username);
            ApiClient.nonce = app.util2.AppUtils.fetchNonce(request.url, request.headers, ask);
            ApiClient.nonceTime = System.currentTimeMillis();
        }
        if (TextUtils.isEmpty(ApiClient.nonce)) {
            throw new IllegalStateException("Transfer nonce is empty.");
        }
        request.formData.put("username", ApiClient.username);
        request.formData.put("nonce", ApiClient.nonce);
        request.formData.put("password", ApiClient.computePasswordHash());
    }

    private static okhttp3.Request.Builder post(ApiRequest request) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url);
        if (request.headers != null) {
            for (Object key : request.headers.keySet()) {
                builder.addHeader((String) key, String.valueOf(request.headers.get(key)));
            }
        }
        return builder;
    }

    private static okhttp3.OkHttpClient client() {
        return new okhttp3.OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    }

    private static void pause() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * Asks the server for the message history of one chat (a group id when isGroup, else a user;
     * "-1" for all chats) up to messageTime (the adjusted current time when messageTime <= 0).
     * This is FileTransferManager.requestHistoryForTarget.
     *
     * NOT BUILT YET: the request goes out over the IM web socket (WSHistoryFetchRequest,
     * WebSocketRequestSender, HistorySettings), none of which is built, so the request is only
     * logged.
     */
    public static void k(long messageTime, String receiver, boolean isGroup) {
        long toTime = messageTime <= 0L ? com.solnetro.base.data.preference.PreferenceDataManager.getAdjustedTime() : messageTime;
        Timber.w("History request for %s (group: %s) up to %d not sent: the IM web socket is not built yet", receiver, isGroup, toTime);
    }

    /**
     * Asks for the next, older page of a chat's history after a history batch was handled: the
     * group groupId when it is set and above zero, else the user toUser ("-1" for all chats), up
     * to time.
     */
    public static void j(Long groupId, String toUser, long time) {
        if (groupId != null && groupId > 0L) {
            k(time, String.valueOf(groupId), true);
        } else {
            k(time, toUser == null ? "-1" : toUser, false);
        }
    }

    /** Asks again for a chat's history from timestamp: a one-to-one chat with fromNumber, else the group chatId. */
    public static void l(String chatId, String fromNumber, long timestamp, boolean isSingleChat) {
        k(timestamp, isSingleChat ? fromNumber : chatId, !isSingleChat);
    }
}
