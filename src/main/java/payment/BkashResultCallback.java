/*
 * Turns the billing server's answer to a payment request into a dialog. The progress is dismissed
 * and the submit button enabled again first. The dialog shows the answer's "message" field, or a
 * fallback when that field is empty. On success, kind 1 also hides the saved-number row. The
 * dialog's OK goes to OkButtonListener.
 */
package payment;

import androidx.appcompat.app.AlertDialog;

import com.elvalio.itelmobiledialer.recharge.BkashRechargeActivity;
import com.nurutalk.app.R;

import callback.ApiCallback;

/**
 * The billing server's answer to a bKash request (kind 0 a payment, kind 1 cancelling the saved
 * agreement), shown to the user in a message; the submit button is enabled again.
 */
public final class BkashResultCallback implements ApiCallback {
    public final BkashRechargeActivity activity;
    public final int kind;

    public BkashResultCallback(BkashRechargeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String response) {
        String message = PinRechargeFragment.field(response, "message");
        if (kind == 1) {
            activity.savedNumberLayout.setVisibility(android.view.View.GONE);
        }
        // An answer with no message, or one that is not JSON (field then returns ""), shows the OK
        // string instead.
        show(message.isEmpty() ? activity.getString(R.string.ok) : message);
    }

    @Override
    public void onFailed(String error) {
        String message = PinRechargeFragment.field(error, "message");
        // A failure whose text is not JSON with a message is shown as the raw error text.
        show(message.isEmpty() ? error : message);
    }

    public void showMessage(int messageRes, int unused) {
        show(activity.getString(messageRes));
    }

    private void show(String message) {
        activity.paymentHelper.dismissProgress();
        activity.submitButton.setEnabled(true);
        // Progress and button are reset before this check, so a closing screen still ends with the
        // button enabled; only the dialog is skipped.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new OkButtonListener(activity.paymentHelper, 0))
                .create()
                .show();
    }
}
