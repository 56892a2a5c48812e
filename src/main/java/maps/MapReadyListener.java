package maps;

/** Told when a map view's map (WebRTCPeerObserver) is ready to be drawn on. */
public interface MapReadyListener {
    void onMapReady(WebRTCPeerObserver map);
}
