/*
 * A client that keeps all its configuration and nonce state in static fields. applyConfig fills
 * them, and each method that builds a URL first rejects an empty base URL or the literal text
 * "null". Requests go out through FileApiClient.makeStringRequest or FetchTask. Credentials are
 * sent as username/user, password/pass and nonce entries, where the password is an MD5 hash of the
 * cached nonce, user name and secret. Because requestWithNonce refreshes the nonce when it is
 * empty or older than nonceTimeout, applyConfig must run before any request, and every hash
 * depends on the nonce current at call time. The same class also acts as a ViewModel factory, an
 * HTTP connection-reuse strategy, a callback that stores a parsed balance, and a parser for
 * type-length-value packets.
 */
package com.elvalio.api.fileApi;

import android.animation.ValueAnimator;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ToastHelper;
import org.apache.http.ConnectionReuseStrategy;
import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.HttpVersion;
import org.apache.http.ParseException;
import org.apache.http.ProtocolVersion;
import com.solnetro.utils.bytearray.ByteArray;

import analytics.SignUpResult;
import callback.ApiCallback;
import org.apache.http.HttpResponse;
import org.apache.http.message.BasicTokenIterator;
import org.apache.http.HeaderIterator;
import app.util2.AppUtils;
import org.apache.http.protocol.HttpContext;
import df.MessageTask;

import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import timber.log.Timber;

public final class ApiClient implements ViewModelProvider.Factory, ConnectionReuseStrategy, ApiCallback {
    /**
     * Copied from ApiConfig by applyConfig; every request URL is built on baseUrl, so it must be
     * set before any request method is called.
     */
    public static String baseUrl;
    public static String username;
    public static String secret;
    public static String apiPath;
    /**
     * When not empty, sent as the x-auth-token header; applyConfig fills it from the config's
     * secondaryUrl field.
     */
    public static String authToken;
    public static ApiClient instance = null;
    public static ApiClient mainThreadInstance = null;
    /**
     * Nonce shared by all requests; computePasswordHash mixes it in, so replacing it changes every
     * password hash sent afterwards.
     */
    public static String nonce = "";
    /**
     * Time in milliseconds when nonce was last fetched; the initial 0 makes the first freshness
     * check in requestWithNonce fail.
     */
    public static long nonceTime = 0;
    /**
     * Nonce lifetime, 120000 ms by default, replaced by config.timeoutMillis.
     */
    public static long nonceTimeout = 2 * 60 * 1000;
    /**
     * requestWithNonce stops once its retry counter reaches this value; with the default of 5,
     * counters 0 to 4 still send.
     */
    public static int maxRetries = 5;
    /**
     * While this is null, logSignUpEvent returns without logging.
     */
    public static FirebaseAnalytics analytics = null;
    public static ApiClient defaultInstance;

    /**
     * An invalid URL is only logged, not rejected, so it is still stored and later requests report
     * the failure to their callbacks instead.
     */
    public static void applyConfig(ApiConfig config) {
        if (TextUtils.isEmpty(config.url) || config.url.equals("null")) {
            Timber.e("Api configured with invalid billing url");
        }

        baseUrl = config.url;
        username = config.userName;
        secret = config.password;
        apiPath = config.middleUrl;
        authToken = config.secondaryUrl;
        nonceTimeout = config.timeoutMillis;
        maxRetries = config.retryCount;
    }

    public ApiClient() {

    }

    public ApiClient(int[] values, ValueAnimator animator) {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }

        return instance;
    }

    /**
     * Unlike getInstance this has no locking, so it is a separate lazily created instance.
     */
    public static ApiClient getMainThreadInstance() {
        if (mainThreadInstance == null) {
            mainThreadInstance = new ApiClient();
            Handler mainHandler = new Handler(Looper.getMainLooper());
        }

        return mainThreadInstance;
    }

    /**
     * Posts params as form data with the optional auth-token header; no credentials are added
     * here. Base and path are joined with exactly one slash: "h/api" with "/pay" and "h/api/" with
     * "pay" both give "h/api/pay". Only one leading slash of the path is removed.
     */
    public static void postWithToken(String path,HashMap<String, String> params, final ApiCallback callback) {
        if (TextUtils.isEmpty(baseUrl) || baseUrl.equals("null")) {
            if (callback != null) {
                String errorMessage = "Api configured with invalid billing url";
                // Both failure overloads are called, the plain message first and then the same
                // text wrapped in an InvalidParameterException; a null callback makes the call
                // return silently.
                callback.onFailed(errorMessage);
                callback.onFailed(new InvalidParameterException(errorMessage), errorMessage);
            }
            return;
        }

        // Build the full URL
        String fullUrl = (baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                + (path.startsWith("/") ? path.substring(1) : path);


        // Prepare headers

        HashMap<String,String> headers = null;
        // Without a token, headers stays null, and makeStringRequest receives null rather than an
        // empty map.
        if (!TextUtils.isEmpty(authToken)) {
            headers = new HashMap<>();
            headers.put("x-auth-token",authToken);
        }

        // Make the actual request

        FileApiClient.makeStringRequest(
                fullUrl,
                headers,
                params,
                null,
                false,
                FormDataType.BODY_FORM_DATA,
                new ApiResponseCallback(callback,0)
        );
    }

    /**
     * Fetches a nonce and reports it through onSuccess, or reports a failure when none was parsed.
     * Unlike postWithToken, the bad-URL branch calls callback without a null check, so callback
     * must not be null.
     */
    public static void requestGet(String path, HashMap<String,String> params, ApiCallback callback){
        if (TextUtils.isEmpty(baseUrl) || baseUrl.equals("null")) {
            String errorMessage = "Api configured with invalid billing url";
            callback.onFailed(errorMessage);
            callback.onFailed(new InvalidParameterException(errorMessage), errorMessage);
            return;
        }

        // Credentials are added only when the caller passes no params; a non-empty map is sent
        // exactly as given, without username, nonce or password.
        if (params == null || params.size() == 0) {
            params = new HashMap<>();
            addCredentials(params);
        }

        // Build the full URL
        String fullUrl = (baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                + (path.startsWith("/") ? path.substring(1) : path);

        FileApiClient.makeStringRequest(
                fullUrl, // URL
                null, // headers
                params, // form data
                null,
                false,
                FormDataType.BODY_FORM_DATA, // formDataType
                // NonceResponseCallback hands over the nonce it parsed, or null when there was none
                new NonceResponseCallback(new NonceCallback()
                {
                    @Override
                    public void onNonceReceived(String nonce)
                    {
                        // The parsed value is handed to the caller as the success message; the
                        // parameter shadows the static nonce field, which is left unchanged here.
                        if (nonce != null) {
                            callback.onSuccess(nonce);
                        } else {
                            callback.onFailed("Nonce cannot be fetched. Nonce is null");
                        }
                    }
                })
        );
    }


    /**
     * Runs one ApiRequestRunnable, with the body and null params, on a new 10-thread pool.
     * shutdown is called straight away: the queued task still finishes and the pool is then
     * released, and this method returns without waiting.
     */
    public void requestInBackground(ApiCallback callback, Object body, String path) {
        final ExecutorService executor = Executors.newFixedThreadPool(10);
        executor.execute(new com.solnetro.base.data.api.rates.ApiRequestRunnable(this, path, null, body, callback, 3));
        executor.shutdown();
    }

    /**
     * Sends an authenticated request. It first refreshes the shared nonce if it has expired, then
     * signs the form params and any JSON body with it. JsonResponseCallback receives every
     * argument needed to call this method again with retryCounter. The URL check comes first, then
     * the retry limit, and only then any nonce network work.
     */
    public void requestWithNonce(String requestMethodName, final HashMap<String, String> paramsToSend,
                                 FormDataType formDataType,
                                 HashMap<String,String> sentParams, String bodyToSend, final ApiCallback callback, final int retryCounter, boolean resendSecondaryParams) {

        if (TextUtils.isEmpty(baseUrl) || baseUrl.equals("null")) {
            if (callback != null) {
                String errorMessage = "Api configured with invalid billing url";
                callback.onFailed(errorMessage);
                callback.onFailed(new InvalidParameterException(errorMessage), errorMessage);
            }
            return;
        }


        // Build the full URL
        String fullUrl = (baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                + (requestMethodName.startsWith("/") ? requestMethodName.substring(1) : requestMethodName);


        // Prepare headers
        HashMap<String,String> headers = null;
        if (retryCounter >= maxRetries) {
            // Posting to the main looper runs the failure notification on the UI thread, whichever
            // thread made the call.
            new Handler(Looper.getMainLooper()).post(new NonceFailureNotifier(callback, 1));
            return;
        }

        if (!TextUtils.isEmpty(authToken)) {
            headers = new HashMap<>();
            headers.put("x-auth-token",authToken);
        }

        // avpPair is what the nonce request sends and what JsonResponseCallback gets back for a
        // retry; it starts as paramsToSend and may be replaced below.
        HashMap<String,String> avpPair = paramsToSend;
        // The nonce is reused only if it is non-empty and younger than nonceTimeout; e.g. with the
        // 120000 ms default, a nonce fetched at time 1000 is reused until time 121000.
        boolean isNonceFromAPI = (System.currentTimeMillis() - nonceTime <= nonceTimeout) && !TextUtils.isEmpty(nonce);
        if (isNonceFromAPI) {
            // With a fresh nonce no nonce request is made, and sentParams, which may be null,
            // become avpPair.
            avpPair = sentParams;
        } else {
            Timber.tag("OKHttpRequest").d("API nonce is empty. Sending nonce request...");
            // For the nonce request, previously sent params win. Otherwise credentials with an
            // empty nonce go into paramsToSend itself, which stays the same map as avpPair, or
            // into a new map when paramsToSend is null.
            if (sentParams != null && sentParams.size() != 0) {
                avpPair = sentParams;
            } else if (paramsToSend != null) {
                paramsToSend.put("username", ApiClient.username);
                paramsToSend.put("user", ApiClient.username);
                // computePasswordHash still uses the old nonce here, because the new one is
                // fetched only afterwards.
                paramsToSend.put("password", computePasswordHash());
                paramsToSend.put("pass", computePasswordHash());
                paramsToSend.put("nonce", "");
            } else {
                avpPair = new HashMap<String, String>();
                avpPair.put("username", ApiClient.username);
                avpPair.put("user", ApiClient.username);
                avpPair.put("password", computePasswordHash());
                avpPair.put("pass", computePasswordHash());
                avpPair.put("nonce", "");
            }

            // The result replaces the shared nonce for all later requests, and nonceTime is
            // stamped right after. An empty result therefore still resets the time but fails the
            // non-empty test on the next call.
            nonce = AppUtils.fetchNonce(fullUrl, headers, avpPair);

            Timber.tag("OKHttpRequest").d("Nonce is: %s", nonce);

            nonceTime = System.currentTimeMillis();
        }

        if (paramsToSend != null) {
            // Because this runs after the refresh, it overwrites the empty nonce and the old hash
            // written above with values built on the current nonce.
            addCredentials(paramsToSend);
            StringBuilder cpPairStringBuilder = new StringBuilder();

            for (String key: paramsToSend.keySet()) {
                String value = paramsToSend.get(key);
                // Credentials are masked so they do not end up in the log
                if ("password".equals(key) || "pass".equals(key)) {
                    value = "***";
                }
                cpPairStringBuilder
                        .append(key)
                        .append(":")
                        .append(value)
                        .append("\n");
            }

            String cpPairString = cpPairStringBuilder.toString();
            Timber.tag("OKHttpRequest").i("Postman bulk edit format: --------- \n" + cpPairString + "\n");
        }

        // A JSON body gets the same five credential fields. If bodyToSend does not parse as a JSON
        // object, the exception is printed and the body is sent unchanged.
        if (bodyToSend != null) {
            try {
                JSONObject json = new JSONObject(bodyToSend);
                json.put("username", ApiClient.username);
                json.put("user", ApiClient.username);
                json.put("nonce", nonce);
                json.put("password", computePasswordHash());
                json.put("pass", computePasswordHash());
                bodyToSend = json.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // These copies hold the same values as fullUrl and bodyToSend and are passed to
        // JsonResponseCallback along with them.
        String finalFullUrl = fullUrl;
        String finalBodyToSend = bodyToSend;
        FileApiClient.makeStringRequest(
                fullUrl,
                headers,
                paramsToSend,
                bodyToSend,
                resendSecondaryParams,
                formDataType,
                new JsonResponseCallback(this,callback,requestMethodName,paramsToSend,formDataType,avpPair,bodyToSend,retryCounter,resendSecondaryParams, finalFullUrl, finalBodyToSend)
        );
    }
    /**
     * Writes the user name under two keys, the current nonce, and the hash under two keys,
     * overwriting any entries already there; cpPair must not be null.
     */
    public static void addCredentials(HashMap<String, String> cpPair) {
        cpPair.put("username", username);
        cpPair.put("user", username);
        cpPair.put("nonce", nonce);
        cpPair.put("password", computePasswordHash());
        cpPair.put("pass", computePasswordHash());
    }


    // MD5 of nonce + username + secret, as lowercase hex
    public static String computePasswordHash() {
        // The fields are concatenated with no separator, so an empty nonce gives the hash of the
        // user name followed by the secret; a null field becomes the text "null".
        String cPassword = nonce + username + secret;

        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(cPassword.getBytes("UTF-8"));
            byte[] messageDigest = digest.digest();

            StringBuilder hexString = new StringBuilder();
            // Masking with 0xFF turns the signed byte into 0 to 255, and the loop pads to two
            // digits, so the byte 0x0A becomes "0a" and a successful result is 32 characters.
            for (byte aMessageDigest : messageDigest) {
                String hex = Integer.toString(0xFF & aMessageDigest, 16);
                while (hex.length() < 2) hex = "0" + hex;
                hexString.append(hex);
            }

            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only if the digest or the encoding fails; callers then send an empty password.
        return "";
    }

    public void requestAsync(String requestMethodName, HashMap<String, String> params,
                             HashMap<String,String> sentParams, ApiCallback callback) {
        // Same short-lived pool pattern as requestInBackground, passing both param maps to the
        // runnable.
        final ExecutorService executor = Executors.newFixedThreadPool(10);
        executor.execute(new com.solnetro.base.data.api.rates.ApiRequestRunnable(this, requestMethodName, params, sentParams, callback, 4));
        executor.shutdown();
    }

    public void requestAsyncFlagged(String requestMethodName, HashMap<String, String> params,
                                    HashMap<String,String> sentParams,
                                    final ApiCallback callback, boolean resendCredentials) {
        final ExecutorService executor = Executors.newFixedThreadPool(10);

        // A null params is replaced with an empty map, so MessageTask never receives null params.
        if (params == null) {
            params = new HashMap<>();
        }

        executor.execute(new MessageTask(this, requestMethodName, params, sentParams, callback, resendCredentials));
        executor.shutdown();
    }



    /**
     * Builds a GET URL from baseUrl, apiPath and username, followed by "&nonce=" with no value,
     * the password parameter and each params entry as &key=value. It then fetches the URL on the
     * AsyncTask thread pool. params must not be null and must not hold null values.
     */
    public void getAuthenticated(final HashMap<String, String> params, final ApiCallback callback1) {
        if (TextUtils.isEmpty(baseUrl) || baseUrl.equals("null")) {
            String errorMessage = "Api configured with invalid billing url";
            callback1.onFailed(errorMessage);
            callback1.onFailed(new InvalidParameterException(errorMessage), errorMessage);
            return;
        }

        com.koushikdutta.async.y_2 callback = new com.koushikdutta.async.y_2(this, params, callback1, 6);
        if (!TextUtils.isEmpty(baseUrl) && !baseUrl.equals("null")) {
            String query = "";
            for (String key : params.keySet()) {
                // Only runs of whitespace become %20, so "a  b" becomes "a%20b"; other characters
                // go into the URL unencoded.
                query += "&" + key + "=" + params.get(key).replaceAll("\\s+","%20");
            }
            new FetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new FetchRequest(baseUrl + apiPath + username + "&nonce=" + "&password="
                            + androidx.camera.core.impl.utils.executor.h_2.k(username + secret) + query, callback));
        } else {
            callback.onFailed("Api configured with invalid billing url");
        }
    }

    // Attributes are type-length-value records with a 16-bit big-endian type and length
    public void processPacket(byte[] data) {
        final char AVP_PASSWORD_NONCE = 0x05;
        final char AVP_STATUS = 0x03;
        final char AVP_FROM_USER = 0x3D;
        final char AVP_TO_USER = 0x3E;
        final char AVP_MESSAGE = 0x40;
        final char AVP_CALL_ID = 0x41;
        final char AVP_TIME_STAMP = 0x42;
        final char AVP_GROUP_ID = 0x3F;
        final char AVP_MULTI_PART = 0x44;
        final char AVP_EDIT_COUNT = 0x45;
        final char AVP_FUTURE_TIME_STAMP = 0x46;
        final char AVP_TOTAL_PACKET_COUNT = 0x47;
        final char AVP_CURRENT_PACKET_SEQ = 0x18;
        final char AVP_ITEL_INFO = 0xA3;
        final char AVP_MESSAGE_IDENTIFIER = 0xD8;


        // Attributes start after a 4-byte header whose bytes 2 and 3 hold the big-endian packet
        // length, so parsing begins at offset 4.
        int offset = 4;
        int status = -1;
        String fromUser = null;
        String toUser = null;
        String message = null;
        String callId = null;
        String time_stamp = null;
        String groupId = null;
        String multiPart = null;
        int editcount = -1;
        String futureTimeStamp = null;
        int totalPacketCount = -1;
        int currentPacketSeq = -1;
        String itel_info = null;
        String messageIdentifier = null;

        // Input shorter than the header is ignored.
        if (data == null || data.length < 4) {
            return;
        }

        // The declared length is capped at the array size; e.g. bytes 0x01 0x00 declare 256, but a
        // 100-byte array is parsed only up to 100.
        int length = Math.min(data.length, ((data[2] & 0xFF) << 8) | (data[3] & 0xFF));

        // Each pass needs room for a full 4-byte attribute header within length.
        while (offset + 4 <= length) {
            int attrType = ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
            int attrLen = ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
            // An attribute whose value would run past length ends parsing instead of reading a
            // partial value.
            if (offset + 4 + attrLen > length) {
                break;
            }
            if (attrType == AVP_PASSWORD_NONCE && attrLen > 0) {
                ByteArray gotNonce = new ByteArray(data, offset + 4, attrLen);
                Timber.v(new StringBuilder("PASSWORD_NONCE: ").append(gotNonce).toString());
                gotNonce.toString();
                throw null;
            } else if (attrType == AVP_FROM_USER && attrLen > 0) {

                ByteArray gotUser = new ByteArray(data, offset + 4, attrLen);
                fromUser = gotUser.toString();
                offset += 4 + attrLen;
                Timber.v("FROM_USER: " + fromUser);

            } else if (attrType == AVP_TO_USER && attrLen > 0) {

                ByteArray gotUser = new ByteArray(data, offset + 4, attrLen);
                toUser = gotUser.toString();
                offset += 4 + attrLen;
                Timber.v("TO_USER: " + toUser);

            } else if (attrType == AVP_MESSAGE && attrLen > 0) {

                ByteArray gotMessage = new ByteArray(data, offset + 4, attrLen);
                message = gotMessage.toString();
                offset += 4 + attrLen;
                Timber.v("MESSAGE: " + message);

            } else if (attrType == AVP_CALL_ID && attrLen > 0) {

                ByteArray gotCallId = new ByteArray(data, offset + 4, attrLen);
                callId = gotCallId.toString();
                offset += 4 + attrLen;
                Timber.v("CALL_ID: " + callId);

            } else if (attrType == AVP_TIME_STAMP && attrLen > 0) {

                ByteArray gotTimeStamp = new ByteArray(data, offset + 4, attrLen);
                time_stamp = gotTimeStamp.toString();
                offset += 4 + attrLen;
                Timber.v("TIME_STAMP: " + time_stamp);

            } else if (attrType == AVP_STATUS && attrLen >= 2) {

                // Two-byte numeric attributes read the first two value bytes big-endian and move
                // the offset by exactly 6, whatever attrLen is; e.g. 0x01 0x2C gives status 300.
                status = ((data[offset + 4] & 0xFF) << 8)
                        | (data[offset + 5] & 0xFF);
                offset += 4 + 2;
                Timber.v("STATUS: " + status);

            } else if (attrType == AVP_GROUP_ID && attrLen > 0) {

                ByteArray gotGroupId = new ByteArray(data, offset + 4, attrLen);
                groupId = gotGroupId.toString();
                offset += 4 + attrLen;
                Timber.v("GROUP_ID: " + groupId);

            } else if (attrType == AVP_MULTI_PART && attrLen > 0) {

                ByteArray specialValue = new ByteArray(data, offset + 4, attrLen);
                // Only the text before the first "/" is kept, so "2/5" gives multiPart "2".
                String[] multiPartValues = specialValue.toString().split("/");
                multiPart = multiPartValues[0];
                String index = multiPartValues.length > 1 ? multiPartValues[1] : null;
                offset += 4 + attrLen;
                Timber.v("MULTI_PART: " + multiPart);

            } else if (attrType == AVP_EDIT_COUNT && attrLen >= 2) {

                editcount = ((data[offset + 4] & 0xFF) << 8)
                        | (data[offset + 5] & 0xFF);
                offset += 4 + 2;
                Timber.v("EDIT_COUNT: " + editcount);

            } else if (attrType == AVP_FUTURE_TIME_STAMP && attrLen > 0) {

                ByteArray gotFutureTimeStamp = new ByteArray(data, offset + 4, attrLen);
                futureTimeStamp = gotFutureTimeStamp.toString();
                offset += 4 + attrLen;
                Timber.v("FUTURE_TIME_STAMP: " + futureTimeStamp);

            } else if (attrType == AVP_TOTAL_PACKET_COUNT && attrLen >= 2) {

                totalPacketCount = ((data[offset + 4] & 0xFF) << 8)
                        | (data[offset + 5] & 0xFF);
                offset += 4 + 2;
                Timber.v("TOTAL_PACKET_COUNT: " + totalPacketCount);

            } else if (attrType ==  0x17 && attrLen >= 2) {

                byte opcode = data[offset + 4];
                byte suboppcode = data[offset + 4 + 1];
                throw null;

            }  else if(attrType == AVP_CURRENT_PACKET_SEQ && attrLen >= 2) {

                currentPacketSeq = ((data[offset + 4] & 0xFF) << 8) | (data[offset + 4 +1] & 0xFF);
                offset += 4 + 2;
                Timber.v("CURRENT_PACKET_SEQ: " + currentPacketSeq);

            } else if(attrType == AVP_ITEL_INFO && attrLen >= 0) {

                // Unlike most string attributes, this one and MESSAGE_IDENTIFIER also match a zero
                // length.
                ByteArray gotItelInfo = new ByteArray(data, offset + 4, attrLen);
                itel_info = gotItelInfo.toString();
                offset += 4 + attrLen;
                Timber.v("ITEL_INFO: " + itel_info);

            } else if(attrType == AVP_MESSAGE_IDENTIFIER && attrLen >= 0) {

                ByteArray gotMessageIdentifier = new ByteArray(data, offset + 4, attrLen);
                messageIdentifier = gotMessageIdentifier.toString();
                offset += 4 + attrLen;
                Timber.v("MESSAGE_IDENTIFIER: " + messageIdentifier);

            } else {

                // Unknown types, and known types whose length fails their guard (such as STATUS
                // with fewer than 2 bytes), are skipped by their full length and logged.
                ByteArray gotUnknownByteArray = new ByteArray(data, offset + 4, attrLen);
                offset += 4 + attrLen;
                Timber.v("ATTRIBUTE TYPE: " + attrType + " data: " + gotUnknownByteArray);
            }

            // This check runs after every attribute, so it fires as soon as all the listed fields
            // have been seen and itel_info does not contain "CC=1".
            if ((fromUser != null) && (toUser != null) && (message != null) && (time_stamp != null)
                    && (status != -1) && (groupId != null)
                    && (callId != null) && (itel_info != null)
                    && !itel_info.contains("CC=1")) {
                if (totalPacketCount != -1) {
                    try {
                        long sysTime = System.currentTimeMillis();
                        // The expiry is time_stamp plus totalPacketCount seconds, compared with
                        // the current epoch milliseconds. E.g. 1000000 and 30 give 1030000; once
                        // the clock is past that, the loop moves to the next attribute. A
                        // non-numeric time_stamp is logged and handled the same way.
                        long burnTime = Long.parseLong(time_stamp) + totalPacketCount*1000;
                        Timber.v("sysTime: "+sysTime);
                        Timber.v("burnTime: "+burnTime);
                        if(burnTime <= sysTime) continue;
                    } catch (Exception e) {
                        Timber.e(e);

                        continue;
                    }
                }

                if(messageIdentifier != null) {
                    throw null;
                }

            }
        }

        if(currentPacketSeq > 0) {
            throw null;
        }
        throw null;
    }

    @Override
    public void onFailed(String message){
        // Failures reported to this instance as a callback are shown as an error toast.
        ToastHelper.err(message);
    }

    @Override
    public void onSuccess(String message) {
        // Only messages containing "errorCode=0" are used. The balance runs from index 24 up to
        // the last "<br/>" and is saved in preferences; if no "<br/>" follows, substring throws
        // StringIndexOutOfBoundsException.
        if(message.contains("errorCode=0")){
            String balance = message.substring(24, message.lastIndexOf("<br/>"));
            PreferenceDataManager.setBalance(balance);
            Timber.d("final balance" + balance);
        }
    }

    @Override
    public ViewModel create(Class cls) {
        // androidx.fragment.app.FragmentManagerViewModel and its constructor are package-private
        try {
            // cls is ignored: every call returns a new FragmentManagerViewModel built with true,
            // and reflection failures are rethrown as IllegalStateException.
            java.lang.reflect.Constructor<?> constructor = Class.forName("androidx.fragment.app.FragmentManagerViewModel")
                    .getDeclaredConstructor(boolean.class);
            constructor.setAccessible(true);
            return (ViewModel) constructor.newInstance(true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Decides whether the connection can be reused after this response. It returns false at the
     * first rule that excludes reuse; otherwise it keeps the connection on an explicit Keep-Alive,
     * or falls back to the protocol version default.
     */
    @Override
    public boolean keepAlive(HttpResponse response, HttpContext context)
    {
        // A 204 response carrying a body or a transfer encoding cannot be reused
        if (response.getStatusLine().getStatusCode() == 204) {
            Header contentLengthHeader = response.getFirstHeader("Content-Length");
            if (contentLengthHeader != null) {
                try {
                    if (Integer.parseInt(contentLengthHeader.getValue()) > 0) {
                        return false;
                    }
                } catch (NumberFormatException ignore) {
                    // Number of bytes in this header is unknown
                }
            }
            if (response.getFirstHeader("Transfer-Encoding") != null) {
                return false;
            }
        }

        // The request is read from the context under "http.request"; a Close token in its own
        // Connection header excludes reuse whatever the response says.
        final HttpRequest request = (HttpRequest) context.getAttribute("http.request");

        if (request != null) {
            try {
                final BasicTokenIterator tokens =
                        new BasicTokenIterator(request.headerIterator("Connection"));
                while (tokens.hasNext()) {
                    if ("Close".equalsIgnoreCase(tokens.nextToken())) {
                        // a "close" directive will disable keep-alive
                        return false;
                    }
                }
            } catch (ParseException px) {
                // invalid connection header means no persistent connection
                return false;
            }
        }

        final ProtocolVersion version = response.getStatusLine().getProtocolVersion();
        final Header transferEncodingHeader = response.getFirstHeader("Transfer-Encoding");
        if (transferEncodingHeader != null) {
            // Any transfer encoding other than chunked leaves the body end unknown, so the
            // connection cannot be reused.
            if (!"chunked".equalsIgnoreCase(transferEncodingHeader.getValue())) {
                return false;
            }
        }
        // A HEAD response has no body even though it may have a content-length
        // header, so the length is only checked when the request is not HEAD.
        else if ((request == null) || !request.getRequestLine().getMethod().equalsIgnoreCase("HEAD")) {
            int status = response.getStatusLine().getStatusCode();
            // Responses below 200 and 204, 205 and 304 carry no body, so only other statuses need
            // exactly one usable Content-Length.
            if ((status >= 200) && (status != 204) && (status != 304)
                && (status != 205)) {
                final Header[] clenHeaders =
                    response.getHeaders("Content-Length");
                // Do not reuse if not exactly one Content-Length header
                if (clenHeaders.length != 1) {
                    return false;
                }

                Header lengthHeader = clenHeaders[0];
                try {
                    // A negative or unparsable length also excludes reuse; e.g. "-1" or "abc"
                    // returns false.
                    if (Integer.parseInt(lengthHeader.getValue()) < 0) {
                        return false;
                    }
                } catch (NumberFormatException px) {
                    return false;
                }
            }
        }

        // Check for the "Connection" header. If that is absent, check for
        // the "Proxy-Connection" header.
        HeaderIterator connectionHeaders =
            response.headerIterator("Connection");
        if (!connectionHeaders.hasNext()) {
            connectionHeaders =
                response.headerIterator("Proxy-Connection");
        }

        // A Keep-Alive token keeps the connection only if no Close token appears anywhere in the
        // same headers.
        if (connectionHeaders.hasNext()) {
            boolean keepalive = false;

            try {
                final BasicTokenIterator headerElementsit =
                    new BasicTokenIterator(connectionHeaders);
                while (headerElementsit.hasNext()) {
                    final String directive = headerElementsit.nextToken();

                    if ("Close".equalsIgnoreCase(directive)) {
                        return false;
                    }
                    if ("Keep-Alive".equalsIgnoreCase(directive)) {
                        // continue the loop to detect any Close directive
                        keepalive = true;
                    }
                }
            } catch (ParseException px) {
                // invalid connection header means no persistent connection
                return false;
            }

            if (keepalive)
                return true;
            // neither "close" nor "keep-alive", use default policy
        }

        // default since HTTP/1.1 is persistent, before it was *not*
        return !version.lessEquals(HttpVersion.HTTP_1_0);
    }

    /**
     * Builds a GET URL as baseUrl + requestMethodName + "?username=" + username + each avpPair
     * entry, with no slash handling and no nonce or password. E.g. base "h/", method "bal" and
     * {id=7} give "h/bal?username=u&id=7". avpPair must not be null.
     */
    public static void fetchData(String requestMethodName, HashMap<String, String> avpPair, DataCallback callback) {

        if (TextUtils.isEmpty(baseUrl) || baseUrl.equals("null")) {
            callback.onFailed("Api configured with invalid billing url");
            return;
        }

        String query = "";
        for (String key : avpPair.keySet()) {
            query += "&" + key + "=" + avpPair.get(key).replaceAll("\\s+","%20");
        }
        String url = baseUrl + requestMethodName + "?username=" + username + query;
        Timber.tag("OKHttpRequest").d("getData url : %s", url);
        new FetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new FetchRequest(url, callback));
    }

    /**
     * Logs a SIGN_UP event with the result's method and success flag plus every params entry as a
     * string extra; each key and value is cast to String, so a non-String entry throws
     * ClassCastException.
     */
    public static void logSignUpEvent(SignUpResult requestResult) {
        if (analytics == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, requestResult.method);
        bundle.putBoolean(FirebaseAnalytics.Param.SUCCESS, requestResult.success);
        HashMap params = requestResult.params;
        for (String key : (Set<String>) params.keySet()) {
            bundle.putString(key, (String) params.get(key));
        }
        analytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }
}
