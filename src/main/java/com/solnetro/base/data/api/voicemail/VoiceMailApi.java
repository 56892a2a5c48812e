/*
 * Sends voicemail requests to the voiceMailHandler.jsp route through the shared ApiClient, passing
 * a request type and its parameters as a map. Replies come back through small listener interfaces.
 * One lazily created instance serves all callers. The four setting methods all go through one
 * private request that differs only in status and condition; each parses the statusCode and, on 0,
 * updates the local voicemail-enabled preference before notifying the caller.
 * getCurrentVoiceMailStatus likewise copies the server's settings into preferences.
 */
package com.solnetro.base.data.api.voicemail;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.ApiClient;

import callback.ApiCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class VoiceMailApi {

    private static final String TAG = "VoiceMailApi";
    /**
     * volatile makes the instance written inside the lock visible to threads that see it non-null
     * at the first check and skip the lock.
     */
    private static volatile VoiceMailApi instance = null;

    public static VoiceMailApi getInstance() {
        if (instance == null) {
            synchronized (VoiceMailApi.class) {
                if (instance == null) {
                    instance = new VoiceMailApi();
                }
            }
        }
        return instance;
    }


    /**
     * Callers pass status "1" or "0" and condition ALWAYS, NO_ANSWER or UNAVAILABLE; voiceEmail is
     * always present, empty when forwarding to e-mail is disabled, and voiceMailPassword is fixed.
     */
    private void sendRequestToChangeVoiceMailSettings(String status, String condition, VoicemailApiListener voicemailApiListener) {
        HashMap<String, String> data = new HashMap<>();
        data.put("requestType", "setVoiceMailSettings");
        data.put("voiceMailStatus", status);
        if (PreferenceDataManager.isVoicemailToEmailEnabled()) {
            data.put("voiceEmail", PreferenceDataManager.getEmail());
        } else {
            data.put("voiceEmail", "");
        }
        data.put("voiceMailPassword", "123");
        data.put("voiceMailCondition", condition);
        // A success reply and onFailed(String) are passed on to voicemailApiListener unparsed.
        ApiClient.getInstance().requestAsync(getRoute(), data, null, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                Timber.d("sendRequestToChangeVoiceMailSettings onSuccess %s", response);
                voicemailApiListener.onSuccess(response);
            }

            @Override
            public void onFailed(Exception e, String msg) {

            }

            @Override
            public void onFailed(String error) {
                Timber.e("sendRequestToChangeVoiceMailSettings onFailed %s", error);
                voicemailApiListener.onFailed(error);
            }
        });
    }


    /**
     * Passes the raw reply on; checking its statusCode is left to the listener.
     */
    public void deleteVoicemail(String id, VoicemailApiListener listener) {
        HashMap<String, String> data = new HashMap<>();
        data.put("requestType", "deleteVoiceMail");
        data.put("voiceMailID", id);
        ApiClient.getInstance().requestAsync(getRoute(), data, null, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                Timber.d("sendRequestToChangeVoiceMailSettings onSuccess %s", response);
                listener.onSuccess(response);
            }

            @Override
            public void onFailed(Exception e, String msg) {

            }

            @Override
            public void onFailed(String error) {
                Timber.e("sendRequestToChangeVoiceMailSettings onFailed %s", error);
                listener.onFailed(error);
            }
        });
    }


    /**
     * Disabling sends status 0 with condition ALWAYS; the enabled preference is cleared only on
     * statusCode 0, so a rejected or failed request leaves the local flag as it was.
     */
    public void disableVoiceMail(VoiceMailSetRequestListener listener) {
        sendRequestToChangeVoiceMailSettings("0", "ALWAYS", new VoicemailApiListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("statusCode") == 0) {
                        PreferenceDataManager.setVoicemailEnabled(false);
                        listener.onResponse(true);
                    } else {
                        listener.onResponse(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onResponse(false);
                }
            }

            @Override
            public void onFailed(String error) {
                listener.onResponse(false);
            }
        });
    }

    /**
     * Enables voicemail for unanswered calls; handles the reply like disableVoiceMail but sets the
     * enabled preference to true.
     */
    public void setVoiceMailNoAnswer(VoiceMailSetRequestListener listener) {
        sendRequestToChangeVoiceMailSettings("1", "NO_ANSWER", new VoicemailApiListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("statusCode") == 0) {
                        PreferenceDataManager.setVoicemailEnabled(true);
                        listener.onResponse(true);
                    } else {
                        listener.onResponse(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onResponse(false);
                }
            }

            @Override
            public void onFailed(String error) {
                listener.onResponse(false);
            }
        });
    }

    /**
     * Enables voicemail with condition ALWAYS; handles the reply like setVoiceMailNoAnswer.
     */
    public void setVoiceMailAlways(VoiceMailSetRequestListener listener) {
        sendRequestToChangeVoiceMailSettings("1", "ALWAYS", new VoicemailApiListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("statusCode") == 0) {
                        PreferenceDataManager.setVoicemailEnabled(true);
                        listener.onResponse(true);
                    } else {
                        listener.onResponse(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onResponse(false);
                }
            }

            @Override
            public void onFailed(String error) {
                listener.onResponse(false);
            }
        });
    }


    /**
     * Enables voicemail with condition UNAVAILABLE; handles the reply like setVoiceMailNoAnswer.
     */
    public void setVoiceMailUnreachable(VoiceMailSetRequestListener listener) {
        sendRequestToChangeVoiceMailSettings("1", "UNAVAILABLE", new VoicemailApiListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("statusCode") == 0) {
                        PreferenceDataManager.setVoicemailEnabled(true);
                        listener.onResponse(true);
                    } else {
                        listener.onResponse(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onResponse(false);
                }
            }

            @Override
            public void onFailed(String error) {
                listener.onResponse(false);
            }
        });
    }


    /**
     * Passes the details reply on unparsed; the listener decodes it.
     */
    public void getVoicemailDetails(VoicemailApiListener listener) {
        HashMap<String, String> data = new HashMap<>();
        data.put("requestType", "voiceMailDetails");
        ApiClient.getInstance().requestAsync(getRoute(), data, null, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                Timber.d("getVoicemailDetails onSuccess %s", response);
                listener.onSuccess(response);
            }

            @Override
            public void onFailed(Exception e, String msg) {

            }

            @Override
            public void onFailed(String error) {
                Timber.e("getVoicemailDetails onFailed %s", error);
                listener.onFailed(error);
            }
        });
    }


    /**
     * Reports (success, enable, forwardToEmail). Server status 1 gives (true, true, forward flag),
     * any other status gives (true, false, false), and a non-zero statusCode, bad JSON or a failed
     * request gives (false, false, false) without touching preferences.
     */
    public void getCurrentVoiceMailStatus(VoiceMailCurrentStatusListener listener) {
        HashMap<String, String> data = new HashMap<>();
        data.put("requestType", "getVoiceMailSettings");
        ApiClient.getInstance().requestAsync(getRoute(), data, null, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                Timber.d("getCurrentVoiceMailStatus onSuccess %s", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("statusCode") == 0) {
                        JSONObject voiceMailSettingsJsonObject = jsonObject.getJSONObject("VoiceMailSettings");
                        Timber.d("getCurrentVoiceMailStatus VoiceMailSettings %s", voiceMailSettingsJsonObject.toString());
                        int status = voiceMailSettingsJsonObject.getInt("status");
                        Timber.d("getCurrentVoiceMailStatus status %s", status);
                        if (status == 1) {
                            PreferenceDataManager.setVoicemailEnabled(true);
                            // Read after the enabled preference is already set to true, so if this
                            // key is missing the JSONException leaves that preference true while
                            // the listener receives (false, false, false).
                            int forwardVoiceMailToEmail = voiceMailSettingsJsonObject.getInt("forwardVoiceMailToEmail");
                            Timber.d("getCurrentVoiceMailStatus forwardVoiceMailToEmail %s", forwardVoiceMailToEmail);
                            PreferenceDataManager.setVoicemailToEmailEnabled(forwardVoiceMailToEmail == 1);
                            listener.voiceMailStatus(true, true, forwardVoiceMailToEmail == 1);
                        } else {
                            // The to-email preference is left unchanged when voicemail is off.
                            PreferenceDataManager.setVoicemailEnabled(false);
                            listener.voiceMailStatus(true, false, false);
                        }
                    } else {
                        listener.voiceMailStatus(false, false, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.voiceMailStatus(false, false, false);
                }
            }


            @Override
            public void onFailed(Exception e, String msg) {

            }

            @Override
            public void onFailed(String error) {
                Timber.e("getCurrentVoiceMailStatus onFailed %s", error);
                listener.voiceMailStatus(false, false, false);
            }
        });
    }


    /**
     * The same handler path that RoamingPackAPI appends to the billing URL, given here without a
     * host.
     */
    private static String getRoute() {
        return "/api/v2/voiceMailHandler.jsp";
    }

    public interface VoicemailApiListener {
        void onSuccess(String response);

        void onFailed(String error);
    }

    /**
     * forwardToEmail can be true only when success and enable are both true.
     */
    public interface VoiceMailCurrentStatusListener {
        void voiceMailStatus(boolean success, boolean enable, boolean forwardToEmail);
    }


    public interface VoiceMailSetRequestListener {
        void onResponse(boolean success);
    }

}
