package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

/**
 * Button of an alert that needs no state of its own. The code says which button: 6 is Exit of the
 * splash's network alert and 7 Exit of its GPS alert, both close the screen that shows the
 * alert; any other code only closes the alert.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int code;

    public DialogButtonListener(int code) {
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (code) {
            case 6:
            case 7: {
                Activity activity = dialog instanceof Dialog ? findActivity(((Dialog) dialog).getContext()) : null;
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            default:
                return;
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
