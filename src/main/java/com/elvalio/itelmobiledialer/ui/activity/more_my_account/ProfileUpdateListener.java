/*
 * Handles the server's answer to a profile update. The answer counts as taken only when its JSON
 * statusCode is 0. Only then are the edited values, read from the view model and the constructor
 * arguments, written to PreferenceDataManager, with each optional field written only when
 * ProfileFieldConfig enables it. Both callbacks end by posting a boolean.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import com.solnetro.base.data.preference.PreferenceDataManager;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ApiCallback;
import config.ProfileFieldConfig;
import kotlin.jvm.internal.Ref;
import timber.log.Timber;

/**
 * Ends a profile update of the edit screen: when the server took it, the values that were sent
 * are stored locally too; either way the outcome goes to the view model's profileUpdateResult.
 */
public final class ProfileUpdateListener implements ApiCallback {
    /**
     * Ref.ObjectRef wraps a variable that a Kotlin lambda can reassign. element is read only when
     * the answer arrives, so the value stored is the one current at that moment.
     */
    public final Ref.ObjectRef<String> fullName;
    public final MyAccountViewModel viewModel;
    public final long dateOfBirth;
    public final Ref.ObjectRef<String> gender;

    public ProfileUpdateListener(Ref.ObjectRef<String> fullName, MyAccountViewModel viewModel, long dateOfBirth, Ref.ObjectRef<String> gender) {
        this.fullName = fullName;
        this.viewModel = viewModel;
        this.dateOfBirth = dateOfBirth;
        this.gender = gender;
    }

    @Override
    public void onSuccess(String response) {
        boolean taken;
        try {
            // optInt gives -1 when statusCode is absent, so such an answer counts as not taken.
            // For example, {"statusCode":0} is taken and {"statusCode":2} is not.
            taken = new JSONObject(response).optInt("statusCode", -1) == 0;
        } catch (JSONException e) {
            // An answer that is not JSON also counts as not taken instead of throwing.
            Timber.w(e, "profile update answer");
            taken = false;
        }
        if (taken) {
            MyAccountViewModel model = viewModel;
            // Full, first and last name are stored whatever the config says. Only the fields after
            // them are gated.
            PreferenceDataManager.setFullName(fullName.element);
            PreferenceDataManager.setFirstName(model.getFirstName());
            PreferenceDataManager.setLastName(model.getLastName());
            if (ProfileFieldConfig.isEmailEnabled) {
                PreferenceDataManager.setEmail(model.getEditEmail());
            }
            if (ProfileFieldConfig.isMobileNumberEnabled) {
                PreferenceDataManager.setContactNumber(model.getEditContactNumber());
            }
            if (ProfileFieldConfig.isNationalityEnabled) {
                // The country code is stored as text through String.valueOf.
                PreferenceDataManager.setNationality(String.valueOf(model.getCountryCode()));
            }
            if (ProfileFieldConfig.isStateEnabled) {
                PreferenceDataManager.setState(model.getEditState());
            }
            if (ProfileFieldConfig.isAddressEnabled) {
                PreferenceDataManager.setAddress(model.getEditAddress());
            }
            if (ProfileFieldConfig.isDateOfBirthEnabled) {
                PreferenceDataManager.setUserDOB(dateOfBirth);
            }
            if (ProfileFieldConfig.isGenderEnabled) {
                // A null gender is stored as an empty string.
                PreferenceDataManager.setGender(gender.element == null ? "" : gender.element);
            }
        }
        // postValue lets this run off the main thread. Observers get false both for an answer that
        // was not taken and for a failed request.
        viewModel.getProfileUpdateResult().postValue(taken);
    }

    @Override
    public void onFailed(String error) {
        Timber.e("profile update failed: %s", error);
        viewModel.getProfileUpdateResult().postValue(false);
    }
}
