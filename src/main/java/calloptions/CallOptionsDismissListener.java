package calloptions;

import android.app.Activity;
import android.content.DialogInterface;

import app.util3.AppUtils;

/**
 * Runs when a call-options sheet closes, by a row or by backing out. which is the sheet: 0 the
 * dial pad's. The keyboard is put away, so the screen under the sheet comes back without it.
 */
public final class CallOptionsDismissListener implements DialogInterface.OnDismissListener {
    private final Activity activity;
    private final int which;

    public CallOptionsDismissListener(Activity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppUtils.hideKeyboard(activity);
    }
}
