package payment;

import android.widget.CompoundButton;

import com.elvalio.itelmobiledialer.recharge.BkashRechargeActivity;

/**
 * "Save this bKash number" (kind 0): a payment that saves the number makes an agreement, so paying
 * with the saved number is not offered at the same time.
 */
public final class SaveNumberCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BkashRechargeActivity activity;
    public final int kind;
    private int visibilityBeforeHiding = -1;

    public SaveNumberCheckedListener(BkashRechargeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            visibilityBeforeHiding = activity.savedNumberLayout.getVisibility();
            activity.savedNumberLayout.setVisibility(android.view.View.GONE);
        } else if (visibilityBeforeHiding != -1) {
            activity.savedNumberLayout.setVisibility(visibilityBeforeHiding);
            visibilityBeforeHiding = -1;
        }
    }
}
