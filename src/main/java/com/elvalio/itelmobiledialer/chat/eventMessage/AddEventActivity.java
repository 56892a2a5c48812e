/*
 * Builds the add-event screen, with a date line, title and content inputs, and a location area
 * whose map preview stays hidden until a place is picked. Two callbacks feed one drawing step.
 * onMapReady stores the map and onLocationSelected stores the point, and each then calls
 * updateMap, which draws only once both have arrived, in either order. onDateSet replaces the
 * chosen date and reformats it with the formatter created in onCreate, so it relies on onCreate
 * having run first.
 */
package com.elvalio.itelmobiledialer.chat.eventMessage;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import bindings.ActionClickListener;

import camera.CameraUpdates;

import eventinput.AddEventClickListener;
import eventinput.DateSetListener;

import location.LocationSelectedListener;

import maps.MapReadyListener;
import maps.WebRTCPeerObserver;

import picker.LocationPickerFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AddEventActivity extends BaseActivity implements LocationSelectedListener, DateSetListener, MapReadyListener {

    public static final int INITIAL_INDEX = 0;

    public LocationPickerFragment mapFragment;
    public WebRTCPeerObserver map;
    public LatLng selectedLocation;

    public ActionClickListener binding;
    public Date selectedDate;
    public SimpleDateFormat dateFormat;

    /**
     * Needs both the map and a selected point. If either is still null it does nothing, and the
     * later of the two callbacks repeats the call. With both present it zooms to level 13 on the
     * point, adds a marker there and refreshes the map.
     */
    public final void updateMap() {
        if (map == null)
            return;

        if (selectedLocation == null)
            return;

        map.moveCamera(CameraUpdates.zoomTo(selectedLocation, 13.0F));

        MarkerOptions options = new MarkerOptions();
        options.position(selectedLocation);
        map.addMarker(options);

        map.refresh();
    }

    @Override
    public final void onMapReady(WebRTCPeerObserver googleMap) {
        map = googleMap;
        updateMap();
    }

    @Override
    public final void onLocationSelected(LatLng latLng) {
        this.selectedLocation = latLng;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Removing the picker fragment here returns the screen to the form, where the preview map
        // then shows the choice.
        transaction.remove(mapFragment);
        transaction.commit();

        updateMap();

        // Reveals the location text and preview that onCreate hid, and swaps the pick button for
        // the change button.
        binding.selectedLocationView.setVisibility(View.VISIBLE);
        binding.mapView.setVisibility(View.VISIBLE);
        binding.pickLocationButton.setVisibility(View.GONE);
        binding.changeLocationButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_event);


        selectedDate = new Date();

        binding.mapView.initialize();
        binding.mapView.requestMap(this);

        binding.titleInput.setText("");
        binding.contentInput.setText("");
        selectedDate = new Date();

        binding.backButton.setOnClickListener(new AddEventClickListener(this, 0));

        // English day and month names with a 24-hour clock, so the text does not follow the device
        // language.
        dateFormat = new SimpleDateFormat("EEEE MMMM dd, yyyy HH:mm", Locale.ENGLISH);
        binding.dateText.setText(dateFormat.format(selectedDate));
        binding.dateText.setOnClickListener(new AddEventClickListener(this, 1));

        // Location widgets start hidden, and onLocationSelected makes them visible.
        binding.selectedLocationView.setVisibility(View.GONE);
        binding.changeLocationButton.setVisibility(View.GONE);
        binding.mapView.setVisibility(View.GONE);

        binding.selectedLocationView.setOnClickListener(new AddEventClickListener(this,2));
        binding.doneButton.setOnClickListener(new AddEventClickListener(this, 3));
        binding.pickLocationButton.setOnClickListener(new AddEventClickListener(this, 4));
        binding.changeLocationButton.setOnClickListener(new AddEventClickListener(this, 5));
        View root = binding.root;

    }

    @Override
    public final void onDateSet(Date date, boolean onlyDate) {
        selectedDate = date;
        binding.dateText.setText(dateFormat.format(date));
    }
}
