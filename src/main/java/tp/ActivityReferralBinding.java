package tp;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.activity.referral.ReferralShareHost;
import com.elvalio.itelmobiledialer.ui.activity.referral.ReferralViewModel;

/** Base of the referral screen's binding (activity_referral): its view model and callbacks. */
public abstract class ActivityReferralBinding extends ViewDataBinding {
    public ReferralViewModel mViewModel;
    public ReferralShareHost mCallbacks;

    protected ActivityReferralBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
