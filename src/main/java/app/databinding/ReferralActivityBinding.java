package app.databinding;

import android.view.View;

import tp.ActivityReferralBindingImpl;

/** Binding of the layout activity_referral, as the mapper builds it: the referral screen's binding. */
public class ReferralActivityBinding extends ActivityReferralBindingImpl {

    public ReferralActivityBinding(View root) {
        super(null, root);
    }
}
