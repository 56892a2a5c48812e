/*
 * Talks to the voicemail handler of the provisioned billing server with HttpURLConnection GET
 * requests, signing each request with a nonce and an MD5 hash of nonce, user name and password.
 * The constructor, reached through getInstance, loads the credentials into static fields that both
 * async tasks read, so the tasks depend on an instance having been created first. Each
 * callApiForVoiceMail or callApiForVoiceMailDelete call resets the shared retry counter to 5. It
 * then starts an AsyncTask that builds the query URL in the background and interprets the reply on
 * the main thread. When a reply carries a fresh nonce, the hash is recomputed and the same request
 * is started again until the counter runs out.
 */
package com.solnetro.base.data.api.voicemail;

import android.net.Uri;
import android.os.AsyncTask;

import androidx.camera.core.impl.s0_2;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.utils.GsonSingleton;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.dialer.appdata.R;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import setup.ApiSetup;

import timber.log.Timber;

public class RoamingPackAPI {

    public interface IDialerCallback {
        void showProgress(boolean showProgress);
        void callBackNumber(JSONObject data);
        void failedCallback();
    }
 private static   OkHttpClient client;
    /**
     * Built once when the class initialises, from the provisioning billing URL, so a later change
     * of billingUrl is not picked up; every query string is appended directly after the trailing
     * '?'.
     */
    private static String API_LINK_Voice_Handler = SIPProvider.getProvisioningInfo().billingUrl.toString() + "api/v2/voiceMailHandler.jsp?";
    /**
     * Static state shared by every instance and task; each constructor call overwrites it with the
     * current preference values.
     */
    public static String userName, password;
    public static String contentTitle, contentDescription;
    /**
     * nonce and md5Password change together: every assignment to nonce in this class is followed
     * by recomputing md5Password, which hashes the current nonce.
     */
    public static String nonce, md5Password;
    private static final String TAG = "VoicemailApi";
    /**
     * One counter shared by all running tasks of both kinds: each callApi method resets it to 5
     * and each onPostExecute decrements it, so overlapping requests draw on the same budget.
     */
    private static int reTryLimit = 5;

    public static String getApiLink() {
        return API_LINK_Voice_Handler;
    }

    public static int getReTryLimit() {
        return reTryLimit;
    }

    public static void setReTryLimit(int reTryLimit) {
        RoamingPackAPI.reTryLimit = reTryLimit;
    }


    /**
     * Private so callers go through getInstance; derives md5Password from the starting nonce,
     * which a server reply carrying a nonce field replaces later.
     */
    private RoamingPackAPI() {
        userName = PreferenceDataManager.getUserName();
        password = PreferenceDataManager.getUserPassword();

        contentTitle = Supplier.getString(R.string.app_name);
        contentDescription = Supplier.getString(R.string.invitationText);
        Timber.tag(TAG);
        nonce = "abc";
        md5Password = getMD5Password();
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        client=okHttpClient.build();


        Timber.i("RoamingPackAPI()");
    }

    // Returns true when the response carries no new nonce; otherwise stores the new nonce and returns false
    private static boolean checkNonceValidity(String result, boolean isJsonData) {
        String[] nv;
        // Plain-text branch: the text between the first and second '=' is passed through s0_2.l
        // and stored as the nonce; isNonceValid always passes true, so it never reaches this
        // branch.
        if (!isJsonData) {
            /*
             * If API is returning plain text
             */
            if (result.contains("nonce=")) {
                nv = result.split("=");
                nonce = s0_2.l(nv[1], 2, 1);
                md5Password = getMD5Password();
                return false;
            }

        } else { // check in json
            try {
                JSONObject json = new JSONObject(result);
                if (json.has("nonce")) {
                    nonce = json.getString("nonce");
                    md5Password = getMD5Password();
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply that is not valid JSON also returns false, which onPostExecute handles
                // like a fresh nonce, by retrying.
                return false;
            }
        }
        return true;
    }

    /**
     * Has a side effect: any nonce found in the reply is stored and md5Password is recomputed
     * before this returns.
     */
    public static boolean isNonceValid(String result) {
        return checkNonceValidity(result, true);
    }

    public static String fetchResponse(String url) {
        return getResponseFromApiUrl(url);
    }

    /**
     * Runs ApiSetup.prepare before constructing and returns a new object on every call, which
     * reloads the static credentials from preferences.
     */
    public static RoamingPackAPI getInstance() {
        Timber.d("RoamingPackAPI called");
        ApiSetup.prepare();
        return new RoamingPackAPI();
    }

    /**
     * Hashes nonce+userName+password in the platform default charset and hex-encodes the digest,
     * two lowercase digits per byte, e.g. 0x0A gives "a", padded to "0a", so a full MD5 is 32
     * characters; any exception returns an empty string.
     */
    private static String getMD5Password() {
        String text = nonce + userName + password;
        byte[] bytesOfMessage = text.getBytes();
        MessageDigest md5 = null;
        String t = "";
        try {
            md5 = MessageDigest.getInstance("MD5");

            md5.reset();
            md5.update(bytesOfMessage);
            byte[] messageDigest = md5.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() == 1)
                    h = "0" + h;
                hexString.append(h);
            }
            t = hexString.toString();
            return t;
        } catch (Exception e) {
            return t;
        }
    }

    /**
     * Returns the body with its lines joined by newlines and the whole trimmed; a
     * MalformedURLException or IOException is logged and yields null, which both tasks report as
     * failure without retrying.
     */
    private static String getResponseFromApiUrl(String url) {
        Timber.d("CallApiForVoicemail url:" + url);
        HttpURLConnection conn = null;
        BufferedReader rd = null;
        try {
            URL urLL = new URL(url);
            conn = (HttpURLConnection) urLL.openConnection();

            rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = rd.readLine()) != null) {
                sb.append(line + "\n");
            }
            rd.close();

            Timber.i("getResponseFromApiUrl Response = " + sb.toString().trim());

            return sb.toString().trim();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This close matters only when the try block threw before its own close; closing an
            // already closed BufferedReader has no effect.
            if (rd != null) {
                try {
                    rd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * Selects which query VoiceReportAsyncTasks builds in doInBackground and how onPostExecute
     * parses the reply.
     */
    public enum EVOiceMailApi {
        VoiceMailList, VoiceSttingGet, VoiceMailSet, VoiceMailDelete
    }

    /**
     * The overloads differ only in the listener and settings handed to the task; each resets the
     * shared retry budget before starting.
     */
    public void callApiForVoiceMail(EVOiceMailApi evOiceMailApi, IVoiceMailResponse listener) {
        Timber.i("callApiForVoiceMail(EVOiceMailApi evOiceMailApi,IVoiceMailResponse listener)");
        reTryLimit = 5;
        new VoiceReportAsyncTasks(evOiceMailApi, listener).execute();
    }

    public void callApiForVoiceMailDelete(VoiceMailModel voiceMail, IVoiceMailDeleteResponse listener) {
        reTryLimit = 5;
        new VoiceMailDeleteAsyncTask(voiceMail, listener).execute();
    }

    public void callApiForVoiceMail(EVOiceMailApi evOiceMailApi, IVoiceMailSetting listener) {
        Timber.i("callApiForVoiceMail(EVOiceMailApi evOiceMailApi, IVoiceMailSetting iVoiceMailSetting)");
        reTryLimit = 5;
        new VoiceReportAsyncTasks(evOiceMailApi, listener).execute();
    }

    public void callApiForVoiceMail(EVOiceMailApi evOiceMailApi, boolean isVoiceMailEnabled, IVoiceMailSetting listener) {
        reTryLimit = 5;
        new VoiceReportAsyncTasks(evOiceMailApi, isVoiceMailEnabled, listener).execute();
    }

    public void callApiForVoiceMail(EVOiceMailApi evOiceMailApi, boolean isVoiceMailEnabled, IVoiceMailSetting listener, String voiceMailCondition) {
        reTryLimit = 5;
        new VoiceReportAsyncTasks(evOiceMailApi, isVoiceMailEnabled, listener, voiceMailCondition).execute();
    }

    /**
     * Only one of listener and iVoiceMailSetting is set, depending on the constructor, so the enum
     * value must match it: VoiceMailList uses IVoiceMailResponse, the other values use
     * IVoiceMailSetting.
     */
    public static class VoiceReportAsyncTasks extends AsyncTask<Void, Void, String> {
        EVOiceMailApi evOiceMailApi;
        String apiUrl;
        IVoiceMailResponse listener;
        IVoiceMailSetting iVoiceMailSetting;
        boolean isVoiceMailEnabled;
        String voiceMailCondition = "NO_ANSWER";//ALWAYS/ NO_ANSWER/ UNAVAILABLE
        String[] conditions = {"NO_ANSWER", "ALWAYS"};

        public VoiceReportAsyncTasks(EVOiceMailApi evOiceMailApi, IVoiceMailResponse listener) {
            this.evOiceMailApi = evOiceMailApi;
            this.listener = listener;
        }

        public VoiceReportAsyncTasks(EVOiceMailApi evOiceMailApi, IVoiceMailSetting listener) {
            this.evOiceMailApi = evOiceMailApi;
            this.iVoiceMailSetting = listener;
        }

        public VoiceReportAsyncTasks(EVOiceMailApi evOiceMailApi, boolean isVoiceMailEnabled, IVoiceMailSetting listener) {
            this.evOiceMailApi = evOiceMailApi;
            this.isVoiceMailEnabled = isVoiceMailEnabled;
            this.iVoiceMailSetting = listener;
        }

        public VoiceReportAsyncTasks(EVOiceMailApi evOiceMailApi, boolean isVoiceMailEnabled, IVoiceMailSetting listener, String voiceMailCondition) {
            this.evOiceMailApi = evOiceMailApi;
            this.isVoiceMailEnabled = isVoiceMailEnabled;
            this.iVoiceMailSetting = listener;
            this.voiceMailCondition = voiceMailCondition;
        }

        @Override
        public void onPostExecute(String post) {
            Timber.i("onPostExecute response = " + post);
            // Decremented on every reply, including successes and nulls. Starting from 5, the
            // counter reads 4, 3, 2, 1 and 0 after the first five replies, so a request runs at
            // most five times before a fresh nonce goes to the failure callback.
            reTryLimit--;
            // Null means the HTTP request itself failed; it is reported at once, with no retry.
            if (post == null) {
                if (evOiceMailApi == EVOiceMailApi.VoiceMailList) {
                    listener.onFail();

                } else if (evOiceMailApi == EVOiceMailApi.VoiceSttingGet) {
                    iVoiceMailSetting.getSettingStatus(false);

                } else {
                    iVoiceMailSetting.getSettingStatus(false);
                }
                return;
            }

            // True means the reply has no nonce field and is the real answer; a nonce field means
            // the request must be resent, and isNonceValid has already stored the new nonce and
            // hash.
            if (isNonceValid(post)) {
                Timber.i("checkNonceValidity true");
                Timber.d(post);
                if (evOiceMailApi == EVOiceMailApi.VoiceMailList) {
                    Timber.i("evOiceMailApi == EVOiceMailApi.VoiceMailList");
                    // Gson maps the body; status 0 delivers the voicemail sets, any other status
                    // is a failure.
                    VoiceResponseData voiceResponseData = GsonSingleton.getInstance().getObject(post, VoiceResponseData.class);
                    if (voiceResponseData.getStatus() == 0) {
                        listener.onSuccess(voiceResponseData.getVoiceMailSets());
                    } else {
                        listener.onFail();
                    }
                } else if (evOiceMailApi == EVOiceMailApi.VoiceSttingGet) {
                    Timber.i("evOiceMailApi == EVOiceMailApi.VoiceSttingGet");
                    VoiceSettingItem voiceSettingItem = GsonSingleton.getInstance().getObject(post, VoiceSettingItem.class);
                    if (voiceSettingItem.getStatusCode() == 0) {
                        // Voicemail counts as enabled only when the nested settings status equals
                        // 1.
                        iVoiceMailSetting.getSettingStatus(voiceSettingItem.getVoiceMailSettings().getStatus() == 1);
                    } else {
                        iVoiceMailSetting.getSettingStatus(false);
                    }


                } else {
                    if (evOiceMailApi == EVOiceMailApi.VoiceMailSet) {
                        Timber.i("evOiceMailApi == EVOiceMailApi.VoiceSttingSet");
                        try {
                            JSONObject jsonObject = new JSONObject(post);
                            // getInt throws when statusCode is missing or not numeric, which the
                            // catch reports as false.
                            if (jsonObject.getInt("statusCode") == 0) {
                                iVoiceMailSetting.getSettingStatus(true);
                            } else {
                                iVoiceMailSetting.getSettingStatus(false);
                            }
                        } catch (JSONException e) {
                            iVoiceMailSetting.getSettingStatus(false);
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // Retries rebuild the task from the same arguments; the new task reads the
                // refreshed nonce and md5Password when its doInBackground runs.
                if (getReTryLimit() > 0) {
                    Timber.i("reTryLimit > 0");
                    if (evOiceMailApi == EVOiceMailApi.VoiceMailList) {
                        new RoamingPackAPI.VoiceReportAsyncTasks(evOiceMailApi, listener).execute();
                    } else {
                        if (evOiceMailApi == EVOiceMailApi.VoiceSttingGet) {
                            new RoamingPackAPI.VoiceReportAsyncTasks(evOiceMailApi, iVoiceMailSetting).execute();
                        } else {
                            if (evOiceMailApi == EVOiceMailApi.VoiceMailSet) {
                                new RoamingPackAPI.VoiceReportAsyncTasks(evOiceMailApi, isVoiceMailEnabled, iVoiceMailSetting, voiceMailCondition).execute();
                            }
                        }

                    }

                } else {
                    // Budget used up: the failure is reported the same way as a null reply.
                    if (evOiceMailApi == EVOiceMailApi.VoiceMailList) {
                        listener.onFail();
                    } else {
                        iVoiceMailSetting.getSettingStatus(false);

                    }
                }

            }
        }


        @Override
        public String doInBackground(Void... voids) {
            if (evOiceMailApi == EVOiceMailApi.VoiceMailList) {
                apiUrl = getApiLink() + "user=" + userName + "&password=" + md5Password + "&nonce=" + nonce + "&requestType=voiceMailDetails";
                Timber.i("doInBackground apiUrl = " + apiUrl);
            } else if (evOiceMailApi == EVOiceMailApi.VoiceSttingGet) {
                apiUrl = getApiLink() + "user=" + userName + "&password=" + md5Password + "&nonce=" + nonce + "&requestType=getVoiceMailSettings";
                Timber.i("doInBackground apiUrl = " + apiUrl);
            } else {
                if (evOiceMailApi == EVOiceMailApi.VoiceMailSet) {
                    // Only this request carries settings: voiceMailStatus 1 or 0, the condition
                    // given at construction (NO_ANSWER by default), and the e-mail, which is
                    // URI-encoded when forwarding is enabled and empty otherwise.
                    String enable = isVoiceMailEnabled ? "1" : "0";

                    String email = "";

                    if (PreferenceDataManager.isVoicemailToEmailEnabled()) {
                        email = Uri.encode(PreferenceDataManager.getEmail());
                    }

                    apiUrl = getApiLink() + "user=" + userName + "&password=" + md5Password + "&nonce=" + nonce + "&requestType=setVoiceMailSettings&voiceMailStatus=" + enable + "&voiceEmail=" + email + "&voiceMailPassword=123&voiceMailCondition=" + voiceMailCondition;
                    Timber.i("doInBackground apiUrl = " + apiUrl);
                }
            }
            return fetchResponse(apiUrl);
        }
    }


    /**
     * Uses the same nonce check and shared retry budget as VoiceReportAsyncTasks, for the single
     * voicemail whose ID goes into the query.
     */
    public static class VoiceMailDeleteAsyncTask extends AsyncTask<Void, Void, String> {
        String apiUrl;
        IVoiceMailDeleteResponse listener;
        VoiceMailModel voiceMail;


        public VoiceMailDeleteAsyncTask(VoiceMailModel voiceMail, IVoiceMailDeleteResponse listener) {
            this.listener = listener;
            this.voiceMail = voiceMail;
        }

        @Override
        public void onPostExecute(String post) {
            Timber.i(String.format("%s[onPostExecute] response %s", "[VoiceMailDelete]", post));
            reTryLimit--;
            if (post == null) {
                listener.onFailed();
                return;
            }

            // statusCode 0 reports success; a non-zero code, a missing code or unparseable JSON
            // reports failure.
            if (isNonceValid(post)) {
                try {
                    JSONObject jsonObject = new JSONObject(post);
                    if (jsonObject.getInt("statusCode") == 0) {
                        listener.onSuccess();
                    } else {
                        listener.onFailed();
                    }
                } catch (JSONException e) {
                    listener.onFailed();
                    e.printStackTrace();
                }


            } else {
                // The counter was decremented above and is shared, so a delete that overlaps other
                // tasks draws on their budget too.
                if (getReTryLimit() > 0) {
                    Timber.i("reTryLimit > 0");
                    new VoiceMailDeleteAsyncTask(voiceMail, listener).execute();
                } else {
                    listener.onFailed();
                }
            }

        }


        @Override
        public String doInBackground(Void... voids) {
            apiUrl = getApiLink() + "user=" + userName + "&password=" + md5Password + "&nonce=" + nonce + "&requestType="
                    + "deleteVoiceMail" + "&voiceMailID=" + voiceMail.getVoiceMailID();

            Timber.i("VoiceMailDeleteAsyncTask apiUrl " + apiUrl);

            return fetchResponse(apiUrl);
        }
    }
}
