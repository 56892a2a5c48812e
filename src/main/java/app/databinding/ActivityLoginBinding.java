/*
 * Binds the login screen by hand. The constructor finds the views, wires the two input watchers
 * and the button's click, then marks everything dirty. Typing goes through InputWatcher into the
 * view model's text live data and recomputes the enable flag. That flag and the two container
 * backgrounds sit in observable slots 0 to 2, so their changes come back through onFieldChange,
 * and executeBindings copies them onto the views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginClickHandler;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginViewModel;

/**
 * Binding of activity_login, written out by hand. The number and password fields write into the
 * view model as the user types, and the login button is enabled once both are valid; the button
 * and the input containers follow the view model's live data; a click goes to the click handler.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    public final EditText etPhone;
    public final EditText etPassword;
    public final View phoneContainer;
    public final View passwordContainer;
    public final Button buttonLogin;
    public final View progressBar;

    private LoginViewModel viewModel;
    private LoginClickHandler clickHandler;
    /**
     * Bits 0x1, 0x2 and 0x4 stand for observable slots 0 to 2, and 0x8 for the view model. The
     * bits only decide hasPendingBindings, because executeBindings clears them and rebinds
     * everything.
     */
    private long dirtyFlags;

    public ActivityLoginBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 3);
        etPhone = root.findViewById(R.id.etPhone);
        etPassword = root.findViewById(R.id.etPassword);
        phoneContainer = root.findViewById(R.id.phoneContainer);
        passwordContainer = root.findViewById(R.id.passwordContainer);
        buttonLogin = root.findViewById(R.id.buttonLogin);
        progressBar = root.findViewById(R.id.progressBar);
        etPhone.addTextChangedListener(new InputWatcher(true));
        etPassword.addTextChangedListener(new InputWatcher(false));
        // The lambda reads clickHandler at click time, so a handler set later still gets the
        // click, and while it is null the click does nothing. This is why setClickHandler needs no
        // rebind.
        buttonLogin.setOnClickListener(v -> {
            if (clickHandler != null) {
                clickHandler.onLoginClick(v);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // With no parent the root is inflated unattached, so its own layout parameters are not
        // applied.
        return new ActivityLoginBinding(null, inflater.inflate(R.layout.activity_login, null, false));
    }

    public LoginViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 marks the view model, so hasPendingBindings stays true until executeBindings
            // runs.
            dirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    public LoginClickHandler getClickHandler() {
        return clickHandler;
    }

    public void setClickHandler(LoginClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof LoginViewModel) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        if (variable instanceof LoginClickHandler) {
            setClickHandler((LoginClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot 0 sets 0x1, slot 1 sets 0x2 and slot 2 sets 0x4; returning true asks for a
            // rebind.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0xFL;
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
            // Flags are cleared before reading, so a change that arrives during this bind marks
            // the binding dirty again instead of being lost.
            dirtyFlags = 0;
        }
        LoginViewModel model = viewModel;
        if (model == null) {
            // Without a view model no view is touched and no live data is registered.
            return;
        }
        MutableLiveData<Boolean> enabled = model.getEnableButtonLogin().getValue();
        MutableLiveData<Drawable> phoneBackground = model.getBackgroundUserNameContainer().getValue();
        MutableLiveData<Drawable> passwordBackground = model.getBackgroundInputPasswordContainer().getValue();
        // Registration follows the current view model's live data objects, so replacing the view
        // model moves the observation to its new ones.
        updateLiveDataRegistration(0, enabled);
        updateLiveDataRegistration(1, phoneBackground);
        updateLiveDataRegistration(2, passwordBackground);
        // Boolean.TRUE.equals keeps the button disabled while the flag is null or false.
        buttonLogin.setEnabled(Boolean.TRUE.equals(enabled.getValue()));
        // A null background leaves the container's previous background in place.
        if (phoneBackground.getValue() != null) {
            phoneContainer.setBackground(phoneBackground.getValue());
        }
        if (passwordBackground.getValue() != null) {
            passwordContainer.setBackground(passwordBackground.getValue());
        }
    }

    /** Copies a field into the view model and re-checks whether login can be pressed. */
    private final class InputWatcher implements TextWatcher {
        private final boolean phone;

        InputWatcher(boolean phone) {
            this.phone = phone;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Typing before a view model is set is neither copied nor able to change the button.
            LoginViewModel model = viewModel;
            if (model == null) {
                return;
            }
            if (phone) {
                model.getTextEtPhone().getValue().setValue(editable.toString());
            } else {
                model.getTextEtPassword().getValue().setValue(editable.toString());
            }
            // Both fields' current text is checked, so editing either one re-evaluates the pair.
            // For example, a valid number with an invalid password gives false.
            boolean valid = model.isValidPhone(etPhone.getText().toString())
                    && LoginViewModel.Companion.isValidPassword(etPassword.getText().toString());
            // Setting the flag fires the live data in observable slot 0, which reaches
            // onFieldChange and rebinds the button's enabled state.
            model.getEnableButtonLogin().getValue().setValue(valid);
        }
    }
}
