package app.sms;

import android.content.Context;
import android.os.AsyncTask;

import callback.ApiCallback;

import com.elvalio.api.fileApi.ApiClient;
import com.solnetro.base.data.db.entities.sms.SmsLogEntry;
import com.solnetro.base.data.db.repo.SMSRepo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

import timber.log.Timber;

/**
 * Fetches the SMS the account has sent from the server (smsHistoryAPI) and writes them to the SMS
 * log, for an account that signs in on a new phone. The server answers with "smsHistory", one
 * object per SMS.
 */
public final class SmsHistoryApiTask extends AsyncTask<Void, Void, Void> {
    private static final String route = "api/smsHistoryAPI.jsp";

    public final String userName;
    public final String password;
    public final Context context;

    public SmsHistoryApiTask(String userName, String password, Context context) {
        this.userName = userName;
        this.password = password;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The user name and password go in with the credentials that ApiClient adds itself.
        HashMap<String, String> params = new HashMap<>();
        params.put("username", userName);
        ApiClient.getInstance().requestAsync(route, params, null, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray history = new JSONObject(response).optJSONArray("smsHistory");
                    if (history == null) {
                        return;
                    }
                    for (int i = 0; i < history.length(); i++) {
                        JSONObject sms = history.getJSONObject(i);
                        SMSRepo.get().createSMSLog(SmsLogEntry.newBuilder()
                                .number(sms.optString("number"))
                                .time(sms.optLong("time"))
                                .content(sms.optString("content"))
                                .status((short) sms.optInt("status"))
                                .request_id(sms.optString("requestId"))
                                .groupId(sms.optString("groupId", null))
                                .build());
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onFailed(String error) {
                Timber.e("sms history fetch failed: %s", error);
            }
        });
        return null;
    }
}
