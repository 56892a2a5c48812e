/*
 * Builds the smart reply settings screen by inflating a data-bound layout, attaching an
 * activity-scoped view model and a click listener, and setting up the toolbar with the smart reply
 * title. The smart reply group is hidden when the feature flag is off or limited mode is on. When
 * smart reply is disabled, the stored end-to-end smart reply preference is also forced off and the
 * view model's reply, end-to-end and alpha states get false, false and 0.4f.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_smart_reply;

import databinding.SmartReplySettingBinding;
import settings.AppFlags;
import app.settings.FeatureFlags;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import smartreply.SmartReplyClickListener;
import smartreply.SmartReplyViewModel;

import toolbar.ToolbarHelper;

public class SmartReplySettingActivity extends BaseActivity {

    public SmartReplyViewModel viewModel;
    public SmartReplySettingBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_smart_reply_setting);
        viewModel = new ViewModelProvider(this).get(SmartReplyViewModel.class);

        binding.setListener(new SmartReplyClickListener(this));
        binding.setViewModel(viewModel);
        // Without a lifecycle owner, observable data bound in the layout would not refresh the
        // views as the view model changes.
        binding.setLifecycleOwner(this);

        ToolbarHelper.setupToolbar(this, getString(R.string.smart_reply), true);
        viewModel.enabledState.i(viewModel.smartReplyEnabled);
        viewModel.e2eState.i(viewModel.e2eEnabled);

        // Either condition hides the group: for example, smartReply true with limitedFeature true
        // still hides it.
        if (!FeatureFlags.smartReply || AppFlags.limitedFeature) {
            binding.smartReplyGroup.setVisibility(View.GONE);
        }

        // The end-to-end setting is cleared in preferences as well as in the view model, so it
        // cannot stay on in storage while smart reply itself is off.
        if (!viewModel.smartReplyEnabled) {
            viewModel.replyState.i(false);
            viewModel.e2eState.i(false);
            PreferenceDataManager.setE2ESmartReply(false);

            viewModel.alphaState.i(0.4f);
        }

    }
}
