package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditCardViewModel;

/**
 * Binding for the M-Pesa recharge screen (activity_mpesa_recharge): the amount spinner, the
 * instruction text, the extra details row, the submit and clipboard buttons and the progress bar,
 * with the card view model as its variable. No view reads the variable through an expression,
 * so binding it only stores it.
 */
public class MpesaRechargeActivityBinding extends ViewDataBinding {

    public final Spinner spinnerAmount;
    public final View extraLayout;
    public final TextView textInstruction;
    public final Button buttonSubmit;
    public final View buttonClipboardPrimary;
    public final View buttonClipboardSecondary;
    public final ProgressBar progressBar;

    public DebitCreditCardViewModel viewModel;

    public MpesaRechargeActivityBinding(View root) {
        super((Object) null, root, 0);
        spinnerAmount = root.findViewById(R.id.spinnerAmount);
        extraLayout = root.findViewById(R.id.extraLayout);
        textInstruction = root.findViewById(R.id.textInstruction);
        buttonSubmit = root.findViewById(R.id.buttonSubmit);
        buttonClipboardPrimary = root.findViewById(R.id.buttonClipboardPrimary);
        buttonClipboardSecondary = root.findViewById(R.id.buttonClipboardSecondary);
        progressBar = root.findViewById(R.id.progressBar);
        setRootTag(root);
    }

    public void setViewModel(DebitCreditCardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public DebitCreditCardViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof DebitCreditCardViewModel) {
            setViewModel((DebitCreditCardViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
