package pk;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The app's alert dialog builder under the name the group details call. */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static AlertDialog.Builder createDialogBuilder(Context context) {
        return dialog.DialogHelper.newBuilder(context);
    }
}
