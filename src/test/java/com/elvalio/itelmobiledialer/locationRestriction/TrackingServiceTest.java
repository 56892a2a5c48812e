/*
 * Creates the tracking service with fine location granted, checks its foreground notification and
 * its providers-changed receiver, then feeds one fix through its location callback. The service's
 * geocoder is set to answer with a fixed country code, and a listener on the shared GPS event
 * dispatcher collects what the service reports. Destroying the service must remove the receiver
 * again.
 */
package com.elvalio.itelmobiledialer.locationRestriction;

import android.Manifest;
import android.app.Notification;
import android.location.Address;
import android.location.Location;

import com.elvalio.itelmobiledialer.gps.GPSEvent;
import com.google.android.gms.location.LocationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import location.GpsEventDispatcher;
import locationcallback.TrackingLocationCallback;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tracking service goes foreground, listens for provider changes, and each fix it gets is
 * checked against the allowed country. Google's fused location provider is absent here, so the
 * test hands the service's location callback the fix that the provider would deliver.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TrackingServiceTest {

    @Test
    public void trackingServiceReportsTheCountryOfEachFix() throws Exception {
        // Permission is granted before create, so the service starts with location access already
        // in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ServiceController<TrackingService> controller = Robolectric.buildService(TrackingService.class).create();
        TrackingService service = controller.get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Tracking...", notification.extras.getString(Notification.EXTRA_TITLE));
        // The notification must carry the ongoing flag as well as the expected title.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Creating the service alone must register a receiver for provider changes, and the same
        // check after destroy must fail.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(
                new android.content.Intent("android.location.PROVIDERS_CHANGED")));

        Address address = new Address(Locale.ENGLISH);
        address.setCountryCode("IN");
        // The shadow geocoder answers any location lookup with this one address, so the fix's
        // country comes out as the code set above.
        shadowOf(service.geocoder).setFromLocation(Collections.singletonList(address));
        // The list is synchronized because events may be added from a thread other than the one
        // running the test.
        List<GPSEvent> events = Collections.synchronizedList(new ArrayList<>());
        GpsEventDispatcher.getInstance().addListener(event -> events.add(event));
        Location fix = new Location("fused");
        fix.setLatitude(22.57);
        fix.setLongitude(88.36);
        // The fix is handed to the callback directly, in place of a delivery from the fused
        // provider.
        new TrackingLocationCallback(service).onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        // A fix resolved to that country must make the service report the not-allowed-country
        // event.
        await(() -> events.contains(GPSEvent.NOT_ALLOWED_COUNTRY_DETECTED));

        controller.destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(
                new android.content.Intent("android.location.PROVIDERS_CHANGED")));
    }
}
