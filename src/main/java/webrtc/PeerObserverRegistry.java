/*
 * Keeps a single shared list of WebRTCPeerObserver screens, adding each observer at most once.
 */
package webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

/** The screens that follow the WebRTC peer (WebRTCPeerObserver), each once. */
public final class PeerObserverRegistry {
    private static final PeerObserverRegistry INSTANCE = new PeerObserverRegistry();

    /**
     * A copy-on-write list can be iterated while others register, and each iteration sees a
     * snapshot.
     */
    public final CopyOnWriteArrayList<WebRTCPeerObserver> observers = new CopyOnWriteArrayList<>();

    public static PeerObserverRegistry getInstance() {
        return INSTANCE;
    }

    public void register(WebRTCPeerObserver observer) {
        // addIfAbsent compares with equals, so registering the same screen twice keeps one entry.
        observers.addIfAbsent(observer);
    }
}
