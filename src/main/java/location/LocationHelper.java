package location;

import android.content.Context;

import broadcast.LocalBroadcaster;
import helpers.StringHelper;

/** What a dashboard does when the country detection fails. */
public final class LocationHelper {

    private LocationHelper() {
    }

    /**
     * The dialer pauses its registration (the counterpart of the resume that a detected country
     * sends), so no call or message goes out from an unknown or barred country.
     */
    public static void handleCountryFailure(Context context) {
        LocalBroadcaster.getInstance(context).send(StringHelper.buildIntent(
                "com.elvalio.itelmobiledialer.dialerguiintent", "PAUSE_REGISTER_UNREGISTER_DIALER", ""));
    }
}
