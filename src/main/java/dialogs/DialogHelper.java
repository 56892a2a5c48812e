package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The app's alert dialog builder (dialog.DialogHelper) under the names that the profile screens call. */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static AlertDialog.Builder createBuilder(Context context) {
        return dialog.DialogHelper.newBuilder(context);
    }

    public static AlertDialog.Builder createAlertBuilder(Context context) {
        return dialog.DialogHelper.newBuilder(context);
    }
}
