package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.voicemail.VoiceMailApi;
import com.solnetro.base.data.preference.PreferenceDataManager;

import helpers.StringHelper;

/**
 * The call forwarding screen's actions (the binding's handler). Forwarding to the GSM number is
 * asked of the dialer service, whose answer comes back to the fragment's receiver. Voicemail and
 * forwarding both take the calls the user does not answer, so turning one on first turns the
 * other off: voicemail on while forwarding to GSM waits for the forwarding to be disabled
 * (isSyncPending), a forwarding condition while voicemail is on waits for voicemail to be turned
 * off (isChangePending, pendingCondition).
 */
public final class CallForwardingHandler {
    public final CallForwardingFragment fragment;
    public final CallForwardingViewModel viewModel;

    public CallForwardingHandler(CallForwardingFragment fragment, CallForwardingViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    /** The forward-to-GSM switch: on asks for the number, off disables the forwarding. */
    public final void onForwardToGsmClick(View view) {
        boolean checked = ((CompoundButton) view).isChecked();
        viewModel.forwardToGsmChecked.setValue(checked);
        if (checked) {
            askForwardingNumber();
        } else if (Boolean.TRUE.equals(viewModel.forwardToGsmEnabled.getValue())) {
            disableGsmForwarding();
        }
    }

    /** The forwarding number row: lets the user change the number. */
    public final void onForwardingNumberClick(View view) {
        askForwardingNumber();
    }

    /** The voicemail switch. */
    public final void onVoiceMailClick(View view) {
        boolean checked = ((CompoundButton) view).isChecked();
        viewModel.voiceMailEnabled.setValue(checked);
        viewModel.voiceMailLoading.setValue(Boolean.TRUE);
        if (!checked) {
            VoiceMailApi.getInstance().disableVoiceMail(new VoiceMailStatusCallback(viewModel, 2));
        } else if (PreferenceDataManager.isEnableForwardToGSMCall()) {
            // The fragment's receiver sets voicemail once the forwarding is disabled.
            CallForwardingFragment.isSyncPending = true;
            disableGsmForwarding();
        } else {
            VoiceMailApi.getInstance().setVoiceMailUnreachable(new VoiceMailStatusCallback(viewModel, 1));
        }
    }

    /** The operator's call forwarding switch: on asks for the condition, off turns it off. */
    public final void onBtclForwardingClick(View view) {
        boolean checked = ((CompoundButton) view).isChecked();
        if (checked) {
            showConditionDialog();
        } else {
            viewModel.btclLoading.setValue(Boolean.TRUE);
            fragment.applyCallForward("0", fragment.callForwardCondition);
        }
    }

    /** Another forwarding condition was chosen (CFU, CFB or CFNR). */
    public final void onConditionChanged(String condition) {
        if (condition == null || condition.length() == 0) {
            return;
        }
        if (Boolean.TRUE.equals(viewModel.voiceMailEnabled.getValue())) {
            // CallForwardingStatusObserver comes back here once voicemail is off.
            CallForwardingFragment.isChangePending = true;
            CallForwardingFragment.pendingCondition = condition;
            viewModel.voiceMailLoading.setValue(Boolean.TRUE);
            VoiceMailApi.getInstance().disableVoiceMail(new VoiceMailStatusCallback(viewModel, 2));
            return;
        }
        fragment.callForwardCondition = condition;
        viewModel.applyBtclCondition(condition);
        viewModel.btclLoading.setValue(Boolean.TRUE);
        fragment.applyCallForward("1", condition);
    }

    private void askForwardingNumber() {
        Context context = fragment.requireContext();
        EditText numberField = new EditText(context);
        numberField.setInputType(InputType.TYPE_CLASS_PHONE);
        numberField.setHint(R.string.call_forwarding_number_hint);
        numberField.setText(PreferenceDataManager.getCallForwardingNumber());
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.call_forwarding_forward_to_gsm)
                .setView(numberField)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (DialogInterface.OnClickListener) null)
                .setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String number = numberField.getText().toString().trim();
            if (number.length() == 0) {
                numberField.setError(fragment.getString(R.string.call_forwarding_number_hint));
                return;
            }
            dialog.dismiss();
            fragment.pendingNumber = number;
            viewModel.progressVisible.setValue(Boolean.TRUE);
            sendToDialer("call_forwarding_add_or_change_request", number);
        });
        // Cancel leaves forwarding as it is and unchecks the switch when forwarding is off.
        CallForwardingOptionListener cancel = new CallForwardingOptionListener(fragment, dialog, 4);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            if (Boolean.TRUE.equals(viewModel.forwardToGsmEnabled.getValue())) {
                dialog.dismiss();
            } else {
                cancel.onClick(v);
            }
        });
    }

    private void disableGsmForwarding() {
        viewModel.progressVisible.setValue(Boolean.TRUE);
        sendToDialer("call_forwarding_disable_request", "");
    }

    /** The condition choice: always (CFU), when busy (CFB), when unreachable (CFNR), or cancel. */
    private void showConditionDialog() {
        Context context = fragment.requireContext();
        LinearLayout options = new LinearLayout(context);
        options.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        int[] labels = {R.string.call_forwarding_condition_always, R.string.call_forwarding_condition_busy,
                R.string.call_forwarding_condition_unreachable};
        TextView[] rows = new TextView[labels.length];
        for (int i = 0; i < labels.length; i++) {
            rows[i] = new TextView(context);
            rows[i].setText(labels[i]);
            rows[i].setPadding(padding, padding, padding, padding);
            options.addView(rows[i]);
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.call_forwarding_condition_title)
                .setView(options)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null)
                .create();
        dialog.show();
        for (int i = 0; i < rows.length; i++) {
            rows[i].setOnClickListener(new CallForwardingOptionListener(fragment, dialog, i));
        }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new CallForwardingOptionListener(fragment, dialog, 3));
    }

    private void sendToDialer(String request, String value) {
        Context context = fragment.requireContext();
        Intent intent = StringHelper.buildIntent("com.elvalio.itelmobiledialer.dialerguiintent", request, value);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
