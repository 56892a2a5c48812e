/*
 * Talks to the rcell login and profile endpoints over HTTP through Ion, sending JSON bodies and
 * handling JSON replies in asynchronous callbacks. Each request rebuilds its URL from the current
 * base URL, so it follows any change to that setting. Fetching a profile takes two rounds: a first
 * call with an empty nonce obtains a nonce, and a second call sends that nonce with a password
 * hash derived from it. Login replies may return a user name and an encoded password, which are
 * stored in preferences. Auto-login and profile replies may carry profile data, which is cached in
 * a static field and persisted under profileData.
 */
package com.solnetro.base.data.api;

import android.os.Build;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.api.rcell.ProfileData;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.signalling.ImeiProvider;

import timber.log.Timber;

public class RCellApi {

    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * read it during the unlocked first check.
     */
    private static volatile RCellApi instance;
    /**
     * Shared by all callers and filled by hasProfileData, profile replies and auto-login replies;
     * it stays null until one of them succeeds.
     */
    private static ProfileData profileData;
    private static final String LOGIN_ENDPOINT = "api/v2/rcellLogin.jsp";
    private static final String PROFILE_ENDPONT = "api/v2/rcellProfile.jsp";
    private static final String SERVICE_STATUS_ENDPOINT = "api/v2/userServiceStatus.jsp";
    /**
     * Each request method reassigns this from Util.getBaseURL before it builds a URL, so the
     * initial value is not used for requests.
     */
    private static String BASE_URL = "";
    /**
     * Second XOR key in decryptPassword, applied after the user name.
     */
    private static final String otherKey = "rcell";

    /**
     * Returns the singleton instance of RCellApi.
     */
    public static RCellApi getInstance() {
        // The unlocked check avoids taking the lock once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (RCellApi.class) {
                if (instance == null)
                    instance = new RCellApi();
            }
        }
        return instance;
    }

    /**
     * Restores profile data from preferences if it is not loaded yet,
     * otherwise requests the profile from the server.
     *
     * @return whether profile data is available
     */
    public static boolean hasProfileData() {
        // quickGet returns the empty default when nothing is stored, which is how the condition
        // below tells a stored profile apart from none.
        String json = PreferenceDataManager.quickGet("profileData", "");
        // A profile is restored here only when none is in memory and a stored copy exists. In
        // every other case, including when a profile is already loaded, a fresh profile request
        // starts instead.
        if (profileData == null && !json.equals("")) {
            Gson gson = new Gson();
            profileData = gson.fromJson(json, ProfileData.class);
        } else {
            // The request runs asynchronously and only logs its outcome, so it cannot change the
            // value this call returns; its result shows up on a later call or through
            // getProfileData.
            profileRequest(new RCellApiListener() {
                @Override
                public void onSuccess(String response) {
                    Timber.d("RCellApi-Profile onSuccess response: %s", response);
                }

                @Override
                public void onFailed(String response) {
                    Timber.d("RCellApi-Profile onFailed response: %s", response);
                }
            });
        }

        return profileData != null;
    }

    /**
     * Requests a nonce for the profile api, then requests the profile with it.
     */
    public static void profileRequest(RCellApiListener listener) {
        // The base URL is read on every call, so a changed server setting takes effect on the next
        // request.
        BASE_URL = Util.getBaseURL(AppContext.getAccess().getContext());
        String profileURI;
        StringBuilder stringBuilder = new StringBuilder();
        profileURI = stringBuilder
                .append(BASE_URL)
                .append(PROFILE_ENDPONT)
                .toString();
        JsonObject profileBody = new JsonObject();
        profileBody.addProperty("username", PreferenceDataManager.getUserName());
        // The first round sends an empty nonce and password. The reply is expected to carry the
        // nonce that the second round hashes into the password.
        profileBody.addProperty("nonce", "");
        profileBody.addProperty("password", "");
        Timber.i("profile Request: uri: " + profileURI);
        Builders.Any.B builder = Ion.with(AppContext.getAccess().getContext()).load("GET", profileURI);
        builder.setHeader("Content-Type", "application/json");
        builder.setHeader("X-SUB-MSISDN", PreferenceDataManager.getUserName());
        builder.setJsonObjectBody(profileBody);

        builder.asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject data) {
                // A failure goes to the listener with the exception text.
                if (e != null) {
                    Timber.e("exception: %s", e.toString());
                    listener.onFailed("Exception : " + e.toString());
                }
                if (data != null) {
                    Timber.d("getNonce response: %s", data.toString());
                    if (data.has("nonce")) {
                        String nonce = data.get("nonce").getAsString();
                        // Finding the nonce hands control to the second round, which is the only
                        // place that reports success to this listener.
                        profileRequestWithNonce(listener, nonce);
                    } else {
                        listener.onFailed("Failed response");
                    }
                }

            }
        });

    }

    /**
     * Requests the profile using the given nonce and stores the result.
     */
    private static void profileRequestWithNonce(RCellApiListener listener, String nonce) {
        BASE_URL = Util.getBaseURL(AppContext.getAccess().getContext());
        String profileURI;
        String password;
        StringBuilder stringBuilder = new StringBuilder();
        profileURI = stringBuilder
                .append(BASE_URL)
                .append(PROFILE_ENDPONT)
                .toString();
        JsonObject profileBody = new JsonObject();
        profileBody.addProperty("username", PreferenceDataManager.getUserName());
        profileBody.addProperty("nonce", nonce);
        // The password field carries a hash that Util.createMD5Password builds from the nonce, the
        // user name and the stored password.
        password = Util.createMD5Password(nonce, PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword());
        profileBody.addProperty("password", password);
        Timber.i("profile Request: uri: " + profileURI);
        Builders.Any.B builder = Ion.with(AppContext.getAccess().getContext()).load("GET", profileURI);
        builder.setHeader("Content-Type", "application/json");
        builder.setHeader("X-SUB-MSISDN", PreferenceDataManager.getUserName());
        builder.setJsonObjectBody(profileBody);

        builder.asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject data) {
                if (e != null) {
                    Timber.e("exception: %s", e.toString());
                    listener.onFailed("Exception : " + e.toString());
                }
                if (data != null) {
                    try {
                        Timber.d("getNonce response: %s", data.toString());
                        Gson gson = new GsonBuilder().create();
                        // Only the reply's data object is parsed. If it is absent, getAsJsonObject
                        // returns null, toString then throws, and the catch reports onFailed.
                        JsonObject jsonObject = data.getAsJsonObject("data");
                        Timber.i("profileData Obj: %s", jsonObject.toString());
                        // The static cache is replaced before the listener runs, so onSuccess code
                        // can read the new profile through getProfileData.
                        profileData = gson.fromJson(jsonObject, ProfileData.class);
                        listener.onSuccess("Success");
                        // Persisting the raw data object lets hasProfileData restore the profile
                        // later without a request while the in-memory copy is null.
                        PreferenceDataManager.quickPut("profileData", jsonObject.toString());
                    } catch (Exception e2) {
                        Timber.e("exception: %s", e2.toString());
                        listener.onFailed("Exception : " + e2.toString());
                    }
                }
            }
        });
    }

    /***
     * Logs in automatically using the device identity.
     */
    public void autoLoginRequest(String dialerVersion, RCellApiListener listener) {
        // No user name or password is sent. The device is identified by IMEI, OS type, dialer
        // version, model and vendor.
        BASE_URL = Util.getBaseURL(AppContext.getAccess().getContext());
        String loginURI;
        StringBuilder stringBuilder = new StringBuilder();
        loginURI = stringBuilder
                .append(BASE_URL)
                .append(LOGIN_ENDPOINT)
                .toString();
        JsonObject loginBody = new JsonObject();
        loginBody.addProperty("lang", "en");
        loginBody.addProperty("imei", ImeiProvider.getImei(AppContext.getAccess().getContext()));
        loginBody.addProperty("osType", "Android");
        loginBody.addProperty("dialerVersion", dialerVersion);
        // Whitespace in model and vendor names becomes underscores; for example, Model X 2 becomes
        // Model_X_2.
        loginBody.addProperty("model", Build.MODEL.replaceAll("\\s", "_"));
        loginBody.addProperty("vendor", Build.MANUFACTURER.replaceAll("\\s", "_"));

        Timber.i("auto Login Request: uri: " + loginURI +" \nbody: "+loginBody);
        Builders.Any.B builder = Ion.with(AppContext.getAccess().getContext()).load("GET", loginURI);
        builder.setHeader("Content-Type", "application/json");
        builder.setJsonObjectBody(loginBody);

        builder.asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject data) {
                // Unlike the profile calls, this branch only logs the exception; the listener is
                // told through the else branch below when no data came back.
                if (e != null) {
                    Timber.e("exception: %s", e.toString());
                }
                if (data != null) {
                    Timber.d("autoLogin response: %s", data.toString());
                    if (data.has("statusCode")) {
                        int statusCode = data.get("statusCode").getAsInt();
                        // A statusCode of 0 counts as success; any other value reports onFailed.
                        if (statusCode == 0) {
                            String userName = "";
                            // pinNumber becomes both the stored user name and the stored phone
                            // number, and it is also the XOR key for the password below.
                            if (data.has("pinNumber")) {

                                userName = data.get("pinNumber").getAsString();
                                PreferenceDataManager.setUserName(userName);
                                PreferenceDataManager.setUserPhoneNo(userName);
                            }
                            // The password is handled only when a user name came back.
                            // decryptPassword XORs with that name, and an empty key would make the
                            // modulo in xorEncrypt divide by zero.
                            if (data.has("password") && !userName.isEmpty()) {
                                String base64Password = data.get("password").getAsString();
                                Timber.d("base64Password received");
                                // The value is Base64-decoded first. The resulting bytes become a
                                // String in the default charset, which is then XOR-decoded.
                                byte[] decodedData = Base64.decode(base64Password, Base64.DEFAULT);
                                String decryptedPassword = new String(decodedData);
                                decryptPassword(userName, decryptedPassword);
                            }
                            if (data.has("data")) {
                                // Profile parsing failures are only logged, so a bad data object
                                // still ends in onSuccess, because the login itself succeeded.
                                try {
                                    Gson gson = new GsonBuilder().create();
                                    JsonObject jsonObject = data.getAsJsonObject("data");
                                    Timber.i("data Obj: %s", jsonObject.toString());
                                    // The profile is cached and persisted before its fields are
                                    // logged, so an exception from the logging calls leaves the
                                    // stored profile in place.
                                    profileData = gson.fromJson(jsonObject, ProfileData.class);
                                    PreferenceDataManager.quickPut("profileData", jsonObject.toString());
                                    Timber.i("profileData msisdn: %s", profileData.getSubscriberDetails().getMsisdn());
                                    Timber.i("profileData name: %s", profileData.getSubscriberDetails().getName());
                                    Timber.i("profileData userName: %s", profileData.getSubscriberDetails().getUsername());
                                } catch (Exception e2) {
                                    Timber.e("profileData exception: %s", e2.toString());
                                }
                            }
                            listener.onSuccess("Success");
                        } else {
                            listener.onFailed("Failed response");
                        }
                    }
                } else {
                    listener.onFailed("Exception from server");
                }

            }
        });
    }

    /***
     * login request api call
     */
    public void loginRequest(String username, String password, RCellApiListener listener, String dialerVersion) {
        // Builds the same body as autoLoginRequest plus the given credentials. The reply handling
        // matches autoLoginRequest, except that a data object in the reply is not read.
        BASE_URL = Util.getBaseURL(AppContext.getAccess().getContext());
        String loginURI;
        StringBuilder stringBuilder = new StringBuilder();
        loginURI = stringBuilder
                .append(BASE_URL)
                .append(LOGIN_ENDPOINT)
                .toString();
        JsonObject loginBody = new JsonObject();
        loginBody.addProperty("username", username);
        loginBody.addProperty("password", password);
        loginBody.addProperty("lang", "en");
        loginBody.addProperty("imei", ImeiProvider.getImei(AppContext.getAccess().getContext()));
        loginBody.addProperty("osType", "Android");
        loginBody.addProperty("dialerVersion", dialerVersion);
        loginBody.addProperty("model", Build.MODEL.replaceAll("\\s", "_"));
        loginBody.addProperty("vendor", Build.MANUFACTURER.replaceAll("\\s", "_"));

        Timber.i("login Request: uri: " + loginURI);
        Builders.Any.B builder = Ion.with(AppContext.getAccess().getContext()).load("GET", loginURI);
        builder.setHeader("Content-Type", "application/json");
        builder.setJsonObjectBody(loginBody);


        builder.asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject data) {
                if (e != null) {
                    Timber.e("exception: %s", e.toString());
                }
                if (data != null) {
                    Timber.d("autoLogin response: %s", data.toString());
                    if (data.has("statusCode")) {
                        int statusCode = data.get("statusCode").getAsInt();
                        if (statusCode == 0) {
                            String userName = "";
                            if (data.has("pinNumber")) {

                                userName = data.get("pinNumber").getAsString();
                                PreferenceDataManager.setUserName(userName);
                                PreferenceDataManager.setUserPhoneNo(userName);
                            }
                            if (data.has("password") && !userName.isEmpty()) {
                                String base64Password = data.get("password").getAsString();
                                Timber.d("base64Password received");
                                byte[] decodedData = Base64.decode(base64Password, Base64.DEFAULT);
                                String decryptedPassword = new String(decodedData);
                                decryptPassword(userName, decryptedPassword);
                            }
                            listener.onSuccess("Success");
                        } else {
                            listener.onFailed("Failed response");
                        }
                    }
                } else {
                    listener.onFailed("Exception from server");
                }

            }
        });
    }

    /***
     * Recovers the plain password from the base64-decoded server value
     * and stores it.
     */
    private void decryptPassword(String userName, String base64Password) {
        // Applies two XOR passes, the first keyed by the user name and the second by rcell. Each
        // position gets both keys XORed in, and XOR is commutative, so swapping the order of the
        // passes gives the same result.
        String inputData = base64Password;
        String encrypted = xorEncrypt(inputData, userName);
        encrypted = xorEncrypt(encrypted, otherKey);
        Timber.d("Decoded password stored");
        // The result is stored as the user password that profileRequestWithNonce later hashes
        // together with a nonce.
        PreferenceDataManager.setUserPassword(encrypted);
    }


    /***
     * xorEncrypt method which used to encrypt input data using xor byte operation
     */
    public String xorEncrypt(String inputData, String key) {
        // Each character is XORed with the key character at its position modulo the key length, so
        // the key repeats: with key ab, positions 0, 1 and 2 use a, b and a. For example, a (0x61)
        // XOR b (0x62) gives 0x03. Applying the method twice with the same key returns the input.
        // An empty input yields an empty string, and an empty key throws ArithmeticException.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < inputData.length(); i++) {
            // XORing two chars gives an int; the cast loses nothing, because both operands fit in
            // 16 bits.
            builder.append((char) (inputData.charAt(i)
                    ^ key.charAt(i % key.length())));
        }
        return builder.toString();
    }

    /**
     * return profileData
     */
    public ProfileData getProfileData() {
        // Returns the shared static profile, which stays null until hasProfileData restores it or
        // a profile or auto-login reply is parsed.
        return profileData;
    }

    /**
     * The request methods report success with the fixed text Success, and failures with a short
     * message or the exception text.
     */
    public interface RCellApiListener {
        public void onSuccess(String response);

        public void onFailed(String response);
    }
}
