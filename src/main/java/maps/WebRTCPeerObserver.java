package maps;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import camera.CameraUpdates;

/**
 * The event screen's map view and its map: it keeps the camera and the markers put on it, and
 * refresh draws them. It stands in for a map renderer (tiles need Google Play services and the
 * network), so it draws each marker as its coordinates.
 */
public class WebRTCPeerObserver extends AppCompatTextView {
    public CameraUpdates camera;
    public final List<MarkerOptions> markers = new ArrayList<>();

    public WebRTCPeerObserver(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the map empty. */
    public void initialize() {
        camera = null;
        markers.clear();
        refresh();
    }

    /** Hands the map to listener once it can be drawn on (at once: it draws no tiles). */
    public void requestMap(MapReadyListener listener) {
        listener.onMapReady(this);
    }

    public void moveCamera(CameraUpdates update) {
        camera = update;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void refresh() {
        StringBuilder text = new StringBuilder();
        for (MarkerOptions marker : markers) {
            text.append(String.format(Locale.US, "%.5f, %.5f\n", marker.getPosition().latitude, marker.getPosition().longitude));
        }
        setText(text.toString().trim());
    }
}
