package payment;

import android.text.style.ClickableSpan;
import android.view.View;

import com.elvalio.itelmobiledialer.recharge.BkashRechargeActivity;

/** The terms link of the bKash screen: opens bKash's terms and conditions. */
public final class TermsClickableSpan extends ClickableSpan {
    public final BkashRechargeActivity activity;

    public TermsClickableSpan(BkashRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.OpenTermsAndConditions(widget);
    }
}
