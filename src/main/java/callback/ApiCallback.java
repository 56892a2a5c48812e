package callback;

/**
 * The answer of an HTTP API request: the response text on success, the error text on failure.
 * A failure with its cause also comes to onFailed(Exception, String), after onFailed(String);
 * callbacks that only need the error text leave that one as it is.
 */
public interface ApiCallback {

    void onSuccess(String response);

    void onFailed(String error);

    /** The exception may be null when the failure is an error answer rather than a thrown one. */
    default void onFailed(Exception exception, String message) {
    }

    /** Null when the answer carries statusCode 0; else the server's message, or the whole answer when it is not JSON. */
    static String refusal(String response) {
        try {
            org.json.JSONObject json = new org.json.JSONObject(response);
            return json.optInt("statusCode", -1) == 0 ? null : json.optString("message", response);
        } catch (org.json.JSONException e) {
            return response;
        }
    }
}
