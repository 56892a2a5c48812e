/*
 * Runs the two steps of the virtual number registration as form posts, and each step reports one
 * true-or-false result to a FileUploadListener on the main thread. Both public methods fill a
 * parameter map and hand it to post, together with an Answer that takes the parsed reply. post
 * sends the form through FileApiClient, parses the reply as JSON and treats it as success only
 * when errorCode is "0" and the Answer accepts it. The two steps share the request code kept in
 * PreferenceDataManager: uploadInfos stores it, and getSalaamONumber clears it once a number
 * arrives, so the upload must come first.
 */
package com.solnetro.base.data.api.signup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.elvalio.api.fileApi.ApiResponseCallback;
import com.elvalio.api.fileApi.FileApiClient;
import com.elvalio.api.fileApi.FormDataType;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

import callback.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The operator's virtual number registration (RegistrateNewSubscriberForOut.do): request 2 sends
 * the subscriber's identity, address and document pictures and gets the request's code back,
 * which is kept until the number is given; request 4 asks with that code for the virtual number.
 * The server answers "key=value" lines, errorCode=0 on success.
 */
public final class VirtualNumberAPI {

    /** Told whether the request succeeded, on the main thread. */
    public interface FileUploadListener {
        /**
         * Gets false when a picture can't be read, the request fails, the reply can't be parsed,
         * errorCode isn't "0", or the Answer rejects the reply.
         */
        void OnUploadFinished(boolean successful);
    }

    private final Context context;

    public VirtualNumberAPI(Context context) {
        this.context = context;
    }

    /**
     * Every argument goes into the map unchanged as a form field. HashMap accepts null values, so
     * a null argument is still put under its key.
     */
    public void uploadInfos(String url, String fullName, String username, String password, String contractNumber,
                            String authToken, String citizenship, String docType, String docNumber, String contractTime,
                            String issuedDoc, String dateOfIssue, String code, String country, String region,
                            String district, String city, String street, String house, String flat, String phone,
                            String frontPicturePath, String reversePicturePath, FileUploadListener listener,
                            String sCode, String requestNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("request_num", requestNum);
        params.put("fullName", fullName);
        params.put("username", username);
        params.put("password", password);
        params.put("contractNumber", contractNumber);
        params.put("authToken", authToken);
        params.put("citizenship", citizenship);
        params.put("docType", docType);
        params.put("docNumber", docNumber);
        params.put("contractTime", contractTime);
        params.put("issuedDoc", issuedDoc);
        params.put("dateOfIssue", dateOfIssue);
        params.put("code", code);
        params.put("country", country);
        params.put("region", region);
        params.put("district", district);
        params.put("city", city);
        params.put("street", street);
        params.put("house", house);
        params.put("flat", flat);
        params.put("phone", phone);
        params.put("s_code", sCode);
        // The front picture is always encoded. The reverse picture is added only for a non-empty
        // path. If either file can't be read, the listener is told false and no request is sent.
        try {
            params.put("frontPicture", encode(frontPicturePath));
            if (!TextUtils.isEmpty(reversePicturePath)) {
                params.put("reversePicture", encode(reversePicturePath));
            }
        } catch (IOException e) {
            Timber.w(e, "virtual number: picture not readable");
            finish(listener, false);
            return;
        }
        // A reply that has no requestCode stores "" and still counts as success, because this
        // Answer always returns true.
        post(url, params, listener, answer -> {
            PreferenceDataManager.setRequestCodeForSalamNumber(answer.optString("requestCode", ""));
            return true;
        });
    }

    /** Asks for the virtual number of the registration with requestCode; a given number is kept as activated. */
    public void getSalaamONumber(String url, String requestCode, FileUploadListener listener, String sCode) {
        HashMap<String, String> params = new HashMap<>();
        // Credentials come from preferences, not from arguments, so they must be saved before this
        // is called.
        params.put("request_num", "4");
        params.put("username", PreferenceDataManager.getUserName());
        params.put("password", PreferenceDataManager.getUserPassword());
        params.put("requestCode", requestCode);
        params.put("s_code", sCode);
        post(url, params, listener, answer -> {
            String number = answer.optString("virtualNumber", "");
            // A missing or empty virtualNumber makes the step fail even when errorCode is "0". The
            // stored request code is then kept, so the same request can be asked again.
            if (TextUtils.isEmpty(number)) {
                return false;
            }
            PreferenceDataManager.setVirtualNumber(number);
            PreferenceDataManager.setVirtualNumberActivated(true);
            // Clearing the code only after the number and flag are saved means a successful lookup
            // leaves no pending request behind.
            PreferenceDataManager.setRequestCodeForSalamNumber("");
            return true;
        });
    }

    /**
     * Each request's reply handler. It runs only when errorCode is "0", and its return value
     * decides success.
     */
    private interface Answer {
        boolean take(JSONObject answer);
    }

    /**
     * Reads the whole file into memory and encodes it as one Base64 line with no line breaks. The
     * text is about 4/3 the file's size, so a 3,000,000-byte picture becomes 4,000,000 characters.
     */
    private static String encode(String path) throws IOException {
        return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
    }

    private void post(String url, HashMap<String, String> params, FileUploadListener listener, Answer answer) {
        FileApiClient.makeStringRequest(url, null, params, null, false, FormDataType.BODY_FORM_DATA,
                new ApiResponseCallback(new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        boolean ok = false;
                        try {
                            // The raw response passes through o_2.h before parsing. A
                            // JSONException leaves ok false.
                            JSONObject json = new JSONObject(androidx.work.o_2.h(response));
                            // Thanks to short-circuit evaluation, answer.take, and with it every
                            // preference write, runs only when errorCode is "0". An absent
                            // errorCode reads as "", which counts as a failure.
                            ok = "0".equals(json.optString("errorCode")) && answer.take(json);
                        } catch (JSONException e) {
                            Timber.w(e, "virtual number: unreadable answer");
                        }
                        finish(listener, ok);
                    }

                    @Override
                    public void onFailed(String error) {
                        Timber.w("virtual number request failed: %s", error);
                        finish(listener, false);
                    }
                }));
    }

    /**
     * Posts to the main looper, so the listener runs on the main thread whichever thread delivered
     * the network callback.
     */
    private static void finish(FileUploadListener listener, boolean successful) {
        new Handler(Looper.getMainLooper()).post(() -> listener.OnUploadFinished(successful));
    }
}
