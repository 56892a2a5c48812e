/*
 * The constructor finds the eight texts in TEXT_IDS order, wires the confirm button and asks for a
 * first bind. setViewModel marks the binding dirty and requests a rebind. executeBindings then
 * observes the view model's eight live data and writes each current value into its text. The index
 * i ties TEXT_IDS[i], texts[i] and the live data together, and a change in any of them goes
 * through onFieldChange to mark the binding dirty for the next pass.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.feature.topup.confirm.ConfirmTopUpListener;
import com.elvalio.itelmobiledialer.ui.feature.topup.confirm.ConfirmTopUpViewModel;

/**
 * Binding for the top-up confirmation (activity_confirm_top_up): the eight texts follow the view
 * model's live data of the same names (slots 0-7) and the confirm button calls the listener.
 */
public class ActivityConfirmTopUpBinding extends ViewDataBinding {

    /**
     * This order must match the live data array built in executeBindings, because both are read
     * with the same index. The array's length also sets the number of observed slots passed to the
     * superclass.
     */
    private static final int[] TEXT_IDS = {R.id.topUpMobileNumber, R.id.topUpAmount, R.id.topUpCountryName,
            R.id.topUpOperatorName, R.id.topUpTypeName, R.id.topUpOrgCost, R.id.topUpBalance, R.id.topUpRemainingBalance};

    public final TextView[] texts = new TextView[TEXT_IDS.length];
    public final Button confirmButton;

    public ConfirmTopUpViewModel viewModel;
    public ConfirmTopUpListener listener;

    private boolean dirty;

    public ActivityConfirmTopUpBinding(View root) {
        super((Object) null, root, TEXT_IDS.length);
        for (int i = 0; i < TEXT_IDS.length; i++) {
            texts[i] = root.findViewById(TEXT_IDS[i]);
        }
        confirmButton = root.findViewById(R.id.topUpConfirmButton);
        // The listener is read at click time, so a listener set after construction still gets
        // clicks; with none set, a tap does nothing.
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirmButtonClick();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(ConfirmTopUpViewModel viewModel) {
        this.viewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    public void setListener(ConfirmTopUpListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof ConfirmTopUpViewModel) {
            setViewModel((ConfirmTopUpViewModel) value);
        } else if (value instanceof ConfirmTopUpListener) {
            setListener((ConfirmTopUpListener) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        ConfirmTopUpViewModel model = viewModel;
        // With no view model, an array of nulls is used, which drops every slot's registration and
        // clears all eight texts.
        LiveData<?>[] data = model == null ? new LiveData<?>[TEXT_IDS.length] : new LiveData<?>[]{model.mobileNumber,
                model.topUpAmountText, model.countryName, model.operatorName, model.topupTypeName, model.orgCostText,
                model.balanceText, model.remainingBalanceText};
        for (int i = 0; i < TEXT_IDS.length; i++) {
            updateLiveDataRegistration(i, data[i]);
            Object value = data[i] != null ? data[i].getValue() : null;
            // Any value is shown through String.valueOf, so a number appears as its decimal text,
            // and a null value clears the text.
            texts[i].setText(value == null ? null : String.valueOf(value));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }
}
