/*
 * Binds the card recharge screen, whose views and variable fields come from
 * ActivityRechargeCardBinding. The constructor hooks the amount field and the submit button to the
 * click handler, then invalidates every bit so the first pass runs. setVariable and onFieldChange
 * set bits in mDirtyFlags and ask for a pass. executeBindings clears those bits and, when a view
 * model is set, registers its three live data as slots 0 to 2 and styles the submit button from
 * them.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.recharge.RechargeCardClickHandler;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.recharge.RechargeCardViewModel;

/**
 * The card recharge screen's binding, written out by hand. Dirty bits: 0x1 submit enabled, 0x2
 * submit background, 0x4 submit text colour, 0x8 click handler, 0x10 view model. The amount typed
 * goes to the view model's textAmount and to the click handler; the submit button follows the
 * view model and calls the click handler.
 */
public class RechargeCardBindingImpl extends ActivityRechargeCardBinding {
    public long mDirtyFlags;

    public RechargeCardBindingImpl(Object bindingComponent, View root) {
        // Three observation slots, one for each live data of the submit button; slot n maps to
        // dirty bit 1 << n in onFieldChange.
        super(bindingComponent, root, 3);
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The handler is read on each edit, so a handler set later through setVariable
                // still receives the text.
                if (mClickHandler != null) {
                    mClickHandler.onAmountChanged(s.toString());
                }
            }
        });
        submitButton.setOnClickListener(v -> {
            if (mClickHandler != null) {
                mClickHandler.onSubmitClick();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    /** Public so the screen can ask for a rebind after setting a variable itself. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    /**
     * The id is ignored and the value's type picks the field and its dirty bit, 0x10 for the view
     * model and 0x8 for the handler; any other type returns false without a rebind.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof RechargeCardViewModel) {
            mViewModel = (RechargeCardViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
        } else if (variable instanceof RechargeCardClickHandler) {
            mClickHandler = (RechargeCardClickHandler) variable;
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
        } else {
            return false;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1f sets all five bits, 0x1 through 0x10.
            mDirtyFlags = 0x1fL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The whole mask is cleared at once, because the pass refreshes everything whichever
            // bit was set.
            mDirtyFlags = 0;
        }
        RechargeCardViewModel model = mViewModel;
        // Without a view model the pass registers nothing and leaves the submit button as it was.
        if (model == null) {
            return;
        }
        MutableLiveData<Boolean> enabled = model.getEnableSubmitButton().getValue();
        MutableLiveData<Drawable> background = model.getBackgroundSubmitButton().getValue();
        MutableLiveData<Integer> textColor = model.getTextColorSubmitButton().getValue();
        updateLiveDataRegistration(0, enabled);
        updateLiveDataRegistration(1, background);
        updateLiveDataRegistration(2, textColor);
        submitButton.setEnabled(Boolean.TRUE.equals(enabled.getValue()));
        submitButton.setBackground(background.getValue());
        // The colour value is a resource id resolved against the button's context; a null value
        // keeps the current colour.
        if (textColor.getValue() != null) {
            submitButton.setTextColor(ContextCompat.getColor(submitButton.getContext(), textColor.getValue()));
        }
    }
}
