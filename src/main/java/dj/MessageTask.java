package dj;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.util.UUID;

import timber.log.Timber;

/**
 * One group command from the dialer's command intents, sent through the SIP provider. The command
 * array holds the group id, then the value (the new name, or the members joined by ';'), then
 * optionally the call id of the request. Modes as the command receiver queues them: 2 renames the
 * group ("changegroupname"), 1 adds members ("addgroupmember"), 0 removes members
 * ("removegroupmember").
 */
public final class MessageTask implements Runnable {
    private final OutgoingMessageManager manager;
    private final String[] params;
    private final int mode;

    public MessageTask(OutgoingMessageManager manager, String[] params, int mode) {
        this.manager = manager;
        this.params = params;
        this.mode = mode;
    }

    @Override
    public void run() {
        SIPProvider provider = manager.sipProvider;
        if (provider == null || params == null || params.length < 2 || params[0] == null || params[1] == null) {
            Timber.w("group command %d dropped", mode);
            return;
        }
        String groupId = params[0];
        String value = params[1];
        String callId = params.length > 2 && params[2] != null ? params[2] : UUID.randomUUID().toString();
        switch (mode) {
            case 2:
                provider.changeGroupName(groupId, value, callId);
                break;
            case 1:
                provider.addGroupMembers(groupId, value, callId);
                break;
            default:
                provider.removeGroupMembers(groupId, value, callId);
                break;
        }
    }
}
