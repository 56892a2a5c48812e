package com.solnetro.base.apputil.dialer;

import com.solnetro.base.apputil.utils.services.MessageBag;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Remembers the outgoing message bags the dialer service has taken, so that a bag delivered to it
 * twice (the same broadcast received again) is sent only once.
 */
public final class OutGoingMessageMemory {

    /** How many recent bags are remembered; older ones are forgotten first. */
    private static final int CAPACITY = 200;

    private static final OutGoingMessageMemory access = new OutGoingMessageMemory();

    private final Map<String, Boolean> recent = new LinkedHashMap<String, Boolean>(16, 0.75f, false) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Boolean> eldest) {
            return size() > CAPACITY;
        }
    };

    public static OutGoingMessageMemory getAccess() {
        return access;
    }

    /**
     * True the first time a bag is offered, false when the same bag (same call id, or for a bag
     * without one the same receiver, content and time stamp) was taken before.
     */
    public synchronized boolean shouldAcceptMessageBag(MessageBag bag) {
        String key = bag.getCallId() != null && !bag.getCallId().isEmpty()
                ? "id:" + bag.getCallId() + ":" + bag.getEditCount()
                : "bag:" + bag.getNumber() + "|" + bag.getGroupId() + "|" + bag.getMessageData()
                        + "|" + bag.getFilePath() + "|" + bag.getTimeStamp();
        return recent.put(key, Boolean.TRUE) == null;
    }
}
