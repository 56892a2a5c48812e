/*
 * Binds the terms screen through a bit set of dirty flags rather than a single flag. Bit 0 marks a
 * change of the observed privacy policy, bit 1 marks a new view model, and any set bit means a
 * binding is pending. executeBindings clears all the bits, registers the privacy policy in slot 0
 * and copies its text. The accept button's click handler is set once in the constructor and reads
 * termsAcceptor at tap time, so changing the acceptor needs no rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_terms_n_conditions.SignUpTermsViewModel;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_terms_n_conditions.TermsAcceptor;

/**
 * Binding of activity_terms_condition for TermsAndConditionActivity, written out by hand: the
 * terms text follows the view model's privacy policy text (when a view model is set), and the
 * accept button tells the terms acceptor.
 */
public class TermsConditionBinding extends ViewDataBinding {
    public final TextView termsText;
    public final Button acceptButton;

    private SignUpTermsViewModel viewModel;
    private TermsAcceptor termsAcceptor;
    private long dirtyFlags;

    public TermsConditionBinding(Object bindingComponent, View root) {
        // One observable slot, for the privacy policy live data.
        super(bindingComponent, root, 1);
        termsText = root.findViewById(R.id.termsText);
        acceptButton = root.findViewById(R.id.acceptButton);
        // The field is read on each tap, so a later setTermsAcceptor takes effect at once; a tap
        // before any acceptor is set does nothing.
        acceptButton.setOnClickListener(v -> {
            if (termsAcceptor != null) {
                termsAcceptor.onAgreeTermsAndConditions();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public static TermsConditionBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no layout params from a container.
        return new TermsConditionBinding(null, inflater.inflate(R.layout.activity_terms_condition, null, false));
    }

    public SignUpTermsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(SignUpTermsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 records a view model change.
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public TermsAcceptor getTermsAcceptor() {
        return termsAcceptor;
    }

    public void setTermsAcceptor(TermsAcceptor termsAcceptor) {
        this.termsAcceptor = termsAcceptor;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof SignUpTermsViewModel) {
            setViewModel((SignUpTermsViewModel) variable);
            return true;
        }
        if (variable instanceof TermsAcceptor) {
            setTermsAcceptor((TermsAcceptor) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot 0 maps to bit 0, so a privacy policy change sets 0x1.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 sets both bits, the slot and the view model, so the next pass runs in full.
            dirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        SignUpTermsViewModel model = viewModel;
        if (model == null) {
            // Without a view model, the text and any earlier registration are left as they are.
            return;
        }
        MutableLiveData privacyPolicy = model.privacyPolicy;
        updateLiveDataRegistration(0, privacyPolicy);
        Object text = privacyPolicy.getValue();
        // A null privacy policy value keeps the text already shown instead of clearing it.
        if (text != null) {
            termsText.setText((CharSequence) text);
        }
    }
}
