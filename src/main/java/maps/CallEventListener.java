package maps;

/** Told when a map view's map (WebRTCPeerObserver) is ready to be drawn on. */
public interface CallEventListener {
    void onMapReady(WebRTCPeerObserver map);
}
