package dialogclicks;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK on the chat screen's refusal dialogs: 4 unauthorised, 5 banned; either way the chat screen
 * closes.
 */
public final class ClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final int action;

    public ClickListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (action == 4 || action == 5) {
            activity.finish();
        }
    }
}
