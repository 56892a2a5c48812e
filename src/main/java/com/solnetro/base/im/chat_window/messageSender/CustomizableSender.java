/*
 * Builds a chat session for a target and hands it text or a file to send or forward, or broadcasts
 * an SMS request. Each chat method looks the group up when isGroup is set and turns encryption off
 * for a group not marked encrypted. It then fills a fresh session from ChatSessionHolder and calls
 * prepare before the holder's send or forward call. Text sends also re-send any session that was
 * pending before the new one was created. SMS requests bypass sessions and go out as a broadcast
 * intent.
 */
package com.solnetro.base.im.chat_window.messageSender;

import android.content.Intent;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.other.helper_chat.Target;
import com.solnetro.base.util.I;
import com.elvalio.itelmobiledialer.util.ChatSession;
import com.elvalio.itelmobiledialer.util.ChatSessionHolder;

import java.nio.charset.StandardCharsets;

import encryption.EncryptionInfo;

public class CustomizableSender {

    public static void forwardFileMessageWithCaption(final String filepath, String filename, final String caption, final String messageId, final String targetJid, final boolean isGroup, boolean encrypted, MimeType mimeType, EncryptionInfo encryptionInfo) {
        // A group id that matches no group gives null here, and the file methods carry on with a
        // null group.
        Group group = isGroup ? GroupRepo.get().getGroupById(targetJid) : null;
        // Encryption asked for on a group not marked encrypted is dropped; with a null group the
        // flag stays as passed.
        if (group != null && encrypted && !group.isEncryptedGroup)
            encrypted = false;
        ChatSession session = ChatSessionHolder.getInstance().createSession();
        session.setEncrypted(encrypted);
        session.isGroup = isGroup;
        session.silent = false;
        session.groupId = targetJid;
        session.group = group;
        // prepare runs only after every session field is set, and the holder's forward call comes
        // after it.
        session.prepare();
        ChatSessionHolder.getInstance().forwardFile(filepath, filename, caption, messageId, mimeType, encryptionInfo);
    }

    public static void sendFileMessageWithCaption(final String filepath, String filename, final String caption, final String targetJid, final boolean isGroup, boolean encrypted) {
        Group group = isGroup ? GroupRepo.get().getGroupById(targetJid) : null;
        if (group != null && encrypted && !group.isEncryptedGroup)
            encrypted = false;
        ChatSession session = ChatSessionHolder.getInstance().createSession();
        session.setEncrypted(encrypted);
        session.isGroup = isGroup;
        session.silent = false;
        session.groupId = targetJid;
        session.group = group;
        session.prepare();
        ChatSessionHolder.getInstance().sendFile(filepath, caption);
    }

    public static void sendMessage(final String message, final String targetJid, final boolean isGroup, boolean encrypted) {
        // The limit counts UTF-16 chars from String.length: 10,000 passes, while 10,001 shows a
        // toast and nothing is sent.
        if (message.length() > 10000) {
            I.toast(Supplier.getString(R.string.text_length_is_too_big));
            return;
        }
        // Read before createSession so the earlier pending session is kept; it is re-sent after
        // the new text goes out.
        ChatSession pendingSession = ChatSessionHolder.getInstance().pendingSession;
        Group group = isGroup ? GroupRepo.get().getGroupById(targetJid) : null;
        // Unlike the file methods, a group send to an unknown group id stops here silently.
        if (group == null && isGroup)
            return;

        if (group != null && encrypted && !group.isEncryptedGroup)
            encrypted = false;
        ChatSession session = ChatSessionHolder.getInstance().createSession();
        session.setEncrypted(encrypted);
        session.isGroup = isGroup;
        session.silent = false;
        session.groupId = targetJid;
        session.group = group;
        session.prepare();
        ChatSessionHolder.getInstance().sendText(message);
        if (pendingSession != null)
            ChatSessionHolder.getInstance().resend(pendingSession);
    }

    /**
     * With addressType true the intent is flagged as a group SMS and carries no recipient; with
     * false the recipient is Target.target and address is not used.
     */
    public static void sendSMS(String messageBody, String address, boolean addressType) {
        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        if (addressType) {
            intent.putExtra("sendsmsfromgroup", true);
            // The limit counts UTF-8 bytes, not characters: 1,000 ASCII chars pass, but 334
            // three-byte characters make 1,002 bytes and show the toast.
            if (messageBody.getBytes(StandardCharsets.UTF_8).length <= 1000) {
                intent.putExtra("compose", messageBody);
                if (!addressType)
                    intent.putExtra("to1", new String[]{address});
                SimpleBroadcaster.broadcast(intent);
            } else {
                I.toast(Supplier.getString(R.string.text_length_is_too_big));
            }
        } else {
            intent.putExtra("sendsms", true);
            if (messageBody.getBytes(StandardCharsets.UTF_8).length <= 1000) {
                intent.putExtra("compose", messageBody);
                if (!addressType)
                    intent.putExtra("to1", new String[]{Target.target});
                SimpleBroadcaster.broadcast(intent);
            } else {
                I.toast(Supplier.getString(R.string.text_length_is_too_big));
            }
        }
    }
}
