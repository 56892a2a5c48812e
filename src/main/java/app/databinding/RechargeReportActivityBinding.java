package app.databinding;

import android.view.View;

/** Binding of the layout activity_recharge_report; its screen looks its views up itself. */
public class RechargeReportActivityBinding extends LayoutOnlyBinding {

    public RechargeReportActivityBinding(View root) {
        super(root);
    }
}
