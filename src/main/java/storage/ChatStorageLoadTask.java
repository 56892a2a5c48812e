/*
 * Mode 0 reads the messages that have a file, newest first, gathers them into one ChatStorageEntry
 * per chat, sorts the entries, gives each a title and size text, and stores the list in
 * registry.entries; any other mode returns at once. Only then does it post to the GUI thread,
 * where each registered ChatStorageListActivity gets a new adapter, the empty text and the overall
 * size as its subtitle.
 */
package storage;

import android.database.Cursor;
import android.text.TextUtils;

import com.elvalio.itelmobiledialer.chat.chatStorage.ChatStorageListActivity;
import com.solnetro.base.apputil.chat.ChatStorageUtil;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.entities.chat.SharedFileInfo;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.mime.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Background work of the chat storage registry, by mode. Mode 0 loads the figures: every message
 * with a file is counted under its chat (a group's messages under the group) with the file's size
 * on this device; the chats, largest first, become the registry's entries, and each waiting screen
 * gets them on the GUI thread.
 */
public final class ChatStorageLoadTask implements Runnable {
    private final ChatStorageRegistry registry;
    private final int mode;

    public ChatStorageLoadTask(ChatStorageRegistry registry, int mode) {
        this.registry = registry;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode != 0) {
            return;
        }
        Map<String, ChatStorageEntry> byChat = new LinkedHashMap<>();
        // Only rows whose filepath is neither null nor empty are selected; try-with-resources
        // closes the cursor even if a row throws.
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_MESSAGES,
                new String[]{"number", "groupid", "mimetype", "filepath"}, "IFNULL(filepath, '') <> ''",
                null, null, null, "date DESC")) {
            while (cursor.moveToNext()) {
                String groupId = cursor.getString(1);
                // A non-empty groupid wins over number, so a group message counts under its group;
                // a row with neither is skipped.
                boolean isGroup = !TextUtils.isEmpty(groupId);
                String target = isGroup ? groupId : cursor.getString(0);
                if (TextUtils.isEmpty(target)) {
                    continue;
                }
                String mime = cursor.getString(2);
                File file = new File(cursor.getString(3));
                // A missing file or a directory counts as 0 bytes but is still listed among the
                // entry's files.
                long size = file.isFile() ? file.length() : 0L;
                // The prefix keeps a group id and a number with the same text apart, e.g. "g:5"
                // and "n:5".
                String key = (isGroup ? "g:" : "n:") + target;
                ChatStorageEntry entry = byChat.get(key);
                if (entry == null) {
                    entry = new ChatStorageEntry(target, isGroup);
                    byChat.put(key, entry);
                }
                // A null mimetype becomes MimeType.Other; otherwise the stored text is looked up
                // as an enum constant name.
                entry.files.add(new SharedFileInfo(file.getPath(), mime == null ? MimeType.Other : MimeType.valueOf(mime), size));
                entry.totalSize += size;
            }
        }
        List<ChatStorageEntry> entries = new ArrayList<>(byChat.values());
        // Comparing b to a sorts by size, largest first, so 300 bytes comes before 100; the sort
        // is stable, so ties keep the LinkedHashMap order of each chat's newest file.
        entries.sort((a, b) -> Long.compare(b.totalSize, a.totalSize));
        long total = 0;
        for (ChatStorageEntry entry : entries) {
            if (entry.isGroup) {
                Group group = GroupRepo.get().getGroupById(entry.target);
                // A group unknown to GroupRepo, or one with an empty name, is titled by its id.
                entry.title = group == null || TextUtils.isEmpty(group.groupName) ? entry.target : group.groupName;
            } else {
                entry.title = NameResolver.getContactNameFromNumberOrEmail(entry.target);
            }
            entry.subtitle = ChatStorageUtil.findSizeText(entry.totalSize);
            total += entry.totalSize;
        }
        // The list is stored before the post, so the registry already holds the titled list that
        // the GUI code receives.
        registry.entries = entries;
        String totalText = ChatStorageUtil.findSizeText(total);
        Gui.get().run(() -> {
            for (ChatStorageListener listener : registry.listeners) {
                if (listener instanceof ChatStorageListActivity) {
                    ChatStorageListActivity activity = (ChatStorageListActivity) listener;
                    activity.binding.storageList.setAdapter(new ChatStorageAdapter(activity, entries));
                    activity.binding.emptyStorageText.setVisibility(entries.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                    if (activity.actionBar != null) {
                        activity.actionBar.setSubtitle(totalText);
                    }
                }
            }
        });
    }
}
