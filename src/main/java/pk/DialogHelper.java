package pk;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The app's alert dialog builder under the names that the group details and EditProfileActivityKT call. */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static AlertDialog.Builder createDialogBuilder(Context context) {
        return dialog.DialogHelper.newBuilder(context);
    }

    public static AlertDialog.Builder createBuilder(Context context) {
        return dialog.DialogHelper.newBuilder(context);
    }
}
