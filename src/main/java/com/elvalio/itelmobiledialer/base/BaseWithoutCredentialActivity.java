package com.elvalio.itelmobiledialer.base;

import android.widget.Toast;

/**
 * The base of the screens that open before an account exists (sign-up, login, terms, tour): they
 * do not need the saved credentials of BaseActivity's screens.
 */
public class BaseWithoutCredentialActivity extends BaseActivity {

    /** The screens' shared helpers, as one object. */
    public static final BaseWithoutCredentialActivityCompanion Companion = new BaseWithoutCredentialActivityCompanion();

    /** The button of these screens' message dialogs: it closes the dialog. */
    public static void handleDialogClick(android.content.DialogInterface dialog) {
        Companion.handleDialogClick(dialog);
    }

    /**
     * The outcome of the last country detection by location, which the GPS alert explains; until a
     * detection has run, location counts as not available.
     */
    public static volatile com.elvalio.itelmobiledialer.gps.GPSEvent gpsFetchingState =
            com.elvalio.itelmobiledialer.gps.GPSEvent.LOCATION_SERVICE_NOT_AVAILABLE;

    public void toastShort(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void toastShort(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }
}
