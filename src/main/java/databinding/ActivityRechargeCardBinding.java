package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.recharge.RechargeCardClickHandler;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.recharge.RechargeCardViewModel;
import com.nurutalk.app.R;

/**
 * Base of the card recharge screen's binding (activity_recharge_card): the amount field and the
 * submit button, with the screen's view model and click handler.
 */
public abstract class ActivityRechargeCardBinding extends ViewDataBinding {
    public final EditText amountInput;
    public final Button submitButton;
    public RechargeCardViewModel mViewModel;
    public RechargeCardClickHandler mClickHandler;

    protected ActivityRechargeCardBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        amountInput = root.findViewById(R.id.rechargeCardAmount);
        submitButton = root.findViewById(R.id.rechargeCardSubmit);
    }
}
