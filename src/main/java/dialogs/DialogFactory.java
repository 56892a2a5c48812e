package dialogs;

import android.app.Activity;
import android.content.Context;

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

    public static AlertDialog.Builder getDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }
}
