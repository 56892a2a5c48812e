/*
 * Binds two privacy rows to the view model's privacy and visibility live data and turns their taps
 * into the handler's choice dialog. Dirty bits track what changed: 0x1 and 0x2 are the two
 * live-data slots, 0x4 the view model, and executeBindings clears them and redraws both texts from
 * the current values. The handler and view model come in through setVariable or their setters;
 * until both are present, taps do nothing, and without a view model the texts keep what they show.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.privacy.PrivacyStates;
import com.elvalio.itelmobiledialer.ui.activity.settings_account_privacy.AccountPrivacyActivity;
import com.elvalio.itelmobiledialer.ui.activity.settings_account_privacy.AccountPrivacyViewModel;

import privacy.PrivacyStatesMapper;

/**
 * Binding of the account privacy screen (activity_account_privacy), written out by hand. Each row
 * shows who may see that part of the account and, when tapped, opens the handler's choice dialog
 * for it.
 */
public class ActivityAccountPrivacyBinding extends ViewDataBinding {
    public final View privacyRow;
    public final TextView privacyValueText;
    public final View visibilityRow;
    public final TextView visibilityValueText;

    private AccountPrivacyActivity handler;
    private AccountPrivacyViewModel viewModel;
    /**
     * One bit per change: slot 0 privacy, slot 1 visibility, 0x4 a new view model; any nonzero
     * value means a rebind is pending.
     */
    private long dirtyFlags;

    public ActivityAccountPrivacyBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 2);
        privacyRow = root.findViewById(R.id.privacyRow);
        privacyValueText = root.findViewById(R.id.privacyValueText);
        visibilityRow = root.findViewById(R.id.visibilityRow);
        visibilityValueText = root.findViewById(R.id.visibilityValueText);
        privacyRow.setOnClickListener(v -> openChoice(AccountPrivacyViewModel.KIND_PRIVACY, R.string.who_can_see_my_profile));
        visibilityRow.setOnClickListener(v -> openChoice(AccountPrivacyViewModel.KIND_VISIBILITY, R.string.who_can_see_when_im_online));
        setRootTag(root);
        invalidateAll();
    }

    private void openChoice(int kind, int titleRes) {
        AccountPrivacyViewModel model = viewModel;
        if (handler == null || model == null) {
            return;
        }
        // The row's kind goes on the model before the dialog opens, and the dialog is given that
        // row's current value from valueOf(kind).
        model.editingKind = kind;
        handler.showPrivacyDialog(handler.getString(titleRes), model.valueOf(kind));
    }

    public AccountPrivacyActivity getHandler() {
        return handler;
    }

    /**
     * No rebind here: the handler is read only when a row is tapped.
     */
    public void setHandler(AccountPrivacyActivity handler) {
        this.handler = handler;
    }

    public AccountPrivacyViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(AccountPrivacyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatch goes by the variable's type alone; variableId is not looked at, and any other
        // type returns false.
        if (variable instanceof AccountPrivacyViewModel) {
            setViewModel((AccountPrivacyViewModel) variable);
            return true;
        }
        if (variable instanceof AccountPrivacyActivity) {
            setHandler((AccountPrivacyActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // localFieldId is the slot passed to updateLiveDataRegistration, so a privacy change
            // sets 0x1 and a visibility change 0x2.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x7L;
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
        AccountPrivacyViewModel model = viewModel;
        if (model == null) {
            return;
        }
        MutableLiveData<String> privacy = model.privacyValue;
        MutableLiveData<String> visibility = model.visibilityValue;
        // Registering again on each pass keeps the slots on the current model's live data after
        // the view model is swapped.
        updateLiveDataRegistration(0, privacy);
        updateLiveDataRegistration(1, visibility);
        privacyValueText.setText(label(privacy.getValue()));
        visibilityValueText.setText(label(visibility.getValue()));
    }

    private static int label(String value) {
        // MyContacts and NoBody have their own labels; every other state shows as everyone.
        PrivacyStates state = PrivacyStatesMapper.fromString(value);
        return state == PrivacyStates.MyContacts ? R.string.myContacts
                : state == PrivacyStates.NoBody ? R.string.nobody : R.string.everyOne;
    }
}
