/*
 * An Android activity that edits the user's profile: name, email, profile photo and an NID image.
 * onCreate binds the layout. It then either shows the stored photo and user name (the RUSSIAN_CHAT
 * variant) or shows progress and syncs profile info from the server. Photos come from the camera
 * or the gallery, with request codes picked by isProfileTarget, and return through
 * onActivityResult into a square crop (code 203). The cropped URI either becomes profileImageUri
 * or is shown in the NID view. save() validates the fields, then sends the profile info alone or
 * uploads profileImageUri first.
 */
package com.elvalio.itelmobiledialer.ui2.account.editProfile;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog.Builder;
import androidx.appcompat.widget.o2_2;

import com.theartofdev.edmodo.cropper.CropImage;
import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.utils.PermissionUtil;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.CameraUtils;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.setting.RoundedImageView;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.types.GuiType;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import callbacks.VoiceMailCallback;
import config.AppConfig;
import com.theartofdev.edmodo.cropper.CropImage.ActivityResult;
import dialogs.DialogFactory;

import timber.log.Timber;
import android.app.Activity;

public final class ProfileInfoUpdateActivityRussianChat extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * profileImageUri is the picture save() uploads, and null means no picture is sent.
     * cameraImageUri is the file a camera thumbnail is written into. selectedImageUri holds the
     * latest picked or cropped image for either target.
     */
    public EditText nameEditText; public RoundedImageView profileImageView; public View progressHolder; public View confirmButton; public View designationLayout; public TextView designationText; public TextView officeNameText; public TextView characterLeftText; public Uri profileImageUri; public EditText emailEditText; public EditText nidEditText; public ImageView nidImageView; public Uri cameraImageUri; public Uri selectedImageUri;

    /**
     * isProfileTarget starts true and only addNid sets it false. Every later camera, gallery and
     * crop request uses the current value: true means codes 50/52 and the profile view, false
     * means 60/62 and the NID view. viewCache maps view ids to views for _$_findCachedViewById.
     */
    public boolean isProfileTarget = true; public EditText userNameEditText; public final LinkedHashMap viewCache;


    public ProfileInfoUpdateActivityRussianChat() {
        super();
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the findViewById calls below, or they would all return
        // null.
        super.onCreate(savedInstanceState);
        setup.ActivitySetup.prepare();
        setContentView(R.layout.profile_info_update_layout_russian_chat_appbar);

        String editProfileTitle = getString(R.string.editProfile);
        TitleBar.setUp(this, editProfileTitle, true);

        new Handler();

        this.progressHolder = findViewById(R.id.progressHolder);
        this.nameEditText = findViewById(R.id.etName);
        this.userNameEditText = findViewById(R.id.etUserName);
        this.emailEditText = findViewById(R.id.etEmail);
        this.nidEditText = findViewById(R.id.etNid);
        this.confirmButton = findViewById(R.id.bConfirm);
        this.designationLayout = findViewById(R.id.designationAndOfficeLayout);
        this.designationText = findViewById(R.id.tvDesignation);
        this.officeNameText = findViewById(R.id.tvOfficeName);

        View bConfirm = this.confirmButton;
        if (bConfirm != null) {
            bConfirm.setOnClickListener(new ViewClickListener(this, 0));
        }

        this.profileImageView = findViewById(R.id.ivProfilePicture);
        this.nidImageView = findViewById(R.id.ivNid);

        findViewById(R.id.profilePhotoHolder).setOnClickListener(new ViewClickListener(this, 1));

        // The counter text starts at "30" before the text watcher is added to the name field
        // below.
        TextView tvCharacterLeft = findViewById(R.id.tvCharacterLeft);
        this.characterLeftText = tvCharacterLeft;
        if (tvCharacterLeft != null) {
            tvCharacterLeft.setText("30");
        }

        EditText nameEt = this.nameEditText;
        if (nameEt != null) {
            nameEt.addTextChangedListener(new o2_2(this, 18));
        }

        findViewById(R.id.hintPhoto);

        View designationLayout = this.designationLayout;
        if (designationLayout != null) {
            designationLayout.setOnClickListener(new ViewClickListener(this, 2));
        }

        // The RUSSIAN_CHAT variant fills the screen from local data only: the saved photo file and
        // the stored user name. Every other variant shows progress and asks the server for the
        // current profile.
        if (AppConfig.dialerVariant == DialerService.DialerVariant.RUSSIAN_CHAT) {
            if (ProfilePicUploadDownloadHelper.getProfilePictureFile(this, null).exists()) {
                // The file is decoded using the image view's current width and height as the
                // sampling target.
                profileImageView.setImageBitmap(ProfilePicUploadDownloadHelper.decodeSampledBitmapFromFile(ProfilePicUploadDownloadHelper.getProfilePictureFile(this, null).getAbsolutePath(), this.profileImageView.getWidth(), this.profileImageView.getHeight()));
            }
            TextView userNameEt = this.userNameEditText;
            if (userNameEt != null) {
                userNameEt.setText(PreferenceDataManager.getUserName());
            }

        } else {
            showProgress();
            ProfileApi.syncUserProfileInfo(new VoiceMailCallback(this, 9));
        }
    }

    /**
     * Progress is shown before save() runs, and each validation failure in save() hides it again.
     */
    public static void onConfirmClicked(ProfileInfoUpdateActivityRussianChat activity, View view) {
        activity.showProgress();

        activity.save(view);

    }


    /**
     * Disables the clicked view first; each early return hides progress and re-enables
     * confirmButton. Example: name "  " trims to "", so a non-RUSSIAN_CHAT variant gets the
     * "please enter name" alert, while RUSSIAN_CHAT lets the empty name through.
     */
    private final void save(View v) {
        v.setEnabled(false);
        String name = this.nameEditText.getText().toString().trim();
        String email = this.emailEditText.getText().toString().trim();

        // The expression is just "name is empty and the variant is not RUSSIAN_CHAT".
        if ((name.length() == 0 ? 1 : 0) != 0 && AppConfig.dialerVariant != DialerService.DialerVariant.RUSSIAN_CHAT) {
            hideProgress();
            String pleaseEnterNameMessage = getString(R.string.pleaseEnterName);
            alert(pleaseEnterNameMessage);
            View bConfirm = this.confirmButton;
            bConfirm.setEnabled(true);
            return;
        }

        // Email is optional: it is validated only when the field is shown and something was typed.
        if (this.emailEditText.getVisibility() == View.VISIBLE && email.length() != 0 && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            hideProgress();
            String pleaseEnterValidEmailMessage = getString(R.string.please_enter_validEmail);
            alert(pleaseEnterValidEmailMessage);
            View bConfirm2 = this.confirmButton;
            bConfirm2.setEnabled(true);
            return;
        }

        // With no chosen picture the profile info goes straight to the server with a null NID URL.
        // Otherwise the picture is uploaded first, and name and email are handed to the upload
        // callback.
        if (this.profileImageUri == null) {
            Timber.Forest.i("uploadNidToServer");
            uploadProfileInfo(name, email, null);
            return;
        }

        Timber.Forest.i("uploadNidToServer");
        Uri cameraImageUri = this.profileImageUri;
        PictureUploadCallback callback = new PictureUploadCallback(this, name, email);
        // getPath() returns the path part of the URI; for the crop output, made with Uri.fromFile,
        // that is the file's path.
        ProfileApi.uploadProfilePicture(cameraImageUri.getPath(), callback);
    }

    /**
     * Deletes through the ContentResolver; any exception is printed and swallowed so the result
     * handling that calls this keeps going.
     */
    public final void deleteTempImage(Context context, Uri uri) {
        try {
            ContentResolver resolver = context.getContentResolver();
            resolver.delete(uri, null, null);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * This re-enables confirm even when save() disabled a different view.
     */
    public final void hideProgress() {
        progressHolder.setVisibility(View.GONE);
        confirmButton.setEnabled(true);
    }

    public final void pickImageFromGallery() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction("android.intent.action.GET_CONTENT");
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), this.isProfileTarget ? 52 : 62);
    }

    /**
     * Returns true once the crop activity is started. It returns false only when something in the
     * outer try throws, and callers then use the uncropped image. If createImageFile fails,
     * outputUri stays null and the crop still starts.
     */
    public final boolean startCrop(Uri sourceUri) {
        Uri destinationFileUri = null;
        boolean success = false;
        try {
            try {
                destinationFileUri = Uri.fromFile(Util.createImageFile(this));
            } catch (IOException e) {
                Timber.Forest.e(e, "Exception creating Image File in performCrop");
                e.printStackTrace();
            }
            CropImageOptions cropImageOptions = new CropImageOptions();
            cropImageOptions.guidelines = CropImageView.Guidelines.ON;

            cropImageOptions.outputUri = destinationFileUri;
            cropImageOptions.outputCompressQuality = 100;
            cropImageOptions.outputCompressFormat = Bitmap.CompressFormat.JPEG;

            // RESIZE_INSIDE scales the crop down to fit 1024x1024 while keeping its shape.
            // Example: a 2000x2000 square from a 3000x2000 photo is saved as a 1024x1024 JPEG at
            // quality 100.
            cropImageOptions.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
            cropImageOptions.outputRequestWidth = 1024;
            cropImageOptions.outputRequestHeight = 1024;

            // square crop
            cropImageOptions.aspectRatioX = 1;
            cropImageOptions.aspectRatioY = 1;
            cropImageOptions.fixAspectRatio = true;
            cropImageOptions.fixAspectRatio = true;
            // Invalid options make validate() throw, which lands in the catch below: an error
            // alert and a false return.
            cropImageOptions.validate();
            cropImageOptions.validate();

            Intent intent = new Intent();
            intent.setClass(this, CropImageActivity.class);
            intent.putExtra("CROP_IMAGE_EXTRA_SOURCE", sourceUri);
            intent.putExtra("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
            // The cropped result returns through onActivityResult with request code 203, whatever
            // the target.
            startActivityForResult(intent, 203);
            Timber.Forest.i("Going to crop %s", sourceUri);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            String errorCroppingNotSupportedMessage = getString(R.string.error_image_cropping_not_supported);
            alert(errorCroppingNotSupportedMessage);
        }
        return success;
    }

    /**
     * Row 0 is "take new photo" and row 1 is "select from gallery"; the row index goes to the
     * DialogClickListener. The STV GUI type swaps in its own row layout with the same two entries.
     */
    public final void showImageSourceDialog() {
        Builder builder = DialogFactory.builder(this);

        builder.setTitle(getString(R.string.chooseMethod));

        ArrayList optionsList = new ArrayList();

        optionsList.add(getString(R.string.takeNewPhoto));
        optionsList.add(getString(R.string.selectFromGallery));

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, optionsList);
        if (AppConfig.guiType == GuiType.STV) {
            adapter = new ArrayAdapter(this, R.layout.list_item_text_view, optionsList);
        }

        builder.setAdapter(adapter, new DialogClickListener(this, 1));
        builder.setNegativeButton(R.string.cancel, new com.elvalio.itelmobiledialer.ui.feature.packages.DialogDismissListener(20));
        builder.create().show();
    }



    /**
     * Shown after a denied permission request. The positive button goes to a DialogClickListener,
     * the dialog cannot be dismissed by tapping outside, and errors while showing it are printed
     * only.
     */
    public final void showPermissionDeniedDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setMessage("You did not grant required permissions. You can grant them from application settings.");
            builder.setNegativeButton("Cancel", null);
            builder.setPositiveButton("App settings", new DialogClickListener(this, 0));
            builder.setCancelable(false);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Progress and the confirm button are always toggled together, so confirm is disabled whenever
     * progress is shown.
     */
    public final void showProgress() {
        progressHolder.setVisibility(View.VISIBLE);
        confirmButton.setEnabled(false);
    }

    /**
     * Switches the target before the source dialog opens, so the following camera or gallery
     * result uses codes 60/62 and the crop is shown in nidImageView.
     */
    public final void addNid(View view) {
        this.isProfileTarget = false;
        showImageSourceDialog();
    }

    /**
     * Plain OK dialog with no button listener, so pressing OK just closes it.
     */
    @Override
    public final void alert(String message) {
        Builder builder = DialogFactory.builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);

        builder.create().show();
    }


    /**
     * Shows progress again so this also works when called outside onConfirmClicked. The two nulls
     * fill the API's middle parameters, and nidUrl is passed as given (save() passes null).
     */
    public final void uploadProfileInfo(String name, String email, String nidUrl) {
        Timber.Forest.i("uploadProfileInfo");
        showProgress();

        ProfileUpdateCallback callback = new ProfileUpdateCallback(this, name, email);
        ProfileApi.updateUserProfileInfo(name, email, null, null, nidUrl, callback);
    }

    /**
     * Only logs an entry; no data is fetched here.
     */
    public final void getInfoFromFacebook(View view) {
        try {
            Timber.Forest.i("getInfoFromFacebook");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Request codes 50 (camera) and 52 (gallery) target the profile photo, 60 and 62 the NID image, 203 is the crop result.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two independent if-chains follow. The first handles 50 and 52, and the second handles
        // 60, 62 and 203. Codes 50 and 52 also fall through the second chain to
        // super.onActivityResult, as does any other code.
        Timber.Forest.d("Request Code: " + requestCode + " Result Code: " + resultCode + " data: " + data);

        if (requestCode != 50) {
            // Example flow: the gallery returns OK with a URI, selectedImageUri is set, and the
            // crop launches; the final image then arrives under request code 203.
            if (requestCode == 52 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                Uri imageUri = data.getData();

                if (imageUri == null) {
                    com.solnetro.base.util.ToastHelper.toast(getString(R.string.error_no_image_selected));
                } else {
                    this.selectedImageUri = imageUri;

                    if (startCrop(imageUri)) {
                        Timber.Forest.d("Crop supported");
                    } else {
                        // If the crop could not start, the uncropped pick is used directly as the
                        // upload picture.
                        this.profileImageUri = this.selectedImageUri;

                        ImageUtil.setImageButDefaultOnException(this, this.profileImageUri, profileImageView, R.drawable.person);
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // The camera intent sets no output file, so the result carries a thumbnail Bitmap
            // under "data". It is written as a quality-90 JPEG into cameraImageUri, which then
            // becomes the crop source.
            if (this.cameraImageUri != null) {
                try {
                    Bundle extras = data.getExtras();
                    Bitmap photo = (Bitmap) extras.get("data");
                    try (OutputStream photoOut = this.getContentResolver().openOutputStream(this.cameraImageUri)) {
                        photo.compress(Bitmap.CompressFormat.JPEG, 90, photoOut);
                    }
                    this.selectedImageUri = this.cameraImageUri;
                    if (startCrop(this.selectedImageUri)) {
                        Timber.Forest.d("Crop supported");
                    } else {
                        this.profileImageUri = this.selectedImageUri;
                        ImageUtil.setImageButDefaultOnException(this, this.profileImageUri, profileImageView, R.drawable.person);
                    }
                    this.deleteTempImage(this, this.cameraImageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                    com.solnetro.base.util.ToastHelper.toast(getString(R.string.error_no_image_selected));
                }
            } else {
                com.solnetro.base.util.ToastHelper.toast(getString(R.string.error_no_image_selected));
            }
        }

        if (requestCode != 60) {
            if (requestCode != 62) {
                if (requestCode != 203) {
                    super.onActivityResult(requestCode, resultCode, data);
                } else {
                    try {
                        ActivityResult result = CropImage.getActivityResult(data);
                        // -1 is Activity.RESULT_OK. A cancel shows a toast, and any other non-OK
                        // code is ignored without a message.
                        if (resultCode != -1) {
                            if (resultCode == Activity.RESULT_CANCELED) {
                                Timber.Forest.d("Cropping was canceled ");
                                Toast.makeText(this, R.string.error_no_image_selected, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // On success result.getUri() is the crop output, so selectedImageUri
                            // now points to the cropped file.
                            this.selectedImageUri = (Uri) result.getUri();
                            if (this.selectedImageUri != null) {
                                // Only the profile branch sets profileImageUri; a cropped NID
                                // image is displayed, but save() never reads it.
                                if (this.isProfileTarget) {
                                    this.profileImageUri = this.selectedImageUri;
                                    ImageUtil.setImageButDefaultOnException(this, this.selectedImageUri, this.profileImageView, R.drawable.person);
                                } else {
                                    ImageUtil.setImageButDefaultOnException(this, this.selectedImageUri, this.nidImageView, R.drawable.ic_nid);
                                }
                            } else {
                                String errorCroppingFailedMessage = getString(R.string.error_image_cropping_failed);
                                alert(errorCroppingFailedMessage);
                                Timber.Forest.d("Cropped profileImageUri  null ");
                            }
                        }
                        // After a successful crop selectedImageUri is the crop output, so this
                        // matches only when it still holds the camera file. Example: camera photo,
                        // then crop cancelled, leaves selectedImageUri equal to cameraImageUri, so
                        // the temp file is deleted.
                        if (this.selectedImageUri != null && this.selectedImageUri.equals(this.cameraImageUri)) {
                            deleteTempImage(this, this.selectedImageUri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                Uri nidImageUri = data.getData();

                if (nidImageUri == null) {
                    com.solnetro.base.util.ToastHelper.toast(getString(R.string.error_no_image_selected));
                } else {
                    this.selectedImageUri = nidImageUri;
                    if (startCrop(nidImageUri)) {
                        Timber.Forest.d("Crop supported");
                    } else {
                        ImageUtil.setImageButDefaultOnException(this, this.selectedImageUri, this.nidImageView, R.drawable.ic_nid);
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            if (this.cameraImageUri != null) {
                try {
                    Bundle nidExtras = data.getExtras();
                    Bitmap nidPhoto = (Bitmap) nidExtras.get("data");
                    try (OutputStream nidOut = this.getContentResolver().openOutputStream(this.cameraImageUri)) {
                        nidPhoto.compress(Bitmap.CompressFormat.JPEG, 90, nidOut);
                    }
                    this.selectedImageUri = this.cameraImageUri;
                    if (startCrop(this.selectedImageUri)) {
                        Timber.Forest.d("Crop supported");
                    } else {
                        ImageUtil.setImageButDefaultOnException(this, this.selectedImageUri, this.nidImageView, R.drawable.ic_nid);
                    }
                    this.deleteTempImage(this, this.cameraImageUri);
                } catch (Exception e) {
                    Timber.Forest.w(e);
                }

            } else {
                com.solnetro.base.util.ToastHelper.toast(getString(R.string.error_no_image_selected));
            }
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, and only the home item closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public final void onBackPressed() { finish(); }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and stores SHOW_NOTIFICATION as true in preferences.
        PreferenceDataManager.quickPut("SHOW_NOTIFICATION", true);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission request 1 leads to the gallery and request 4 to the camera. Denial of either
        // shows the settings dialog, and any other code goes to super.
        if (requestCode == 1) {
            Timber.Forest.i("Received response for required permissions makeRequest.");
            if (PermissionUtil.verifyPermissions(grantResults)) {
                Timber.Forest.i("ALL required permissions have been granted, starting DialerService.");
                this.pickImageFromGallery();
            } else {
                Timber.Forest.i("Permissions were NOT granted. Showing exit dialog");
                this.showPermissionDeniedDialog();
            }
            return;
        }
        if (requestCode != 4) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        Timber.Forest.i("Received response for required permissions makeRequest.");
        if (PermissionUtil.verifyPermissions(grantResults)) {
            Timber.Forest.i("ALL required permissions have been granted, starting DialerService.");
            this.openCamera();
        } else {
            Timber.Forest.i("Permissions were NOT granted. Showing exit dialog");
            this.showPermissionDeniedDialog();
        }
    }

    public final void openCamera() {
        // cameraImageUri is stored before launching because the result handler writes the
        // thumbnail into it. It stays set even when no camera app is found.
        this.cameraImageUri = CameraUtils.getOutputMediaFileUri(CameraUtils.MediaFileType.IMAGE, this);
        // Installs a VM policy built with no checks enabled, replacing whatever policy was active.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

        if (intent.resolveActivity(getPackageManager()) != null) {
            // The request code follows the current target: 50 for the profile photo and 60 for the
            // NID.
            startActivityForResult(intent, this.isProfileTarget ? 50 : 60);
        } else {
            com.solnetro.base.util.ToastHelper.toast("No default camera found");
        }
    }

    public final void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * Views are cached on first lookup and kept until _$_clearFindViewByIdCache. An id that
     * findViewById cannot find is not cached, so it is looked up again on every call.
     */
    public final View _$_findCachedViewById(int i) {
        LinkedHashMap viewCache = this.viewCache;

        Integer key = i;
        View view = (View) viewCache.get(key);

        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                viewCache.put(key, view);
            }
        }
        return view;
    }

    /**
     * Moves the cursor to the end of the new text; a null EditText is ignored.
     */
    public static void setTextAndMoveCursor(EditText editText, String text) {
        if (editText != null) {
            editText.setText(text);
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Decodes the full stored picture file without sampling. If decoding yields null (a missing or
     * unreadable file), the image and the hint stay as they were; on success the photo is shown
     * and the hintPhoto view is hidden.
     */
    public static final void loadProfilePicture(ProfileInfoUpdateActivityRussianChat activity) {
        Bitmap profileBitmap = BitmapFactory.decodeFile(ProfilePicUploadDownloadHelper.getProfilePictureFile(activity, null).getAbsolutePath());

        Timber.Forest.i(ProfilePicUploadDownloadHelper.getProfilePictureFile(activity, null).getAbsolutePath());
        if (profileBitmap != null) {
            RoundedImageView profileImageView = activity.profileImageView;
            profileImageView.setImageBitmap(profileBitmap);

            if (activity.findViewById(R.id.hintPhoto) != null) activity.findViewById(R.id.hintPhoto).setVisibility(View.GONE);
        }
    }

    public final void setBConfirm(View v) { this.confirmButton = v; }
    public final void setDesignationAndOfficeLayout(View v) { this.designationLayout = v; }
    public final void setHintPhoto(View v) {  }
    public final void setProgressHolder(View v) { this.progressHolder = v; }
}
