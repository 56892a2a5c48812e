package poll;

/**
 * Listener type that a poll option field (PollEditText) accepts; the field keeps no listener, so
 * it has no callbacks.
 */
public interface PollOptionListener {
}
