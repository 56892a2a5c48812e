package com.elvalio.itelmobiledialer.util;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.apputil.utils.services.MessageBag;
import com.solnetro.base.data.db.Executor;

import app.dialer.events.MessageSendTask;
import app.dialer.events.SendMessageBagTask;
import dj.OutgoingMessageManager;

/** The chat session of the dialer service: sends the chat screens' messages on their way. */
public final class ChatSessionHolder {

    private static final ChatSessionHolder instance = new ChatSessionHolder();

    public static ChatSessionHolder getInstance() {
        return instance;
    }

    private ChatSessionHolder() {
    }

    /** The chat (number or group id) the session sends to, and the burn time of its messages in ms (0: none). */
    public volatile String targetId;
    public volatile long burnTimeMillis;

    /** The number of the chat the dialer opened last (openChat); null before any. */
    public volatile String openChatNumber;

    /** A new chat session, to be filled in and launched by the caller. */
    public static ChatSession createSession() {
        return new ChatSession();
    }

    /** Notes that the chat of number is the one the dialer opened. */
    public void openChat(String number) {
        openChatNumber = number;
    }

    /**
     * Queues the bag for sending through the SIP provider: a group bag as message data to its
     * group, any other bag to its receiver's number. The bag's e2e value is used when it has one,
     * else the app's default.
     */
    public void sendMessage(MessageBag bag) {
        OutgoingMessageManager manager = OutgoingMessageManager.getInstance();
        int e2e = bag.gotE2EInBag() ? bag.getE2e() : Util.e2e();
        if (bag.isGroup()) {
            short timeFlag = (short) (bag.isSendingCurrentTimeStamp() ? 1 : 0);
            Executor.ex(new SendMessageBagTask(manager, bag, timeFlag, e2e));
        } else {
            Executor.ex(new MessageSendTask(manager, PhoneNumberUtil.translateNumber(bag.getNumber()), bag, e2e));
        }
    }
}
