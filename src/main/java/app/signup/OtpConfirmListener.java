package app.signup;

import android.content.DialogInterface;

import bindings.DialogOtpBinding;

import com.koushikdutta.async.h0_2;
import com.solnetro.base.data.api.BalanceTransferWithOTPVerificationApi;
import com.solnetro.base.data.api.voicemail.VoiceMailApi;
import com.solnetro.base.data.api.voicemail.VoiceMailModel;
import com.solnetro.base.data.model.ReportObj;
import com.elvalio.itelmobiledialer.privacy.PrivacyStates;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.PresenceStatusManager;
import com.elvalio.itelmobiledialer.ui.activity.settings_account_privacy.AccountPrivacyActivity;
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferCallback;
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferFragment;
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferViewModel;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.report.RechargeReportFragment;
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailDeleteListener;
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailFragment;

import config.AppConfig;
import privacy.PrivacyStatesMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One positive-button handler shared by several dialogs; kind picks the branch and fixes the types
 * of first and second. Kind 0: "OK" of the auto sign-up's SMS dialog (first the SignUpController). Kind 2: the duration list of a timed presence status (first the
 * PresenceStatusManager, second the status text). Kind 4: "Continue" of the balance transfer's
 * one-time code dialog (first its DialogOtpBinding, second the BalanceTransferFragment). Kind 3: "OK" of the account privacy choice (first
 * the AccountPrivacyActivity, second the value the dialog opened with). Kind 7: "apply" of the recharge report filter
 * (first the ticked labels, second the RechargeReportFragment). Kind 8: "delete" of a voicemail
 * (first the voicemail list's callback holder, second the VoiceMailModel).
 */
public final class OtpConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public OtpConfirmListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** The lengths of the duration list, in its order: half an hour, one hour, six hours, one day, one week, one month (30 days). */
    private static final long[] PRESENCE_DURATIONS_MS = {
            30L * 60 * 1000, 60L * 60 * 1000, 6L * 60 * 60 * 1000, 24L * 60 * 60 * 1000,
            7L * 24 * 60 * 60 * 1000, 30L * 24 * 60 * 60 * 1000};

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                // "OK" of the auto sign-up's "send SMS" dialog (first the SignUpController).
                dialogInterface.dismiss();
                ((signupflow.SignUpController) first).sendSignUpSms();
                return;
            case 2: {
                PresenceStatusManager manager = (PresenceStatusManager) first;
                if (which >= 0 && which < PRESENCE_DURATIONS_MS.length) {
                    manager.setCurrentStatusWithDuration(PRESENCE_DURATIONS_MS[which], (String) second);
                }
                dialogInterface.dismiss();
                return;
            }
            case 3: {
                AccountPrivacyActivity activity = (AccountPrivacyActivity) first;
                // The rows of the dialog, in the order AccountPrivacyActivity lists them.
                PrivacyStates[] choices = AppConfig.dialerVariant == DialerService.DialerVariant.RUSSIAN_CHAT
                        ? new PrivacyStates[]{PrivacyStates.MyContacts, PrivacyStates.NoBody}
                        : new PrivacyStates[]{PrivacyStates.Everyone, PrivacyStates.MyContacts, PrivacyStates.NoBody};
                int index = activity.selectedIndex;
                if (index >= 0 && index < choices.length && choices[index] != PrivacyStatesMapper.fromString((String) second)) {
                    activity.viewModel.changePrivacy(activity.viewModel.editingKind, choices[index]);
                }
                dialogInterface.dismiss();
                return;
            }
            case 4: {
                // "Continue" of the balance transfer's one-time code dialog: the transfer is sent
                // again with the code typed; the answer goes to the OTP submit result.
                DialogOtpBinding view = (DialogOtpBinding) first;
                BalanceTransferFragment fragment = (BalanceTransferFragment) second;
                BalanceTransferViewModel viewModel = fragment.getViewModel();
                String otp = view.etOtp.getText().toString().trim();
                viewModel.getOtp().setValue(otp);
                dialogInterface.dismiss();
                fragment.showProgress(fragment.getString(com.nurutalk.app.R.string.please_wait));
                BalanceTransferWithOTPVerificationApi.getInstance().transferWithOtp(
                        viewModel.getReceiverNumber().getValue(), viewModel.getAmount().getValue(), otp,
                        new BalanceTransferCallback(viewModel, 1));
                return;
            }
            case 7: {
                List<?> labels = (List<?>) first;
                RechargeReportFragment fragment = (RechargeReportFragment) second;
                // The ticked labels map to gateway keys; none ticked, or "all" among them, shows
                // every entry. Key "Fail" matches the entries whose description says "fail".
                ArrayList<String> keys = new ArrayList<>();
                for (Object label : labels) {
                    Object key = fragment.filterOptions.get(label);
                    if (key != null) {
                        keys.add(key.toString());
                    }
                }
                boolean showAll = keys.isEmpty();
                for (String key : keys) {
                    if ("all".equalsIgnoreCase(key)) {
                        showAll = true;
                    }
                }
                ArrayList filtered = new ArrayList();
                for (Object entry : fragment.rechargeList) {
                    ReportObj report = (ReportObj) entry;
                    if (showAll) {
                        filtered.add(report);
                        continue;
                    }
                    for (String key : keys) {
                        boolean matches = "Fail".equals(key)
                                ? report.getDescription() != null && report.getDescription().toLowerCase(Locale.ROOT).contains("fail")
                                : key.equals(report.getGatewayType());
                        if (matches) {
                            filtered.add(report);
                            break;
                        }
                    }
                }
                fragment.filteredList = filtered;
                fragment.adapter.items = fragment.filteredList;
                fragment.adapter.notifyDataSetChanged();
                dialogInterface.dismiss();
                return;
            }
            case 8: {
                h0_2 callback = (h0_2) first;
                VoiceMailModel model = (VoiceMailModel) second;
                VoiceMailApi.getInstance().deleteVoicemail(model.getVoiceMailID(),
                        new VoiceMailDeleteListener(((VoiceMailFragment) callback.b).viewModel, model.getSender()));
                dialogInterface.dismiss();
                return;
            }
            default:
                dialogInterface.dismiss();
        }
    }
}
