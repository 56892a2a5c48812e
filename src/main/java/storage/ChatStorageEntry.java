package storage;

import com.solnetro.base.data.db.entities.chat.SharedFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The storage that one chat takes: the chat (a number, or a group id with isGroup), the title and
 * subtitle its screens show (the chat's name; the total size) and the files of its messages.
 */
public class ChatStorageEntry {
    public final String target;
    public final boolean isGroup;
    public String title;
    public String subtitle;
    public final List<SharedFileInfo> files = new ArrayList<>();
    public long totalSize;

    public ChatStorageEntry(String target, boolean isGroup) {
        this.target = target;
        this.isGroup = isGroup;
    }
}
