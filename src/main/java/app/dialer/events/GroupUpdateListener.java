package app.dialer.events;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.MessageType;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;

import app.util2.AppUtils;
import df.MessageTask;
import timber.log.Timber;

/**
 * Sends group updates (membership changes) to a group's members over the signalling provider:
 * each update becomes one signalling IM message (MessageTask kind 3) built and sent off the calling
 * thread through the provider's messaging handler.
 */
public class GroupUpdateListener {

    public final SIPProvider service;

    /** The screen that lists the group's members, refreshed after an update (TaskDispatcher case 12). */
    public Owner owner;

    /** A screen that shows a group's members through its adapter. */
    public static class Owner {
        public Refreshable groupAdapter;
    }

    /** A list that reloads its rows. */
    public interface Refreshable {
        void refresh();
    }

    public GroupUpdateListener(SIPProvider service) {
        this.service = service;
    }

    /**
     * A group update: groupId names the group, callId the update message, member the member it
     * concerns. note, flag and e2e describe the update for the log only; the message carries the
     * status and type.
     */
    public void onGroupUpdate(String groupId, String note, String callId, String member, String flag, int e2e,
            MessageStatus status, MessageType type) {
        Timber.d("group update %s for %s in %s (note %s, flag %s, e2e %d)", status, member, groupId, note, flag, e2e);
        AppUtils.Companion.executeInBackground(new MessageTask(this, groupId, callId, true, type, status));
    }
}
