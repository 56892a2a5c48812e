/*
 * Shows the referral bonus dialog in two steps. Mode 0 resolves a phone number to a contact name
 * and reposts itself as mode 1 through Gui, carrying the name in the number field. Mode 1 builds
 * and shows the dialog on the DashboardActivity held by the wrapper.
 */
package app.dashboard;

import com.nurutalk.app.R;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.repo.ContactRepo;
import app.wrapper.ObjectWrapper;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.DismissDialogClickListener;

/**
 * Shows the referral reward dialog after resolving a display name.
 */
public final class ReferralDialogTask implements Runnable {
    public final int mode;
    public final ObjectWrapper host;
    public final String number;

    public ReferralDialogTask(ObjectWrapper host, String number, int mode) {
        this.mode = mode;
        this.host = host;
        this.number = number;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                String name = ContactRepo.get().getNameByNumber(number);
                // An unknown number falls back to itself, so the dialog then shows the raw number.
                String displayName = name != null ? name : number;
                Gui.get().run(new ReferralDialogTask(host, displayName, 1));
                return;
            // Mode 1 requires host.wrapped to be a DashboardActivity or the cast throws, and the
            // resolved name fills the referral_bonus_from format string.
            default:
                ((DashboardActivity) host.wrapped).getDialogBuilder().setTitle(((DashboardActivity) host.wrapped).getString(R.string.referral_bonus)).setMessage(String.format(((DashboardActivity) host.wrapped).getString(R.string.referral_bonus_from), number)).setIcon(R.drawable.ic_refer).setPositiveButton(R.string.ok, new DismissDialogClickListener(22)).show();
                return;
        }
    }
}
