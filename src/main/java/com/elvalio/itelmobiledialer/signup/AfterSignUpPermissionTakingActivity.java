/*
 * Runs the permission step after sign-up, asking first for contacts access and then for storage
 * access. onCreate reads the current grants and picks one of three starts: it shows the contact
 * prompt texts, hands off at once when all four permissions are granted, or lets the helper show
 * its contact prompt. takePermission then requests contacts or storage depending on the cached
 * contacts flag, giving each request a callback built with the shared helpers. The helpers are
 * static, so they outlive any one activity instance.
 */
package com.elvalio.itelmobiledialer.signup;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import permissionhelper.SignUpPermissionHelper;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import app.databinding.AfterSignUpPermissionTakingActivityBinding;

import permission.ContactsPermission;
import permission.MicrophonePermission;
import permission.PhonePermission;
import permission.StoragePermission;

import timber.log.Timber;

import launcher.DefaultScreenLauncher;

import signupflow.ContactPermissionCallback;
import signupflow.StoragePermissionCallback;

public class AfterSignUpPermissionTakingActivity extends
        BaseActivity {

    /**
     * Static, so every instance shares it; onCreate replaces it with a fresh helper each time, and
     * takePermission reads it through getPermissionHelper.
     */
    public static SignUpPermissionHelper permissionHelper;
    public static SignUpPermissionHelper storagePermissionHelper;
    /** Opens the screen after the sign-up's profile step; created on first use. */
    public static DefaultScreenLauncher launcher;
    /**
     * Creates the helper only when none exists, so it returns the same object until the next
     * onCreate replaces it.
     */
    public static SignUpPermissionHelper getPermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = new SignUpPermissionHelper();
        }

        return permissionHelper;
    }
    public AfterSignUpPermissionTakingActivityBinding binding;
    /**
     * Read once in onCreate and used by takePermission to choose between asking for contacts and
     * asking for storage.
     */
    public boolean contactPermissionOk = false;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        permissionHelper = new SignUpPermissionHelper();
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_after_sign_up_permission_taking);

        // Contacts are checked first: without them the screen always starts at the contact step,
        // whatever the other three grants are.
        contactPermissionOk = ContactsPermission.create(this).isGranted();
        if (!contactPermissionOk) {
            binding.titleText.setText(getString(R.string.conntact_permisssion_taking_title));
            binding.descriptionText.setText(getString(R.string.conntact_permisssion_taking_description));
            binding.permissionImage.setImageResource(R.drawable.ic_take_contact_permission);
        } else if (StoragePermission
                .create(this).isGranted() && MicrophonePermission
                .create(this).isGranted() && PhonePermission
                .create(this).isGranted()) {
            // Created only once and kept across instances, so a storage callback made later reuses
            // the same helper.
            if (storagePermissionHelper == null) {
                storagePermissionHelper = new SignUpPermissionHelper();
            }
            SignUpPermissionHelper.onAllPermissionsGranted(this);
        } else {
            SignUpPermissionHelper.showContactPrompt(
                    this, binding);
        }
    }

    /**
     * Takes the tapped View, as a click handler does, and starts the request that matches the
     * current step.
     */
    public void takePermission(View v) {
        SignUpPermissionHelper helper = getPermissionHelper();
        if (storagePermissionHelper == null) {
            storagePermissionHelper = new SignUpPermissionHelper();
        }
        Timber.i("takePermssion ++");
        // One-slot holder that the contact callback may fill with the grant result; the slot
        // starts null.
        Boolean[] bms = new Boolean[1];
        if (contactPermissionOk) {
            Timber.i("isContactPermissionOk true call takeStoragePermission");
            StoragePermission.create(this).request(this,
                    new StoragePermissionCallback(helper, this, this, storagePermissionHelper, 0));
        } else {
            Timber.i("isContactPermissionOk false");
            ContactsPermission.create(this).request(this,
                    new ContactPermissionCallback(helper, this, binding, this, bms));
        }
        Timber.i("takePermssion --");
        // The storage branch never fills the result holder
        if (bms[0] != null) {
            contactPermissionOk = bms[0];
        }
    }

}
