package payment;

import android.content.DialogInterface;

import com.google.android.gms.measurement.internal.PaymentProgress;

/** OK of a bKash message (kind 0): the message closes and any progress with it. */
public final class OkButtonListener implements DialogInterface.OnClickListener {
    public final PaymentProgress paymentHelper;
    public final int kind;

    public OkButtonListener(PaymentProgress paymentHelper, int kind) {
        this.paymentHelper = paymentHelper;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        paymentHelper.dismissProgress();
        dialog.dismiss();
    }
}
