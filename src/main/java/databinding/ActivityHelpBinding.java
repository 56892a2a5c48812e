/*
 * Wires the support screen's four rows to their actions and keeps the device line in step with the
 * view model's enabled live data. Only the enabled flag is observed, in slot 0; the view model and
 * the mail sender come in through setVariable or their setters, and of the setters only
 * setViewModel asks for a rebind. Dirty bit 0x1 marks an enabled change and 0x2 a new view model;
 * executeBindings clears both and redraws the device line from scratch.
 */
package databinding;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.activity.more_help.HelpActivity;
import com.elvalio.itelmobiledialer.ui.activity.more_help.TutorialActivity;

import java.util.ArrayList;
import java.util.Arrays;

import help.DeviceInfoViewModel;
import help.HelpMailSender;

/**
 * Binding of the support screen (activity_help), written out by hand. The call and message rows
 * offer the support options of the screen (ids as HelpActivity.handleSupportOption takes them),
 * the mail row goes to the mail sender, the notification row opens the push set-up guide, and the
 * device line shows the device label while the view model enables it.
 */
public class ActivityHelpBinding extends ViewDataBinding {
    public final View callRow;
    public final View messageRow;
    public final View mailRow;
    public final View notificationRow;
    public final TextView deviceInfoText;

    private DeviceInfoViewModel viewModel;
    private HelpMailSender mailSender;
    private long dirtyFlags;

    public ActivityHelpBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
        callRow = root.findViewById(R.id.helpCallRow);
        messageRow = root.findViewById(R.id.helpMessageRow);
        mailRow = root.findViewById(R.id.helpMailRow);
        notificationRow = root.findViewById(R.id.helpNotificationRow);
        deviceInfoText = root.findViewById(R.id.helpDeviceInfo);
        callRow.setOnClickListener(v -> {
            // The row's context must itself be a HelpActivity; in any other context the tap is
            // ignored.
            if (v.getContext() instanceof HelpActivity) {
                HelpActivity activity = (HelpActivity) v.getContext();
                // Options 0, 1, 2 and 6 are offered for calls and 3, 4 and 7 for messages, each
                // tap building a fresh mutable list.
                activity.showSupportOptions(new ArrayList<>(Arrays.asList(0, 1, 2, 6)), activity.getString(R.string.help_call_us));
            }
        });
        messageRow.setOnClickListener(v -> {
            if (v.getContext() instanceof HelpActivity) {
                HelpActivity activity = (HelpActivity) v.getContext();
                activity.showSupportOptions(new ArrayList<>(Arrays.asList(3, 4, 7)), activity.getString(R.string.help_message_us));
            }
        });
        mailRow.setOnClickListener(v -> {
            // A tap before a mail sender is set does nothing.
            if (mailSender != null) {
                mailSender.sendEmail();
            }
        });
        notificationRow.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), TutorialActivity.class)));
        setRootTag(root);
        invalidateAll();
    }

    public DeviceInfoViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(DeviceInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public HelpMailSender getMailSender() {
        return mailSender;
    }

    /**
     * No rebind here: the sender is read only when the mail row is tapped.
     */
    public void setMailSender(HelpMailSender mailSender) {
        this.mailSender = mailSender;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Matched by type only; variableId is not looked at, and other types return false.
        if (variable instanceof DeviceInfoViewModel) {
            setViewModel((DeviceInfoViewModel) variable);
            return true;
        }
        if (variable instanceof HelpMailSender) {
            setMailSender((HelpMailSender) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Only the enabled flag is registered, so any field change marks 0x1 whatever
            // localFieldId is.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        DeviceInfoViewModel model = viewModel;
        if (model == null) {
            // Without a view model the device line is hidden rather than left showing an earlier
            // label.
            deviceInfoText.setVisibility(View.GONE);
            return;
        }
        // The cast expects enabled to be a MutableLiveData<Boolean>; any other runtime type throws
        // ClassCastException here.
        MutableLiveData<Boolean> enabled = (MutableLiveData<Boolean>) model.enabled;
        updateLiveDataRegistration(0, enabled);
        deviceInfoText.setText(model.deviceName);
        // Only Boolean.TRUE shows the line; false or a value not yet set hides it.
        deviceInfoText.setVisibility(Boolean.TRUE.equals(enabled.getValue()) ? View.VISIBLE : View.GONE);
    }
}
