package historyrequest;

import app.model.TimestampRecord;

import timeline.TimelineTracker;

/**
 * Requests a chat's history from the IM server, going back from fromTime. "-1" asks for all
 * chats; any other id is a group when its tracked range (TimelineTracker) is a group chat, else a
 * user.
 */
public final class HistoryRequests {

    private HistoryRequests() {
    }

    public static void sendUserOrGroupHistoryRequest(long fromTime, String userOrGroupId) {
        TimestampRecord tracked = TimelineTracker.requested.get(userOrGroupId);
        boolean isGroup = !"-1".equals(userOrGroupId) && tracked != null && tracked.isGroupChat;
        androidx.work.o_2.k(fromTime, userOrGroupId, isGroup);
    }
}
