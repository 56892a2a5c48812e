/*
 * Sends one outgoing message through the manager's SIP provider, and the constructor used decides
 * the path. Putting recipient before messageBag sets QUICK to 0 and uses a plain sendMessage.
 * Putting messageBag before recipient sets QUICK to 1 and uses sendMessageWithID, which also
 * passes the scheduled future time and the current-timestamp flag.
 */
package app.dialer.events;

import com.solnetro.base.apputil.utils.services.MessageBag;

import dj.OutgoingMessageManager;

public final class MessageSendTask implements Runnable {
    public final OutgoingMessageManager sender;
    public final MessageBag messageBag;
    public final String recipient;
    public final int flags;

    /**
     * Same parameter types as the other constructor in swapped order, so swapping recipient and
     * messageBag at a call site changes which send path runs.
     */
    public MessageSendTask(OutgoingMessageManager sender, String recipient, MessageBag messageBag, int flags) {
        QUICK =  0;
        this.sender = sender;
        this.recipient = recipient;
        this.messageBag = messageBag;
        this.flags = flags;
    }

    public MessageSendTask(OutgoingMessageManager sender, MessageBag messageBag, String recipient, int flags) {
        QUICK = 1;
        this.sender = sender;
        this.messageBag = messageBag;
        this.recipient = recipient;
        this.flags = flags;
    }

    public final int QUICK;

    @Override
    public final void run() {

        switch (QUICK) {
            case 0:
                // The plain path passes flags, then null, then the burn time.
                sender.sipProvider.sendMessage(
                        recipient,
                        messageBag.getMessageData(),
                        messageBag.getCallId(),
                        messageBag.getTimeStamp(),
                        messageBag.getEditCount(),
                        messageBag.isGroup(),
                        flags,
                        null,
                        messageBag.getBurnTimeInMillies());
                return;

            default:
                // The boolean becomes a short: true sends 1, false sends 0.
                int sendingCurrentTimeStamp = messageBag.isSendingCurrentTimeStamp() ? 1 : 0;
                sender.sipProvider.sendMessageWithID(
                        recipient,
                        messageBag.getMessageData(),
                        messageBag.getCallId(),
                        messageBag.getFutureMessageTimeMillis(),
                        messageBag.getTimeStamp(),
                        messageBag.getEditCount(),
                        messageBag.isGroup(),
                        (short) sendingCurrentTimeStamp,
                        messageBag.getBurnTimeInMillies(),
                        flags);
                return;

        }

    }
}
