package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.elvalio.revechatsdk.data.local.db.AppContentProvider;
import com.elvalio.revechatsdk.model.chat.ChatAgent;
import com.google.android.play.core.appupdate.ChatVisitorSession;

import java.util.ArrayList;

import entities.StoredMessage;

/** The visitor messages that the server has not had yet. */
public final class MessageStore {
    /** Ids of visitor messages whose send failed, until they reach the chat table. */
    public static final ArrayList<String> pendingMessages = new ArrayList<>();

    private MessageStore() {
    }

    public static Uri chatUri() {
        return Uri.parse("content://" + AppContentProvider.authority + "/chat");
    }

    /**
     * The visitor's messages still marked not received, oldest first, as messages to send again;
     * they are marked received as they are handed over.
     */
    public static ArrayList<StoredMessage> getUnreceivedMessages(Context context) {
        ArrayList<StoredMessage> result = new ArrayList<>();
        String selection = "type=? AND status=?";
        String[] args = {"1", "0"};
        try (Cursor cursor = context.getContentResolver().query(chatUri(),
                new String[]{"message_id", "content", "time"}, selection, args, "_id")) {
            while (cursor != null && cursor.moveToNext()) {
                StoredMessage message = new StoredMessage();
                message.messageId = cursor.getString(0);
                message.message = cursor.getString(1);
                message.eventTime = cursor.getLong(2);
                message.senderId = ChatAgent.INSTANCE.getAgentId();
                message.from = (String) ChatVisitorSession.current.token;
                result.add(message);
            }
        }
        ContentValues received = new ContentValues();
        received.put("status", 1);
        for (StoredMessage message : result) {
            context.getContentResolver().update(chatUri(), received, selection + " AND message_id=?",
                    new String[]{"1", "0", message.messageId});
        }
        return result;
    }
}
