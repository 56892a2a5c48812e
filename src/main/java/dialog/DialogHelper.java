package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** Builders of the app's alert dialogs. */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static AlertDialog.Builder newBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }
}
