package storage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat storage figures of the last load (entries, largest chat first) and the screens waiting
 * for the next one (listeners).
 */
public final class ChatStorageRegistry {
    public static final ChatStorageRegistry INSTANCE = new ChatStorageRegistry();

    public final List<ChatStorageListener> listeners = new CopyOnWriteArrayList<>();
    public volatile List<ChatStorageEntry> entries = new ArrayList<>();

    private ChatStorageRegistry() {
    }
}
