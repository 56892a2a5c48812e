/*
 * Shows the identity details held in PreferenceDataManager so the user can review them. onCreate
 * binds the layout, gets the view model and then copies each stored preference value into the
 * matching view-model field, which the bound layout displays. Along the way it also writes the
 * stored applicant name into the full-name preference.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.scanned_info;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import app.databinding.ActivityScannedInformationBinding;

import toolbar.ToolbarHelper;

public final class ScannedInformationActivity extends BaseActivity {

    public ActivityScannedInformationBinding binding;
    public ScannedInformationViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize Data Binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scanned_information);
        // ViewModelProvider hands back the same view model across configuration changes, so the
        // values below are written again into that retained instance on every onCreate.
        viewModel = new ViewModelProvider(this).get(ScannedInformationViewModel.class);

        // Bind ViewModel to the layout
        binding.setViewModel(viewModel);
        binding.setListener(new ScannedInformationListener(this));
        // Without a lifecycle owner the layout would not observe the view model's LiveData, and
        // the values set below would never appear on screen.
        binding.setLifecycleOwner(this);

        // Set Toolbar Title
        String title = getString(R.string.scanned_info_title);
        ToolbarHelper.setUpToolbar(this, title, true);

        // Load data from PreferenceDataManager and update the ViewModel
        viewModel.getNidNumberET().setValue(PreferenceDataManager.getNIDDigits());
        viewModel.getNameEnglishET().setValue(PreferenceDataManager.getNIDApplicantName());
        viewModel.getNameET().setValue(PreferenceDataManager.getNIDApplicantNameBangla());
        // Side effect: each time this screen is created, the stored applicant name becomes the
        // stored full name.
        PreferenceDataManager.setFullName(PreferenceDataManager.getNIDApplicantName());
        viewModel.getFatherNameET().setValue(PreferenceDataManager.getNIDApplicantFatherName());
        viewModel.getMotherNameET().setValue(PreferenceDataManager.getNIDApplicantMotherName());
        viewModel.getDateOfBirthET().setValue(PreferenceDataManager.getUserDOBStr());
        viewModel.getPermanentAddress().setValue(PreferenceDataManager.getNIDPermanentAddress());
    }

    @Override
    public final void onDestroy() {
        // Clear the binding reference
        binding = null;
        super.onDestroy();
    }
}
