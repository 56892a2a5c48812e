/*
 * Edits account privacy. onCreate binds the activity_account_privacy layout with this activity as
 * handler and a ViewModel, sets up a PrivacyRequestOptions, then asks the ViewModel to load
 * privacy and visibility settings with this activity as the callback. showPrivacyDialog maps a
 * stored privacy value to a choice index and shows a non-cancellable single-choice dialog whose OK
 * listener receives that value.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_account_privacy;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.PrivacyRequestOptions;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.DialogClickListener;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.privacy.PrivacyStates;
import com.elvalio.itelmobiledialer.service.DialerService;

import components.RequestComponent;

import config.AppConfig;

import databinding.ActivityAccountPrivacyBinding;

import privacy.PrivacyStatesMapper;

import app.signup.OtpConfirmListener;

import timber.log.Timber;

import toolbar.ToolbarHelper;

public class AccountPrivacyActivity extends BaseActivity implements AccountPrivacyCallback {
    public static final int initialIndex = 0;
    public ActivityAccountPrivacyBinding binding;
    /**
     * The choice the dialog preselects; showPrivacyDialog sets it just before building the dialog.
     */
    public int selectedIndex;
    public AccountPrivacyViewModel viewModel;

    public final void showPrivacyDialog(String dialogTitle, String privacyValue) {
        PrivacyStates states = PrivacyStatesMapper.fromString(privacyValue);
        Object[] objArr = {states};
        Timber.d("getIndexFromPrivacyStates: %s", objArr);
        // Index 2 is the starting value, and the NoBody case keeps it. MyContacts gives 1 and
        // every other state gives 0, matching the three-item list everyOne, myContacts, nobody.
        int index = 2;
        switch (states) {
            case MyContacts:
                index = 1;
                break;
            case NoBody:
                break;
            default:
                index = 0;
                break;
        }
        // The RUSSIAN_CHAT list has no everyOne item, so indexes above 0 shift down by one:
        // MyContacts 1 becomes 0 and NoBody 2 becomes 1. A state that gave 0 stays 0 and so
        // preselects myContacts.
        if (AppConfig.dialerVariant == DialerService.DialerVariant.RUSSIAN_CHAT && index > 0) {
            index--;
        }
        this.selectedIndex = index;
        AlertDialog.Builder title = getDialogBuilder().setTitle(dialogTitle);
        title.setCancelable(false);
        Resources resources = getResources();
        title.setSingleChoiceItems(AppConfig.dialerVariant == DialerService.DialerVariant.RUSSIAN_CHAT ? new String[]{resources.getString(R.string.myContacts), resources.getString(R.string.nobody)} : new String[]{resources.getString(R.string.everyOne), resources.getString(R.string.myContacts), resources.getString(R.string.nobody)}, this.selectedIndex, new permission.DialogClickListener(this, 8)).setPositiveButton(getString(R.string.ok), new OtpConfirmListener(3, this, privacyValue)).setNegativeButton(getString(R.string.cancel), new DialogClickListener(26)).create().show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityAccountPrivacyBinding privacyBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_privacy);
        this.binding = privacyBinding;
        privacyBinding.setHandler(this);
        // ViewModelProvider keeps the ViewModel across configuration changes, and the binding's
        // lifecycle owner lets its LiveData refresh the views.
        AccountPrivacyViewModel accountPrivacyViewModel = new ViewModelProvider(this).get(AccountPrivacyViewModel.class);
        this.viewModel = accountPrivacyViewModel;
        this.binding.setViewModel(accountPrivacyViewModel);
        this.binding.setLifecycleOwner(this);
        ToolbarHelper.setUpToolbar(this, getString(R.string.accountPrivacy), true);
        AccountPrivacyViewModel accountPrivacyViewModel2 = this.viewModel;
        accountPrivacyViewModel2.getClass();
        PrivacyRequestOptions options = new PrivacyRequestOptions();
        options.waitForAnswer = true;
        options.component = new RequestComponent();
        options.apply();
        // Both loads pass this activity as the AccountPrivacyCallback.
        this.viewModel.loadPrivacySettings(this);
        this.viewModel.loadVisibilitySettings(this);
    }
}
