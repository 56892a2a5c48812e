package app.databinding;

import android.view.View;

/** Binding of the layout activity_referral; its screen looks its views up itself. */
public class ReferralActivityBinding extends LayoutOnlyBinding {

    public ReferralActivityBinding(View root) {
        super(root);
    }
}
