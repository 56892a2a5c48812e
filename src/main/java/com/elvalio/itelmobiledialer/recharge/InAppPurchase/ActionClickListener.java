package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.view.View;

/** The in-app purchase screen's buttons: kind 0 goes back, kind 1 fetches the amounts again. */
public final class ActionClickListener implements View.OnClickListener {
    public final GoogleInAppPurchaseActivityV4 activity;
    public final int kind;

    public ActionClickListener(GoogleInAppPurchaseActivityV4 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.onBack(view);
        } else {
            activity.recreate();
        }
    }
}
