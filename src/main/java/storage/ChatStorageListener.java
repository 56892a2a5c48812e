package storage;

/**
 * A screen that waits for the chat storage figures: while registered in
 * ChatStorageRegistry.listeners, ChatStorageLoadTask hands it each finished load.
 */
public interface ChatStorageListener {
}
