package com.solnetro.base.data.util;

import com.solnetro.base.data.db.entities.message.Message;

/** Helpers of the chat screens around stored messages. */
public final class ChatUtil {

    private ChatUtil() {
    }

    /** The text a quote carries of the quoted message: its content, or "" when it is not stored. */
    public static String getQuoteMessageData(Message quoted) {
        if (quoted == null || quoted.content == null) return "";
        return quoted.content;
    }

    /** Whether the message's file is being downloaded now: it is in the transfer queue and not yet on the device. */
    public static boolean isDownloadingNow(com.solnetro.base.data.db.entities.message.Message message) {
        return com.solnetro.base.apputil.dialer.DialerServiceValues.fileUploadDownloadProgressQueue.contains(message.callerId)
                && android.text.TextUtils.isEmpty(message.filePath);
    }
}
