package payment;

import android.app.Activity;
import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.config.RechargeMethod;
import com.elvalio.itelmobiledialer.config.RechargeType;

import java.util.List;

import helper.RechargeHelper;

/**
 * Click on a row of a recharge method chooser. Kind 0: the row's position picks the method from
 * the list the rows were made from, and the recharge starts with it.
 */
public final class RechargeMethodClickListener implements DialogInterface.OnClickListener {
    public final RechargeHelper rechargeHelper;
    public final Activity activity;
    public final RechargeType rechargeType;
    public final List methods;
    public final RechargeHelperCallback callback;
    public final int kind;

    public RechargeMethodClickListener(RechargeHelper rechargeHelper, Activity activity, RechargeType rechargeType,
                                       List methods, RechargeHelperCallback callback, int kind) {
        this.rechargeHelper = rechargeHelper;
        this.activity = activity;
        this.rechargeType = rechargeType;
        this.methods = methods;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
            default:
                dialog.dismiss();
                rechargeHelper.startRecharge(activity, rechargeType, (RechargeMethod) methods.get(which), callback);
        }
    }
}
