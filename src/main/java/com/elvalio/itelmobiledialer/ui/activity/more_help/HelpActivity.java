/*
 * Support screen that offers several ways to contact support. onCreate builds the
 * DeviceInfoViewModel and a HelpMailSender, binds both to the layout and sets up the toolbar.
 * showSupportOptions turns a list of integer option ids into icon-labelled dialog rows. Tapping a
 * row passes its id to handleSupportOption, which splits the SIPProvider support extension into
 * two numbers. It then starts an in-app or paid call, a WhatsApp link, an in-app chat, an email, a
 * GSM call, an SMS or a Facebook link. viewModel must be set by onCreate before either option
 * method runs, because getViewModel throws otherwise.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.solnetro.base.im.chat_window.Switcher;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListAdapter;
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListItem;
import com.solnetro.base.data.common.NativeActions;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppConstants;

import databinding.ActivityHelpBinding;

import toolbar.ToolbarHelper;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import timber.log.Timber;

import help.DeviceInfoViewModel;
import help.HelpMailSender;

public final class HelpActivity extends BaseActivity {

    /**
     * Equals option id 0, the in-app call in handleSupportOption.
     */
    public static final int DEFAULT_CODE = 0;

    public DeviceInfoViewModel viewModel;
    public HelpMailSender supportPresenter;

    public final void openWhatsApp(String number) {
        startActivity(
                new Intent(Intent.ACTION_VIEW)
                        .setData(
                                Uri.parse("https://wa.me/" + number + "?text=Hello")));
    }

    /**
     * SUPPORT_EXTENSION holds two numbers separated by ';': first the free support number,
     * then the other support number.
     */
    public final void handleSupportOption(int code) {
        // The returned value is discarded; the call only makes this method throw if onCreate has
        // not yet assigned viewModel.
        getViewModel();
        final String supportNumbers = SIPProvider.getInstance().SUPPORT_EXTENSION.toString();

        Timber.d("supportNumbers %s", supportNumbers);

        // A value such as "100;200" gives two elements, while a value with no ';' gives one and
        // stops at the toast below; any elements after the second are ignored.
        String[] numbers = new Regex(";").split(supportNumbers, 0).toArray(new String[0]);

        if (numbers.length < 2) {
            toastLong(R.string.no_support_no_found);
            return;
        }
        // Trimming removes spaces around the separator, so "100 ; 200" still yields "100" and
        // "200".
        final String freeSupportNumber = numbers[0].trim();
        final String otherSupportNumber = numbers[1].trim();

        // Codes match the ids used in showSupportOptions. Calls, WhatsApp calls, GSM calls and SMS
        // use the second number, while in-app chat and WhatsApp messages use the first. A code
        // outside 0 to 8 does nothing.
        switch (code) {
            case 0:
                AppConstants.callInApp(this, otherSupportNumber);
                break;
            case 1:
                AppConstants.callAppOut(this, otherSupportNumber);
                break;
            case 2:
                openWhatsApp(otherSupportNumber);
                break;
            case 3:
                Switcher.switchToChatWindow(this, freeSupportNumber, false,
                        false, false, false);
                break;
            case 4:
                openWhatsApp(freeSupportNumber);
                break;
            case 5:
                // supportPresenter is assigned in onCreate; before that, the mail option does
                // nothing.
                if (supportPresenter != null) {
                    supportPresenter.sendEmail();
                }
                break;
            case 6:
                NativeActions.INSTANCE.startGsmCall(this, otherSupportNumber);
                break;
            case 7:
                NativeActions.INSTANCE.sendSMS(this, otherSupportNumber);
                break;
            case 8:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.appFacebookLink)));
                startActivity(intent);
                break;
        }
    }

    /**
     * Each id selects a label and icon, and the item keeps the id so the tap handler dispatches on
     * it rather than on row position; for example optionIds [5, 0] lists mail first, and tapping
     * row 0 sends code 5.
     */
    public final void showSupportOptions(ArrayList<Integer> optionIds, String title) {
        ArrayList<ImageListItem> optionArray = new ArrayList<>();

        for (int id : optionIds) {
            ImageListItem item = null;

            switch (id) {
                case 0:
                    item = new ImageListItem(getString(R.string.call_in_app), R.drawable.call_app_support, id);
                    break;

                case 1:
                    item = new ImageListItem(getString(R.string.appOutCall), R.drawable.paid_call_support, id);
                    break;

                case 2:
                    item = new ImageListItem(getString(R.string.whatsapp_call), R.drawable.call_whatsapp_support, id);
                    break;

                case 3:
                    item = new ImageListItem(getString(R.string.in_app_message), R.drawable.send_msg_support, id);
                    break;

                case 4:
                    item = new ImageListItem(getString(R.string.whatsapp_message), R.drawable.call_whatsapp_support, id);
                    break;

                case 5:
                    item = new ImageListItem(getString(R.string.send_us_a_mail), R.drawable.mail_us_support, id);
                    break;

                case 6:
                    item = new ImageListItem(getString(R.string.call), R.drawable.ic_help_call_us, id);
                    break;

                case 7:
                    item = new ImageListItem(getString(R.string.sms), R.drawable.ic_help_contact_support_icon, id);
                    break;

                case 8:
                    item = new ImageListItem(getString(R.string.chat), R.drawable.ic_help_contact_support_icon, id);
                    break;
            }

            optionArray.add(item);
        }

        getDialogBuilder().setTitle(title)
                .setAdapter(new ImageListAdapter(this, optionArray, false), (dialog, i) -> {
                    // Looks up the tapped row in optionArray, so the row order follows optionIds
                    // exactly.
                    handleSupportOption(optionArray.get(i).getId());
                })
                .setPositiveButton(getString(R.string.cancel), (dialog, which) -> {
                })
                .show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is scoped to this activity through ViewModelProvider, so it survives
        // configuration changes; it must be assigned before the getViewModel call on the next
        // line.
        viewModel = new ViewModelProvider(this).get(DeviceInfoViewModel.class);
        supportPresenter = new HelpMailSender(this, getViewModel());

        ActivityHelpBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_help);
        binding.setViewModel(getViewModel());
        binding.setMailSender(supportPresenter);
        // Setting the lifecycle owner lets LiveData exposed by the view model update the bound
        // layout.
        binding.setLifecycleOwner(this);

        ToolbarHelper.setupToolbar(this, getString(R.string.menu_support), true);
    }

    /**
     * Returns the field, or throws UninitializedPropertyAccessException naming "viewModel"; the
     * throw null after that call is never reached and only ends the method.
     */
    public final DeviceInfoViewModel getViewModel() {
        DeviceInfoViewModel deviceInfoViewModel = viewModel;
        if (deviceInfoViewModel != null) {
            return deviceInfoViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
