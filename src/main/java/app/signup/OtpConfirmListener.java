package app.signup;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.ui.activity.more_my_account.PresenceStatusManager;

/**
 * One positive-button handler shared by several dialogs; kind picks the branch and fixes the types
 * of first and second. Kind 2: the duration list of a timed presence status (first the
 * PresenceStatusManager, second the status text).
 */
public final class OtpConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public OtpConfirmListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** The lengths of the duration list, in its order: half an hour, one hour, six hours, one day, one week, one month (30 days). */
    private static final long[] PRESENCE_DURATIONS_MS = {
            30L * 60 * 1000, 60L * 60 * 1000, 6L * 60 * 60 * 1000, 24L * 60 * 60 * 1000,
            7L * 24 * 60 * 60 * 1000, 30L * 24 * 60 * 60 * 1000};

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 2: {
                PresenceStatusManager manager = (PresenceStatusManager) first;
                if (which >= 0 && which < PRESENCE_DURATIONS_MS.length) {
                    manager.setCurrentStatusWithDuration(PRESENCE_DURATIONS_MS[which], (String) second);
                }
                dialogInterface.dismiss();
                return;
            }
            default:
                dialogInterface.dismiss();
        }
    }
}
