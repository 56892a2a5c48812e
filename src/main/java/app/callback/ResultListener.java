package app.callback;

/** Gets the result of a piece of background work, whose type the work documents. */
public interface ResultListener {
    void onResult(Object result);
}
