package messaging;

import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.newMessaging.NewMessage;
import com.elvalio.itelmobiledialer.util.MessageDispatcher;

import com.elvalio.itelmobiledialer.imbackend.ImTaskRunnable;
import com.elvalio.itelmobiledialer.signalling.data.MessageDeliveryStatus;
import com.elvalio.itelmobiledialer.types.ChatWindowEvent;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.MessageStatusRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.other.helper_chat.ChatWindowEventHook;

import app.dialer.events.GroupUpdateTask;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsGroupUpdateMessage;
import com.solnetro.base.apputil.values.ChatConstants;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.repo.GroupRepo;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Processes an IM request (SIP MESSAGE) that the server sent, in the format
 * MessagingHandler.buildRequest writes. A chat message is stored in its chat (MessageDispatcher);
 * a group update (a Message-Status header: members added or removed, a member left, the group
 * renamed) updates the stored group and shows in its chat (GroupUpdateTask); a notice of
 * the server (an Event header) marks the user's message delivered or seen, shows typing, or stores
 * a group that the user was put in (group-created).
 */
public final class MessageProcessor {

    private MessageProcessor() {
    }

    public static void process(NewMessage message) {
        String event = message.header("event");
        if (!event.isEmpty()) {
            processEvent(event, userOf(message.header("from")), message.body.trim());
            return;
        }
        String groupId = message.header("group-id");
        String status = message.header("message-status");
        String timeStamp = message.header("timestamp");
        if (!status.isEmpty()) {
            MessageStatus update = MessageStatus.valueOf(status);
            Timber.d("group %s: %s", groupId, update);
            String actor = userOf(message.header("from"));
            long time = timeStamp.isEmpty() ? System.currentTimeMillis() : Long.parseLong(timeStamp);
            if (update == MessageStatus.IM_GROUP_UPDATE_NAME) {
                Group stored = GroupRepo.get().getGroupById(groupId);
                if (stored != null) {
                    // the name field may carry the group's new picture too ("name_:::*:::_picture")
                    String[] nameAndPicture = message.body.split(java.util.regex.Pattern.quote(ChatConstants.GROUP_NAME_IMAGE_PATH_SEPARATOR));
                    stored.groupName = nameAndPicture[0];
                    if (nameAndPicture.length > 1) {
                        stored.groupImage = nameAndPicture[1];
                    }
                    GroupRepo.get().updateGroup(stored);
                    MessageRepo.get().createSystemMessage(message.callId, groupId,
                            JsonMessageBuilder.getJsonSystemMessageOnGroupNameChange(actor, stored.groupName), time, (short) 1, 0);
                }
                return;
            }
            // Members added or removed (numbers joined by ';'); a member who leaves names none.
            ArrayList<String> members = new ArrayList<>();
            for (String member : message.body.trim().split(";")) {
                if (!member.isEmpty()) {
                    members.add(member);
                }
            }
            if (members.isEmpty()) {
                members.add(actor);
            }
            new GroupUpdateTask((DialerService) SIPProvider.services.serviceHolder, groupId, actor, members, message.callId,
                    new WsGroupUpdateMessage(status, time, parseInt(message.header("e2e"))),
                    update == MessageStatus.IM_GROUP_UPDATE_ADD ? 2 : 1).run();
            return;
        }
        String from = message.header("from");
        long group = groupId.isEmpty() ? -1L : Long.parseLong(groupId);
        WSMessageBody body = new WSMessageBody();
        body.setMessage(message.body);
        String burnTimer = message.header("burn-timer");
        if (!burnTimer.isEmpty()) {
            body.setTtl((int) (Long.parseLong(burnTimer) / 1000L));
        }
        MessageDispatcher.dispatch(userOf(from), body, message.callId, tagOf(from), 0, userOf(message.header("to")),
                parseInt(message.header("e2e")), parseInt(message.header("edit-count")), group, 0,
                timeStamp.isEmpty() ? System.currentTimeMillis() : Long.parseLong(timeStamp), DialerService.webSocketManager);
    }

    /**
     * A notice of the server about the user's messages: "delivered" (the receiver's phone took the
     * message whose call id is the body) or "seen" (the receiver read it); "typing" (the body is
     * "user,chat,isGroup": user types in the chat) shows in the open chat window.
     */
    private static void processEvent(String event, String from, String body) {
        switch (event) {
            case "delivered":
            case "seen": {
                // On the executor, after the server's answer that marks the message sent (MessagingHandler.onResponse).
                com.solnetro.base.data.db.Executor.ex(() -> {
                    boolean seen = "seen".equals(event);
                    Message stored = MessageRepo.get().getMessageByCallId(body);
                    if (stored == null) {
                        return;
                    }
                    boolean alreadySeen = stored.deliveryStatus == MessageDeliveryStatus.Seen.getValue();
                    if (!alreadySeen) {
                        new ImTaskRunnable(7, body, seen ? MessageDeliveryStatus.Seen : MessageDeliveryStatus.Successful).run();
                    }
                    long now = PreferenceDataManager.getAdjustedTime();
                    if (seen) {
                        MessageStatusRepo.get().seen(body, from, now);
                    } else {
                        MessageStatusRepo.get().delivered(body, from, now);
                        if (alreadySeen) {
                            // delivered() sets the row to 200; a message already seen stays seen.
                            MessageRepo.get().updateMessageDeliveryStatus(body, MessageDeliveryStatus.Seen.getValue());
                        }
                    }
                });
                return;
            }
            case "typing": {
                String[] parts = body.split(",");
                boolean isGroup = parts.length > 2 && "1".equals(parts[2]);
                String chat = isGroup ? parts[1] : parts[0];
                ChatWindowEventHook.dispatchEvent(ChatWindowEvent.Typing, parts[0] + "," + chat);
                return;
            }
            case "group-created":
                // A group that the user was put in: stored as the IM web socket's group-created event is.
                new ImTaskRunnable(11, SIPProvider.services.serviceHolder, new com.google.gson.Gson().fromJson(body,
                        com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupCreationMessage.class)).run();
                return;
            default:
                Timber.w("unknown event %s from %s", event, from);
        }
    }

    private static int parseInt(String value) {
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /** The user of a From or To header: "<sip:user@domain>;tag=x" gives "user". */
    private static String userOf(String header) {
        int start = header.indexOf("sip:");
        if (start < 0) {
            return header;
        }
        start += 4;
        int end = start;
        while (end < header.length() && header.charAt(end) != '@' && header.charAt(end) != '>' && header.charAt(end) != ';') {
            end++;
        }
        return header.substring(start, end);
    }

    /** The tag of a From header, or "" when it has none. */
    private static String tagOf(String header) {
        int start = header.indexOf(";tag=");
        if (start < 0) {
            return "";
        }
        int end = header.indexOf(';', start + 5);
        return end < 0 ? header.substring(start + 5) : header.substring(start + 5, end);
    }
}
