package com.elvalio.itelmobiledialer.util;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.solnetro.base.data.db.entities.chat.QueryItemChatList;
import com.solnetro.base.im.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * One row of the chat list as its row layout shows it (chat_list_single_item_alp): the values are
 * worked out once from the query row, so binding only copies them into the views.
 */
public class ChatListItem {
    /** Delivery status that the message code stores for a message that could not be sent. */
    private static final int DELIVERY_FAILED = 404;
    /** Presence value of a subscriber who is available. */
    private static final int ONLINE = 0;

    public String chatId;
    public boolean isGroup;
    public String number;
    public long date;
    public int unseenCount;

    public String safe_item_chat_userName;
    public String safe_item_chat_lastMsg;
    public String safe_item_chat_lastMsgTime;
    /** The unread count as shown on the row's badge. */
    public String safe_item_group_conference_lastMsg;
    public int safe_item_chat_unseen_countervisibility = View.GONE;
    public String safe_chatList_callStatus;
    public int safe_item_chat_goto_conferenceVisibility = View.GONE;
    public int safe_item_chat_join_conferenceVisibility = View.GONE;
    public int lastMessageStatusVisibility = View.GONE;
    public int lastMessageStatusLogo;
    public int secretChatVisibility = View.GONE;
    public int muteIconVisibility = View.GONE;
    public int onlineStatusVisibility = View.GONE;
    public int onlineStatusLogo;

    public static ChatListItem fromQuery(QueryItemChatList row) {
        ChatListItem item = new ChatListItem();
        item.chatId = row.chatId;
        item.isGroup = row.isGroup;
        item.number = row.number;
        item.date = row.date;
        item.unseenCount = row.unseenCount;

        if (!TextUtils.isEmpty(row.contactName)) {
            item.safe_item_chat_userName = row.contactName;
        } else {
            item.safe_item_chat_userName = row.chatId;
        }
        item.safe_item_chat_lastMsg = row.messageContent == null ? "" : row.messageContent;
        item.safe_item_chat_lastMsgTime = formatTime(row.date);

        if (row.unseenCount > 0) {
            item.safe_item_group_conference_lastMsg = String.valueOf(row.unseenCount);
            item.safe_item_chat_unseen_countervisibility = View.VISIBLE;
        }
        if (row.isOutgoing) {
            item.lastMessageStatusVisibility = View.VISIBLE;
            item.lastMessageStatusLogo = row.deliveryStatus == DELIVERY_FAILED
                    ? R.drawable.ic_chat_status_failed : R.drawable.ic_chat_status_sent;
        }
        if (row.isEncrypted) {
            item.secretChatVisibility = View.VISIBLE;
        }
        if (!row.isGroup && row.onlineStatus == ONLINE) {
            item.onlineStatusVisibility = View.VISIBLE;
            item.onlineStatusLogo = R.drawable.ic_presence_online;
        }
        return item;
    }

    /** Today's messages show the time of day, older ones the date. */
    private static String formatTime(long date) {
        if (date <= 0) {
            return "";
        }
        String pattern = DateUtils.isToday(date) ? "h:mm a" : "dd/MM/yy";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(date));
    }

    /** Whether the row shows the same content, for the list's diffing. */
    public boolean sameContent(ChatListItem other) {
        return date == other.date
                && unseenCount == other.unseenCount
                && lastMessageStatusLogo == other.lastMessageStatusLogo
                && onlineStatusVisibility == other.onlineStatusVisibility
                && Objects.equals(safe_item_chat_userName, other.safe_item_chat_userName)
                && Objects.equals(safe_item_chat_lastMsg, other.safe_item_chat_lastMsg);
    }
}
