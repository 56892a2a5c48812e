package gp;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.ui2.billPay.DomainBillActivity;

/**
 * Dialog buttons of the domain bill screen. Mode 0 is the OK of its alert: the dialog closes and
 * the screen may show its next alert.
 */
public final class DomainBillDialogButtons implements DialogInterface.OnClickListener {

    private final DomainBillActivity activity;
    private final int mode;

    public DomainBillDialogButtons(DomainBillActivity activity, int mode) {
        if (mode != 0) {
            throw new IllegalArgumentException("unknown domain bill dialog button " + mode);
        }
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.alertShowing = false;
        dialog.dismiss();
    }
}
