/*
 * Seeds the persistent message store with three outgoing file messages across two chats. It then
 * opens the storage list and checks three things: the two chats' relative order in the registry,
 * the size and count labels on the larger chat's row, and the details screen that the row's click
 * starts. Each seeded file is a real temp file filled with the given number of zero bytes, so the
 * asserted sizes follow from those byte counts. The test waits for the list's adapter before
 * reading the registry entries.
 */
package com.elvalio.itelmobiledialer.chat.chatStorage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nurutalk.app.R;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.repo.MessageRepo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.file.Files;

import app.messagelog.FileMessageParams;
import storage.ChatStorageEntry;
import storage.ChatStorageRegistry;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The chat storage list sums each chat's files, largest chat first; a row opens its counts per kind. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatStorageListActivityTest {
    /**
     * SMALL totals 512 bytes in one file. LARGE totals 2048 + 1024 = 3072 bytes in two files.
     */
    private static final String SMALL = "8801719000031";
    private static final String LARGE = "8801719000032";

    @After
    public void tearDown() {
        // Only these two numbers' message rows are removed, so chats from other tests stay in the
        // database.
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_MESSAGES, "number IN (?, ?)", new String[]{SMALL, LARGE});
    }

    /**
     * Writes a temp file of `bytes` zero bytes and logs an outgoing file message that points at
     * it.
     */
    private static void fileMessage(String number, String mimeType, int bytes, long time) throws Exception {
        File file = File.createTempFile("storage", ".bin");
        Files.write(file.toPath(), new byte[bytes]);
        FileMessageParams params = new FileMessageParams();
        params.isOutgoing = true;
        params.toNumber = number;
        // Number, kind and byte count joined make each seeded message's call id distinct, for
        // example LARGE + "Image" + 2048.
        params.callId = number + mimeType + bytes;
        params.filePath = file.getPath();
        params.mimeType = mimeType;
        params.timestamp = time;
        MessageRepo.get().createMessageLog(params);
    }

    @Test
    public void chatsAreListedLargestFirstAndARowOpensItsFilesByKind() throws Exception {
        // The small chat's file is the newest, so only the ordering by size puts the large chat first.
        fileMessage(LARGE, "Image", 2048, 1000L);
        fileMessage(LARGE, "Document", 1024, 2000L);
        fileMessage(SMALL, "Image", 512, 3000L);

        org.robolectric.android.controller.ActivityController<ChatStorageListActivity> screen =
                Robolectric.buildActivity(ChatStorageListActivity.class).setup();
        ChatStorageListActivity list = screen.get();
        // Under the paused looper, the list fills asynchronously, so the registry is read only
        // once an adapter is set.
        await(() -> list.binding.storageList.getAdapter() != null);
        // Other tests' chats may hold files too: only the order of these two is this test's.
        java.util.List<String> order = new java.util.ArrayList<>();
        // Entries are kept in registry order, filtered to this test's two chats.
        for (ChatStorageEntry entry : ChatStorageRegistry.INSTANCE.entries) {
            if (entry.target.equals(SMALL) || entry.target.equals(LARGE)) order.add(entry.target);
        }
        assertEquals(java.util.Arrays.asList(LARGE, SMALL), order);
        // The registry index of LARGE's entry is used as the adapter position. This relies on the
        // list showing entries in registry order.
        View row = list.binding.storageList.findViewHolderForAdapterPosition(
                ChatStorageRegistry.INSTANCE.entries.indexOf(ChatStorageRegistry.INSTANCE.entries.stream()
                        .filter(e -> e.target.equals(LARGE)).findFirst().get())).itemView;
        // 3072 bytes / 1024 = 3.0, shown with one decimal and "KB". The two seeded messages give
        // "2 files".
        assertEquals("3.0 KB", ((TextView) row.findViewById(R.id.storageChatSize)).getText().toString());
        assertEquals("2 files", ((TextView) row.findViewById(R.id.storageFileCount)).getText().toString());

        row.performClick();
        // Robolectric records the started activity instead of launching it. The details screen is
        // therefore built by hand from that intent.
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(LARGE, details.getStringExtra("TARGET"));
        ChatStorageDetailsActivity chat = Robolectric.buildActivity(ChatStorageDetailsActivity.class, details).setup().get();
        // Per kind, LARGE has one 2048-byte Image (2.0 KB), one Document and no Video.
        assertEquals("1", chat.binding.tvImageCount.getText().toString());
        assertEquals("2.0 KB", chat.binding.tvImageSize.getText().toString());
        assertEquals("1", chat.binding.tvDocumentCount.getText().toString());
        assertEquals("0", chat.binding.tvVideoCount.getText().toString());
        // The list is torn down through the full lifecycle so it does not carry into the next
        // test.
        screen.pause().stop().destroy();
    }
}
