/*
 * Runs the profile-update screen. onCreate inflates the binding, gets the view model and hands the
 * image picker to the view listener. It then attaches indexed observers to the view model's
 * responses and starts the user-info sync and the profile-picture and NID-picture downloads.
 * onActivityResult takes picked or cropped images and puts them into the profile or NID view,
 * chosen by the static isProfilePictureTarget flag. goToNextScreen records completion and leaves
 * for the permission flow.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update;

import cache.FileApiSetup;
import databinding.ActivityProfileInfoUpdateBinding;
import app.settings.FeatureFlags;
import permissionhelper.SignUpPermissionHelper;
import app.settings.GlobalSettings;
import toolbar.ToolbarHelper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.imageview.ShapeableImageView;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.file.FileUtil;
import com.solnetro.base.apputil.utils.image.ImagePickerWithCrop;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CountryChangeDispatcher;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.ImagePickerCallback;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_registration.StartRegistrationActivity;
import com.theartofdev.edmodo.cropper.CropImage;

import timber.log.Timber;

public class ProfileInfoUpdateActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance. When a crop result arrives, true sends the image
     * to the profile picture and false sends it to the NID image.
     */
    public static boolean isProfilePictureTarget = true;
    public ShapeableImageView profilePictureView;
    public ImageView nidImageView;
    /**
     * pickedUri holds the latest picked or cropped image. Its value is then copied into nidUri or
     * profilePictureUri, depending on which view gets it. All three start as null.
     */
    public Uri pickedUri, nidUri, profilePictureUri = null;
    public ActivityProfileInfoUpdateBinding binding;
    public ProfileInfoUpdateViewModel viewModel;

    /**
     * Built in onCreate. onActivityResult forwards request codes 50 and 52 to it, so those results
     * need onCreate to have run first.
     */
    public ImagePickerWithCrop imagePicker = null;


    /**
     * If the saved file cannot be decoded, decodeFile gives null and the view keeps whatever image
     * it already shows. Being static, this needs no activity instance.
     */
    public static void showSavedProfilePicture(ShapeableImageView view) {
        Bitmap bitmap = BitmapFactory.decodeFile(ProfilePicUploadDownloadHelper.getProfilePictureFile(null).getAbsolutePath());

        Timber.i(ProfilePicUploadDownloadHelper.getProfilePictureFile(null).getAbsolutePath());
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }

    }

    public final void goToNextScreen() {
        // The completion flag is stored before navigating, because this activity finishes on both
        // branches below.
        PreferenceDataManager.setCompletedProfileInfoUpdate();
        AfterSignUpPermissionTakingActivity.getPermissionHelper();
        // If the helper is still null after the getter call, one is created here so the next
        // screen always has one.
        if (AfterSignUpPermissionTakingActivity.permissionHelper == null) {
            AfterSignUpPermissionTakingActivity.permissionHelper = new SignUpPermissionHelper();
        }
        if (GlobalSettings.showPermissionScreenAfterSignUp) {
            Intent intent = new Intent(this, AfterSignUpPermissionTakingActivity.class);
            // NEW_TASK together with CLEAR_TASK starts the permission screen as a fresh task, so
            // Back cannot return to this form.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            SignUpPermissionHelper.onAllPermissionsGranted(ProfileInfoUpdateActivity.this);
        }
        finish();
    }

    /**
     * The LiveData value drives the bound views, and the plain field keeps the same state.
     * refreshProgressState then combines this flag with the general progress flag.
     * setProgressVisible below follows the same three steps.
     */
    public final void setProfilePictureProgressVisible(boolean visible) {
        Timber.d("visibleProfilePictureProgressHolder: %s", visible);
        viewModel.profilePictureProgressVisibility.setValue(visible);
        viewModel.isProfilePictureProgressVisible = visible;
        viewModel.refreshProgressState();
    }

    public final void setProgressVisible(boolean visible) {
        Timber.d("visibleProgressHolder: %s", visible);
        viewModel.progressVisibility.setValue(visible);
        viewModel.isProgressVisible = visible;
        viewModel.refreshProgressState();
    }

    @Override
    public final void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("Request Code: " + requestCode + " Result Code: " + resultCode + " data: " + data);

        Timber.d("Profile update logs: Is photoUri null?" + "yes");

        // Codes 50 and 52 go to the picker first. The switch still runs afterwards, but it has no
        // case for them, so they fall through to default.
        if (requestCode == 52 || requestCode == 50) {
            imagePicker.processActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case 60: {
                if (resultCode == RESULT_OK) {
                    toastShort(getString(R.string.error_no_image_selected));
                }
                break;
            }
            case 62: {
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    final Uri uri = data.getData();
                    if (uri != null) {
                        this.pickedUri = uri;
                        // performCropForNid returns true when it starts a cropper, whose result
                        // arrives later under code 203. If it returns false, the uncropped image
                        // is shown in the NID view at once and the user is told that cropping is
                        // unavailable.
                        if (ImageUtil.performCropForNid(ProfileInfoUpdateActivity.this, this.pickedUri, getString(R.string.upload_national_id_passport))) {
                            Timber.d("Crop supported");
                        } else {
                            this.nidUri = this.pickedUri;
                            // setImageButDefaultOnException falls back to the front-of-NID
                            // drawable when the image cannot be loaded.
                            ImageUtil.setImageButDefaultOnException(ProfileInfoUpdateActivity.this, this.nidUri, this.nidImageView, R.drawable.ic_nid_front_reg);
                            alert(getString(R.string.error_image_cropping_not_supported));
                        }
                    } else {
                        toastShort(getString(R.string.error_no_image_selected));
                    }
                }
                break;
            }
            case 203: {
                try {
                    if (resultCode == RESULT_OK) {

                        // The cropper's result is read from the intent extra under this key.
                        // getUri then gives the cropped file.
                        CropImage.ActivityResult result = data != null ? data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;

                        Timber.e("CROP_IMAGE_ACTIVITY_REQUEST_CODE:1 croppedFileUri %s", result.getUri());
                        pickedUri = result.getUri();

                        if (pickedUri != null) {

                            // For example, with isProfilePictureTarget true, a cropped image
                            // replaces profilePictureUri and the person drawable becomes the
                            // fallback. With it false, the NID fields and drawable are used
                            // instead.
                            if (isProfilePictureTarget) {
                                Timber.e("CROP_IMAGE_ACTIVITY_REQUEST_CODE:2 croppedFileUri %s", result.getUri());
                                this.profilePictureUri = this.pickedUri;
                                ImageUtil.setImageButDefaultOnException(ProfileInfoUpdateActivity.this, this.profilePictureUri, this.profilePictureView, R.drawable.person);

                            } else {
                                Timber.e("CROP_IMAGE_ACTIVITY_REQUEST_CODE:3 croppedFileUri %s", result.getUri());
                                this.nidUri = this.pickedUri;
                                ImageUtil.setImageButDefaultOnException(ProfileInfoUpdateActivity.this, this.nidUri, this.nidImageView, R.drawable.ic_nid_front_reg);
                            }

                        } else {

                            alert(getString(R.string.error_image_cropping_failed));
                        }
                    } else if (resultCode == RESULT_CANCELED) {

                        toastShort(getString(R.string.error_no_image_selected));
                    }
                    Timber.e("CROP_IMAGE_ACTIVITY_REQUEST_CODE:4 ");
                    // Runs after an OK or a cancelled result, so the cropper's temporary file is
                    // removed once its image has been handed to a view.
                    FileUtil.deleteTempFile(this, null);
                    Timber.e("CROP_IMAGE_ACTIVITY_REQUEST_CODE:5 ");

                } catch (Exception ex) {
                    // Any exception thrown while reading the crop result or showing the image is
                    // only logged, and the activity stays open.
                    Timber.e("CROP_IMAGE_ACTIVITY_REQUEST_CODE: %s", ex.getMessage());
                }
                break;
            }

            default:
                break;
        }
    }


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityProfileInfoUpdateBinding.inflate(getLayoutInflater());
        // Only the standard branch calls setContentView directly. The alternate branch passes the
        // binding's toolbar to ToolbarHelper.
        if (GlobalSettings.useAlternateToolbar) {
            ToolbarHelper.attachToolbar(this, binding.toolbar);
        } else {
            setContentView(binding.getRoot());
            ToolbarHelper.setupToolbar(this, getString(R.string.my_profile), false);
        }

        // Reset before the view model is created and the downloads below are started.
        FileApiSetup.reset();
        viewModel = new ViewModelProvider(this).get(ProfileInfoUpdateViewModel.class);
        // When the user is neither signed up nor logged in and registration is required,
        // registration opens as a new cleared task and this activity finishes.
        if (!viewModel.isUserSignedUpOrLoggedIn && viewModel.isRegistrationRequired) {
            startActivity(new Intent(this, StartRegistrationActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }

        binding.setViewModel(viewModel);
        // The picker must exist before the listener is built, because the listener receives it.
        // Profile and NID image actions from the layout go through that listener.
        imagePicker = new ImagePickerWithCrop(this, new ImagePickerCallback(this, 1));
        binding.setViewListener(
                new ProfileInfoUpdateViewListenerImpl(ProfileInfoUpdateActivity.this, this.viewModel, this.imagePicker)
        );
        binding.setLifecycleOwner(this);
        // Cached so onActivityResult can load images into them without going through the binding.
        profilePictureView = binding.profileImage;
        nidImageView = binding.nidImage;

        final CountryChangeDispatcher callback = new CountryChangeDispatcher(ProfileInfoUpdateActivity.this, 1);
        // Country selections from the picker are forwarded to the CountryChangeDispatcher built
        // with this activity.
        binding.countryCodePicker.setOnCountryChangeListener(callback);

        // The stored flag defaults to true when it is unset. If the device offers an auto-start
        // settings screen, that screen is opened; an ActivityNotFoundException is printed and
        // otherwise ignored.
        if (PreferenceDataManager.quickGet("key_is_first_run_protected", true)) {
            Timber.e("device name: " + Build.MODEL + " " + "brand" + Build.BRAND.toUpperCase());
            if (com.bumptech.glide.AutoStartSetting.hasAutoStartScreen(this)) {
                try {
                    com.bumptech.glide.AutoStartSetting.openAutoStartScreen(this);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        PreferenceDataManager.quickPut("key_protected_is_destroyed", 200);

        ((LiveData) this.viewModel.syncUserNameAndEmailResponse.getValue()).observe(this, new ProfileInfoUpdateObserver(this, 0));
        this.viewModel.getDownLoadProfilePictureResponse().observe(this, new ProfileInfoUpdateObserver(this, 1));
        this.viewModel.getDownLoadNidPictureResponse().observe(this, new ProfileInfoUpdateObserver(this, 2));
        ((LiveData) this.viewModel.profilePictureUploadStatus.getValue()).observe(this, new ProfileInfoUpdateObserver(this, 3));
        ((LiveData) this.viewModel.uploadProfileInfoResponse.getValue()).observe(this, new ProfileInfoUpdateObserver(this, 4));
        this.viewModel.profilePictureUploadResponse.observe(this, new ProfileInfoUpdateObserver(this, 5));
        ((LiveData) this.viewModel.nidUploadResponse.getValue()).observe(this, new ProfileInfoUpdateObserver(this, 6));
        ((LiveData) this.viewModel.profilePictureUploadAfterNidResponse.getValue()).observe(this, new ProfileInfoUpdateObserver(this, 7));

        // The sync and downloads are started only after every observer is attached, so their
        // responses reach the matching handler.
        this.viewModel.syncUserNameAndEmail(0);

        if (FeatureFlags.isProfilePictureEnabled) {
            if (FeatureFlags.isProfilePictureEnabled) {
                Timber.Forest.d("downLoadProfilePictureRequest: %s", Integer.valueOf(0));
                // The download result goes to a ProfilePictureUploadCallback bound to the view
                // model, which feeds the profile-picture download response observed above.
                ProfileApi.downloadProfilePicture(null, new ProfilePictureUploadCallback(0, this.viewModel));
            }
        }
        if (FeatureFlags.isNidEnabled) {
            // The activity is passed along with the request code 0.
            this.viewModel.downLoadNidPicture(0, this);
        }

        Timber.d("getUserName: %s", PreferenceDataManager.getUserName());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown and calls the view model with true.
        this.viewModel.fullShowAppNotificationPref(true);
    }
}
