package app.dialer.events;

/** Told when the "No" button of a question was pressed. */
public interface NoButtonListener {
    void onNoButton();
}
