/*
 * Collects and checks the data for an ID-backed profile: title, name, birth date and ID number,
 * plus photos of the card's front and back. onCreate prefills fields from intent extras, where
 * "not_found" means no value, locks the form when opened from a document while the client signup
 * status is 1, and starts a profile sync behind a blocking progress dialog. The captureSide static
 * picks which side the next photo is for and also serves as the permission request code.
 * launchCamera and onActivityResult turn a camera result into frontImageUri or backImageUri,
 * submit validates everything and starts the upload, and completeProfileUpdate records success and
 * leaves the screen.
 */
package com.elvalio.itelmobiledialer.ui2.bdNIDVerify;

import ab.StringUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.OutputStream;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.internal.mlkit_vision_face.t7_2;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.CameraUtils;
import com.solnetro.base.util.I;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity;

import fp.NidProfileSubmitSteps;
import fp.ProfileFieldPickerClick;

import lp.BirthDateChoices;

import timber.log.Timber;

import tl.StoredProfileAnswer;

import tp.ActivityProfileInfoUpdateWithNidBinding;

import mi.NidFieldChecks;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

public class ProfileInfoUpdateWithNidActivity extends AppCompatActivity {

    public ActivityProfileInfoUpdateWithNidBinding binding;

    public static final String[] titles = new String[]{"Mr", "Miss", "Mrs", "Others"};

    public String fullName;
    public static final String[] months = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    public String birthday;

    public String nidNumber;
    public Uri frontImageUri = null;
    public Uri backImageUri = null;

    public boolean fromSignupActivity = false;
    public ProgressDialog progressDialog;
    /**
     * Static, so the choice is shared by every instance and outlives a recreated activity within
     * the same process; 1 means front and 2 means back, and launchCamera passes it as the
     * permission request code.
     */
    public static int captureSide = 1;
    public boolean fromDocument = false;

    public Uri tempImageUri = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_info_update_with_nid);

        // Only the presence of the extra matters, not its value.
        fromSignupActivity = getIntent().hasExtra("FROM_SIGNUP_ACTIVITY");

        String nid = getIntent().getStringExtra("nid");
        binding.nidInput.setText(nid);

        String dob = getIntent().getStringExtra("dob");
        if (dob != null) {
            if (!dob.equals("not_found")) {
                // The dob extra must hold at least three space-separated parts, read as day, month
                // and year: "12 Jan 1990" fills 12, Jan and 1990.
                binding.birthDayInput.setText(dob.split(" ")[0]);
                binding.birthMonthInput.setText(dob.split(" ")[1]);
                binding.birthYearInput.setText(dob.split(" ")[2]);
            }
        }

        fromDocument = getIntent().getBooleanExtra("from_document", false);

        BirthDateChoices.initialize();

        String name = getIntent().getStringExtra("name");
        if (name != null) {
            if (!name.equals("not_found")) {
                binding.nameInput.setText(name);
            }
        }

        getIntent().getStringExtra("fileId");

        binding.titleInput.setOnClickListener(new ProfileFieldPickerClick(this, 0));
        binding.birthDayInput.setOnClickListener(new ProfileFieldPickerClick(this, 1));
        binding.birthMonthInput.setOnClickListener(new ProfileFieldPickerClick(this, 2));
        binding.birthYearInput.setOnClickListener(new ProfileFieldPickerClick(this, 3));

        // View-only mode: the capture and submit controls are hidden and every input is disabled,
        // so the screen can only show the data.
        if (fromDocument && PreferenceDataManager.getClientSignupStatus() == 1) {
            findViewById(R.id.captureNIDfront).setVisibility(View.INVISIBLE);
            findViewById(R.id.captureNIDback).setVisibility(View.INVISIBLE);
            findViewById(R.id.submit_button).setVisibility(View.INVISIBLE);

            binding.titleInput.setEnabled(false);
            binding.nameInput.setEnabled(false);
            binding.birthDayInput.setEnabled(false);
            binding.birthMonthInput.setEnabled(false);
            binding.birthYearInput.setEnabled(false);
            binding.nidInput.setEnabled(false);
        }

        String message = getString(R.string.please_wait);
        // setCancelable(false) keeps the back key from closing the dialog, so it stays up until
        // other code dismisses it; a failure to show it is only printed and the sync still starts.
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProfileApi.syncUserProfileInfo(new StoredProfileAnswer(this, 10));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // launchCamera asked for three permissions with captureSide as the code, so this branch
        // reads three results and retries the capture only when all of them are granted.
        if (requestCode == captureSide) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2) {
            // Needs two granted results, then downloads the stored front and back pictures, each
            // with its own NidProfileSubmitSteps index.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                ProfileApi.downloadNidPicture(this, null, new NidProfileSubmitSteps(this, 0));
                ProfileApi.downloadNidBackPicture(this, null, new NidProfileSubmitSteps(this, 1));
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void launchCamera() {
        //To check permission
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, captureSide);
        } else {
            // The target URI is created before the camera starts, since onActivityResult writes
            // the returned bitmap into it.
            tempImageUri = CameraUtils.getOutputMediaFileUri(CameraUtils.MediaFileType.IMAGE, this);
            // A VmPolicy built with no options enables no checks, so this replaces any VM policy
            // set earlier with one that detects nothing.
            StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
            StrictMode.setVmPolicy(vmPolicy);
            // Without EXTRA_OUTPUT the camera app returns only a small bitmap in the "data" extra,
            // which is what onActivityResult reads.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) != null) {
                // Request code 100 marks the front side and 102 the back side; onActivityResult
                // routes on these codes rather than on captureSide.
                if (captureSide == 1) {
                    startActivityForResult(intent, 100);
                } else {
                    startActivityForResult(intent, 102);
                }

            } else {
                I.toast("No default camera found");
            }
        }
    }


    public void captureNIDBack(View view) {
        captureSide = 2;
        launchCamera();
    }

    public void captureNIDFront(View view) {
        captureSide = 1;
        launchCamera();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // A cancelled capture leaves everything unchanged; a missing data intent or extra
            // throws inside the try and ends in the no-image toast.
            if (resultCode == Activity.RESULT_OK) {
                if (tempImageUri != null) {
                    try {
                        Bitmap eProfilePic;
                        eProfilePic = (Bitmap) data.getExtras().get("data");
                        // The thumbnail is written as JPEG at quality 90 into tempImageUri, and
                        // only after that succeeds does the URI become the front image.
                        try (OutputStream out = getContentResolver().openOutputStream(tempImageUri)) {
                            eProfilePic.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }
                        frontImageUri = tempImageUri;

                        ImageUtil.setImageButDefaultOnException(this, tempImageUri, binding.nidFrontImage, R.drawable.nid_front);

                        try {
                            // A failed delete is printed and ignored, so frontImageUri stays set.
                            getContentResolver().delete(tempImageUri, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (final Exception e) {
                        Timber.w(e);
                        I.toast(getString(R.string.error_no_image_selected));
                    }
                } else {
                    I.toast(getString(R.string.error_no_image_selected));
                }
            }
        } else if (requestCode == 102) {
            // Same steps as the front branch, but the result goes to backImageUri and the
            // nidBackImage view.
            if (resultCode == Activity.RESULT_OK) {
                if (tempImageUri != null) {
                    try {
                        Bitmap eProfilePic;
                        eProfilePic = (Bitmap) data.getExtras().get("data");
                        try (OutputStream out = getContentResolver().openOutputStream(tempImageUri)) {
                            eProfilePic.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }
                        backImageUri = tempImageUri;

                        ImageUtil.setImageButDefaultOnException(this, tempImageUri, binding.nidBackImage, R.drawable.nid_back);

                        try {
                            getContentResolver().delete(tempImageUri, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (final Exception e) {
                        Timber.w(e);
                        I.toast(getString(R.string.error_no_image_selected));
                    }
                } else {
                    I.toast(getString(R.string.error_no_image_selected));
                }
            }
        }
    }

    public void submit(View view) {
        String firstName = StringUtils.trimmedText(binding.nameInput);

        // With title "Mr" and name "Karim" the full name is "Mr Karim"; an empty title still
        // leaves a leading space.
        fullName = binding.titleInput.getText().toString().trim() + " " + firstName;
        // Parts are joined with hyphens, so "12", "Jan", "1990" give "12-Jan-1990"; an empty day
        // gives "-Jan-1990", an empty month "12--1990" and an empty year "12-Jan-", all caught by
        // the birthday check below.
        birthday = binding.birthDayInput.getText().toString().trim() + "-" + binding.birthMonthInput.getText().toString().trim() + "-" + binding.birthYearInput.getText().toString().trim();
        nidNumber = StringUtils.trimmedText(binding.nidInput);

        // Checks run in order and only the first failure is reported, so the user fixes one field
        // at a time.
        if (firstName.length() == 0) {
            Toast.makeText(this, "Please enter name", Toast.LENGTH_LONG).show();
        } else if (birthday.startsWith("-") || birthday.endsWith("-") || birthday.contains("--")) {
            Toast.makeText(this, "Please enter birthday", Toast.LENGTH_LONG).show();
        } else if (!NidFieldChecks.isValidNid(nidNumber)) {
            Toast.makeText(this, "Please enter a valid nid number", Toast.LENGTH_LONG).show();
        } else if (frontImageUri == null) {
            Toast.makeText(this, "Please enter front NID picture", Toast.LENGTH_LONG).show();
        } else if (backImageUri == null) {
            Toast.makeText(this, "Please enter back NID picture", Toast.LENGTH_LONG).show();
        } else {
            // Hides the submit area while uploading, so the button cannot be pressed again
            // meanwhile.
            binding.submitLayout.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.statusText.setVisibility(View.VISIBLE);

            binding.statusText.setText("Please wait. We are processing the images...");
            Timber.i(t7_2.l("*********nidFrontImageUri " + frontImageUri.toString(), new Object[0], "*********nidBackImageUri ")
                    .append(backImageUri.toString()).toString());
            // Only the front image is uploaded here; later steps are driven by
            // NidProfileSubmitSteps with index 0.
            NidProfileSubmitSteps uploadCallback = new NidProfileSubmitSteps(this, 0);
            Timber.i("uploadNidToServer (front image) fileUri " + frontImageUri.toString());
            ProfileApi.uploadNidPicture(frontImageUri.getPath(), uploadCallback);
        }
    }

    /**
     * Static and given the activity explicitly, so callbacks can finish the flow; the stored NID
     * is the raw field text, not the trimmed nidNumber.
     */
    public static void completeProfileUpdate(ProfileInfoUpdateWithNidActivity activity) {
        PreferenceDataManager.setNid(activity.binding.nidInput.getText().toString());
        PreferenceDataManager.setNIDVerified();
        PreferenceDataManager.setCompletedProfileInfoUpdate();

        // From a document the user just returns to the previous screen; otherwise the permission
        // screen opens in a new task and the back stack is cleared.
        if (activity.fromDocument) {
            activity.finish();
        } else {
            Intent intent = new Intent(activity, AfterSignUpPermissionTakingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            activity.startActivity(intent);
            activity.finish();
        }
    }

}
