package webrtc;

/** A screen that follows the WebRTC peer of the video streaming; PeerObserverRegistry holds them. */
public interface WebRTCPeerObserver {
}
