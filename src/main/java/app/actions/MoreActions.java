package app.actions;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.nurutalk.app.R;

import session.LogoutManager;

/** The More page's sign-out item: asks once, then logs the account out of this device. */
public final class MoreActions {
    private MoreActions() {
    }

    public static void open(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.sure_sign_out)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    dialog.dismiss();
                    LogoutManager.logoutThisDevice(activity);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
