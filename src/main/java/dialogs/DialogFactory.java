package dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Gives the alert builder that the screens fill in with their title, message and buttons.
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static AlertDialog.Builder builder(Activity activity) {
        return new AlertDialog.Builder(activity);
    }
}
