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
}
