package androidx.work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elvalio.api.fileApi.ApiRequest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Work-related options for the whole process, written by app.settings.WorkSettings.apply() at
 * start-up (fields c through g in WorkSettings' declaration order).
 *
 * Also the file API's transfer manager (androidx/work/FileTransferManager.kt is this class written
 * out, not yet built): h normalizes a server response, y and z are the upload queue that
 * FileApiClient.uploadQueue hands requests to.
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
     * Multipart upload with a nonce-derived password (FileTransferManager.uploadFileMultipart).
     * Its nonce cache and its response handler (FileTransferCallback, mode 0) live in
     * com.elvalio.api.fileApi.ApiClient, which is not built yet, so the request is refused; the
     * caller's error path passes this to the request's responseHandler.
     */
    public void y(ApiRequest request, int retryCount) {
        throw new UnsupportedOperationException("File upload is not available: ApiClient is not built");
    }

    /**
     * Multipart upload of a cached request (FileTransferManager.uploadFileMultipartAsync), refused
     * for the same reason as y.
     */
    public void z(ApiRequest request, int retryCount) {
        throw new UnsupportedOperationException("File upload is not available: ApiClient is not built");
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
