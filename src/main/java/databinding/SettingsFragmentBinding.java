/*
 * Binds the settings page's notification switch, auto-start row and language row to a view model
 * and a click handler. Setters and live data changes set bits in dirtyFlags and request a pass.
 * executeBindings clears the flags, reads the two Boolean live data from the view model and
 * registers them as slots 0 and 1. It then reattaches all three row click listeners from the
 * current handler. inflate hands both inflation and binding creation to DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.fragment.settings.SettingsClickHandler;
import com.elvalio.itelmobiledialer.ui.fragment.settings.SettingsViewModel;

/**
 * Binding of fragment_settings_layout, written out by hand. The notification switch follows the
 * view model's isNotificationEnabled; the auto-start row shows only while isAutoStartAllowed is
 * true; the rows' clicks go to the listener.
 */
public class SettingsFragmentBinding extends ViewDataBinding {
    public final View notificationRow;
    public final SwitchCompat notificationSwitch;
    public final View autoStartRow;
    public final View languageRow;

    private SettingsViewModel viewModel;
    private SettingsClickHandler listener;
    private long dirtyFlags;

    public SettingsFragmentBinding(Object bindingComponent, View root) {
        // Two observation slots, for notification enabled and auto-start allowed; onFieldChange
        // maps them to bits 0x1 and 0x2, below the setters' 0x4 and 0x8.
        super(bindingComponent, root, 2);
        notificationRow = root.findViewById(R.id.notification_row);
        notificationSwitch = root.findViewById(R.id.notification_switch);
        autoStartRow = root.findViewById(R.id.auto_start_row);
        languageRow = root.findViewById(R.id.language_row);
        setRootTag(root);
        invalidateAll();
    }

    public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result is whatever binding DataBindingUtil creates for fragment_settings_layout,
        // typed by the generic return.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_settings_layout, parent, attachToParent);
    }

    public SettingsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    public SettingsClickHandler getListener() {
        return listener;
    }

    public void setListener(SettingsClickHandler listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // A rebind is needed here because executeBindings attaches the row click listeners from
        // this field.
        requestRebind();
    }

    /**
     * The id is ignored and the value's type decides; anything else returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof SettingsViewModel) {
            setViewModel((SettingsViewModel) variable);
            return true;
        }
        if (variable instanceof SettingsClickHandler) {
            setListener((SettingsClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0xF sets all four bits: both live data slots, the view model and the listener.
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
            dirtyFlags = 0;
        }
        SettingsViewModel model = viewModel;
        // Both stay null without a model, which leaves the switch unchecked and hides the
        // auto-start row.
        Boolean notifications = null;
        Boolean autoStart = null;
        if (model != null) {
            MutableLiveData<Boolean> notificationData = model.isNotificationEnabled().getValue();
            MutableLiveData<Boolean> autoStartData = model.isAutoStartAllowed().getValue();
            updateLiveDataRegistration(0, notificationData);
            updateLiveDataRegistration(1, autoStartData);
            notifications = notificationData.getValue();
            autoStart = autoStartData.getValue();
        }
        // Boolean.TRUE.equals treats a null value as false.
        notificationSwitch.setChecked(Boolean.TRUE.equals(notifications));
        autoStartRow.setVisibility(Boolean.TRUE.equals(autoStart) ? View.VISIBLE : View.GONE);
        final SettingsClickHandler callbacks = listener;
        // The listeners are rebuilt on every pass from a local copy of the handler; a null handler
        // removes the click listeners from all three rows.
        notificationRow.setOnClickListener(callbacks == null ? null : callbacks::onNotificationClick);
        autoStartRow.setOnClickListener(callbacks == null ? null : callbacks::onAutoStartClick);
        languageRow.setOnClickListener(callbacks == null ? null : callbacks::onLanguageClick);
    }
}
