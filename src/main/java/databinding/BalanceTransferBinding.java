/*
 * Binds the balance transfer form to its view model and forwards user actions to a listener. The
 * constructor wires two text watchers and the submit click, then invalidates, so the first pass
 * calls executeBindings. That pass registers the five live data and copies their values into the
 * views. A change in any registered live data comes back through onFieldChange, which sets the
 * dirty flag and asks for another pass. Edits flow the other way, through Watcher into the view
 * model, and the dirty flag is the only state guarded by the binding's lock.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferViewListener;
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferViewModel;

/**
 * Binding for the balance transfer form (fragment_balance_transfer): the balance, the receiver and
 * amount fields (each edit goes to the view model, the amount also to the listener), the terms,
 * the progress and the submit button. Live data slots: 0 balance, 1 submit enabled, 2 progress,
 * 3 receiver, 4 amount.
 */
public class BalanceTransferBinding extends ViewDataBinding {

    public final TextView balanceText;
    public final EditText receiverNumberEdit;
    public final EditText amountEdit;
    public final TextView termsText;
    public final ProgressBar transferProgress;
    public final Button transferSubmitButton;

    public BalanceTransferViewModel viewModel;
    public BalanceTransferViewListener listener;

    /** Set while a change waits to be bound (executePendingBindings binds only then). */
    private boolean dirty;

    public BalanceTransferBinding(View root) {
        // The 5 reserves one observation slot for each live data registered in executeBindings; no
        // binding component is passed.
        super((Object) null, root, 5);
        balanceText = root.findViewById(R.id.balanceText);
        receiverNumberEdit = root.findViewById(R.id.receiverNumberEdit);
        amountEdit = root.findViewById(R.id.amountEdit);
        termsText = root.findViewById(R.id.termsText);
        transferProgress = root.findViewById(R.id.transferProgress);
        transferSubmitButton = root.findViewById(R.id.transferSubmitButton);
        // false and true tell the shared Watcher class whether to also notify the listener, which
        // only amount edits do.
        receiverNumberEdit.addTextChangedListener(new Watcher(false));
        amountEdit.addTextChangedListener(new Watcher(true));
        // The listener is read at click time, so a listener set after construction still receives
        // clicks.
        transferSubmitButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTransferSubmitClick();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting the model marks the binding dirty because every view's content is read from it.
     */
    public void setViewModel(BalanceTransferViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    /**
     * No rebind is needed here, since executeBindings never reads the listener; only the watchers
     * and the click lambda do.
     */
    public void setListener(BalanceTransferViewListener listener) {
        this.listener = listener;
    }

    /**
     * The variable id is ignored and the value's type alone picks the setter; any other type is
     * refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof BalanceTransferViewModel) {
            setViewModel((BalanceTransferViewModel) value);
        } else if (value instanceof BalanceTransferViewListener) {
            setListener((BalanceTransferViewListener) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag before the model is read means a change arriving mid-pass sets it
        // again and schedules another pass instead of being lost.
        synchronized (this) {
            dirty = false;
        }
        BalanceTransferViewModel model = viewModel;
        LiveData<String> balance = model != null ? model.get_balance() : null;
        LiveData<Boolean> enabled = model != null ? model.getEnableSubmitButton() : null;
        LiveData<Boolean> progress = model != null ? model.getVisibleProgress() : null;
        LiveData<String> receiver = model != null ? model.getReceiverNumber() : null;
        LiveData<String> amount = model != null ? model.getAmount() : null;
        // Registering null for a slot drops that slot's earlier observer. With no model nothing is
        // watched, and the views fall back to empty text, a disabled button and hidden progress.
        updateLiveDataRegistration(0, balance);
        updateLiveDataRegistration(1, enabled);
        updateLiveDataRegistration(2, progress);
        updateLiveDataRegistration(3, receiver);
        updateLiveDataRegistration(4, amount);
        balanceText.setText(balance != null ? balance.getValue() : null);
        transferSubmitButton.setEnabled(enabled != null && Boolean.TRUE.equals(enabled.getValue()));
        transferProgress.setVisibility(progress != null && Boolean.TRUE.equals(progress.getValue()) ? View.VISIBLE : View.GONE);
        // Only the two edit fields go through setIfChanged; the other views are written on every
        // pass.
        setIfChanged(receiverNumberEdit, receiver != null ? receiver.getValue() : null);
        setIfChanged(amountEdit, amount != null ? amount.getValue() : null);
    }

    /** Writes value into the field only when it differs, so typing is not disturbed. */
    private static void setIfChanged(EditText field, String value) {
        // Null is shown as an empty field. For example, the user types 5 and the watcher passes
        // "5" to the model; if the amount live data then holds "5", the next pass finds equal
        // text. It leaves the field and its cursor alone, which also keeps the watcher from firing
        // again.
        String text = value == null ? "" : value;
        if (!text.contentEquals(field.getText())) {
            field.setText(text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    private final class Watcher implements TextWatcher {
        private final boolean isAmount;

        Watcher(boolean isAmount) {
            this.isAmount = isAmount;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the amount watcher tells the listener, and it passes the live Editable itself.
            if (isAmount && listener != null) {
                listener.onAmountChanged(s);
            }
            // An edit in either field sends both current texts, so the model always receives the
            // receiver and the amount as a pair.
            if (viewModel != null) {
                viewModel.onInputChanged(receiverNumberEdit.getText().toString(), amountEdit.getText().toString(), true);
            }
        }
    }
}
