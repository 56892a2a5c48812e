package cj;

import android.app.Activity;
import android.content.Context;

import com.elvalio.itelmobiledialer.types.ChatWindowEvent;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.other.helper_chat.ChatWindowEventHook;

/** Clears chats from the chat details screens. */
public final class ChatHelper {
    private ChatHelper() {
    }

    /**
     * Deletes the messages of the chat chatId (a group id when isGroup, else a number); with
     * deleteChat a group is deleted too, and with closeChat its chat window and the calling screen
     * close.
     */
    public static void clearChat(Context context, String chatId, boolean isGroup, boolean deleteChat, boolean closeChat) {
        Executor.ex(() -> {
            android.database.sqlite.SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
            db.delete(AppDatabase.TABLE_MESSAGES, isGroup ? "groupid = ?" : "number = ? AND IFNULL(groupid, '') = ''",
                    new String[]{chatId});
            if (isGroup && deleteChat) {
                db.delete(AppDatabase.TABLE_GROUPS, "groupid = ?", new String[]{chatId});
            }
            MessageRepo.get().notifyChatListChanged();
        });
        if (closeChat) {
            ChatWindowEventHook.dispatchEvent(ChatWindowEvent.ExitChatWindow);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
