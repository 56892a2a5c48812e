package app.signup;

import com.koushikdutta.ion.Response;
import com.solnetro.base.data.api.signup.OnSignupVerifyListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The sign-up helper that the shared DataManager holds (BaseViewModel creates one with it); its
 * phone-verification answers come back through SignupVerifyCallback.
 */
public final class SignupHelper {
    /** Whether a settings switch that no preference has set yet starts on; no start-up code sets it. */
    public static boolean defaultEnabled;

    /** Whether call log rows offer SMS and IM buttons; no start-up code sets them. */
    public static boolean showMessage;
    public static boolean showIm;

    /**
     * Which actions a call log row's long-press dialog offers: call, video call, free call, paid
     * call, add to contacts, delete and block. The sign-up settings switch them; no start-up code
     * sets them yet.
     */
    public static boolean callEnabled;
    public static boolean videoCallEnabled;
    public static boolean freeCallEnabled;
    public static boolean paidCallEnabled;
    public static boolean addContactEnabled;
    public static boolean deleteEnabled;
    public static boolean blockEnabled;

    public SignupHelper() {
    }

    /**
     * The server's answer to a number check (SignupVerifyCallback): a JSON object whose statusCode
     * is 0 when the number is verified. A failed request, no answer, an unreadable one or another
     * status fails the check, with the server's message when it gives one.
     */
    public static void handleVerifyResponse(String phoneNumber, String token, Exception e, Response<String> response, OnSignupVerifyListener listener) {
        if (e != null || response == null || response.getResult() == null) {
            listener.onVerifyFailed(e != null ? e : new IOException("no answer to the number check"));
            return;
        }
        try {
            JSONObject json = new JSONObject(response.getResult());
            if (json.optInt("statusCode", -1) != 0) {
                listener.onVerifyFailed(new IOException(json.optString("message", response.getResult())));
                return;
            }
        } catch (JSONException je) {
            listener.onVerifyFailed(je);
            return;
        }
        listener.onVerified(phoneNumber, token);
    }
}
