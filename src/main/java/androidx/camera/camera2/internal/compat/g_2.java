package androidx.camera.camera2.internal.compat;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.solnetro.base.data.db.repo.SubscriberRepo;

/**
 * Runs one of the app's deferred presence tasks; the operation code picks the task. Only code 2
 * is used: store a user's presence (SignallingEventHandler.updatePresenceState).
 */
public final class g_2 implements Runnable {
    private final Object owner;
    private final Object user;
    private final Object state;
    private final Object note;
    private final long sequence;
    private final int opCode;

    public g_2(Object owner, Object user, Object state, Object note, long sequence, int opCode) {
        this.owner = owner;
        this.user = user;
        this.state = state;
        this.note = note;
        this.sequence = sequence;
        this.opCode = opCode;
    }

    @Override
    public void run() {
        switch (opCode) {
            case 2:
            default: {
                // The user's state goes to the shared map and, for a stored app user, to the
                // database with the time it was last seen online (now, unless it is offline).
                String number = (String) user;
                PresenceState presence = (PresenceState) state;
                SIPProvider.statusMap.put(number, presence);
                com.solnetro.base.data.db.entities.subscribe.Subscriber subscriber = SubscriberRepo.get().getSubscriberByNumber(number);
                if (subscriber != null) {
                    Long lastOnline = presence == PresenceState.Offline || presence == PresenceState.Invisible
                            ? (subscriber.lastOnlineTime == null ? null : subscriber.lastOnlineTime.getTime())
                            : System.currentTimeMillis();
                    SubscriberRepo.get().updateSubscriber(number, presence.getValue(), lastOnline, subscriber.callerId);
                }
            }
        }
    }
}
