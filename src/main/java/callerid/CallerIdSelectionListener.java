package callerid;

/** A screen where a caller ID is picked: a pick asks to change the caller ID to that number. */
public interface CallerIdSelectionListener {
    void changeCallerId(String callerId, String name);
}
