/*
 * Shows one button. A click takes the last position the LocationManager has cached, from GPS or
 * else from the network provider, and passes it as a LatLng to the host activity. The host must
 * implement LocationSelectedListener or the cast fails. No new fix is requested, so with no cached
 * position the user only gets a toast.
 */
package picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.nurutalk.app.R;

import location.LocationSelectedListener;

/**
 * Picks the place of an event: the device's last known location (GPS, else the network's) goes to
 * the screen that shows the picker (a LocationSelectedListener).
 */
public class LocationPickerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button button = new Button(requireContext());
        button.setText(R.string.use_current_location);
        button.setOnClickListener(v -> pickCurrentLocation());
        return button;
    }

    /**
     * The permission lint is silenced here; a missing permission shows up as a SecurityException,
     * which is caught below.
     */
    @SuppressLint("MissingPermission")
    private void pickCurrentLocation() {
        LocationManager manager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        Location location;
        try {
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            // A denied permission is treated like having no position, so it ends in the same
            // toast.
            location = null;
        }
        if (location == null) {
            Toast.makeText(requireContext(), R.string.location_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        ((LocationSelectedListener) requireActivity()).onLocationSelected(new LatLng(location.getLatitude(), location.getLongitude()));
    }
}
