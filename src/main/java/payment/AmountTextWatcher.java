/*
 * Keeps the bKash recharge submit button in step with the amount field after each edit.
 */
package payment;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvalio.itelmobiledialer.recharge.BkashRechargeActivity;

/** The bKash amount field (kind 0): the submit button is enabled while an amount is typed. */
public final class AmountTextWatcher implements TextWatcher {
    public final BkashRechargeActivity activity;
    public final int kind;

    public AmountTextWatcher(BkashRechargeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed first, so a field of only spaces keeps the button disabled. The
        // amount is not checked as a number here, so any text that is not blank enables the
        // button.
        activity.submitButton.setEnabled(s.toString().trim().length() > 0);
    }
}
