/*
 * Drives the selfie step of a national-ID registration flow: the user captures a selfie on a
 * separate capture screen, then uploads the stored front and back ID images, the selfie, and the
 * same image again as the profile picture, in that fixed order. Each upload starts the next one
 * from its success callback, so the chain runs one step at a time and stops with an error alert at
 * the first failure. The flag isNidUploadDone is shared state: once both ID images are up, later
 * selfie picks skip straight to the selfie upload. After the profile picture succeeds, the code
 * either sends the stored name and birth date as a profile update or shows a success dialog, and
 * both routes can end in the shared exit that marks registration as skipped.
 */
package com.elvalio.itelmobiledialer.ui2.bdNIDRegistration;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.m_2;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.file.FileUtil;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.api.profile.ProfilePictureUploadListener;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PrepareDialerActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner.ScanNIDActivity;
import com.elvalio.itelmobiledialer.ui2.bdNIDRegistration.selfie.SelfieCaptureActivity;

import config.GlobalFlags;

import dialogs.DialogHelper;

import imagepick.ImagePickListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

import permission.PermissionRequestManager;

import profileupdate.ProfileUpdateCallback;

import timber.log.Timber;

public class ProfileActivity extends BaseActivity implements ImagePickListener {
    /**
     * Request code for the selfie capture screen; onActivityResult handles only results that carry
     * this code.
     */
    public static int imagePickForNidProfile = 103;
    /**
     * Set only after the back ID image uploads; it decides whether a newly picked selfie is
     * uploaded at once and whether uploadAllImages starts from the front ID image or jumps to the
     * selfie.
     */
    boolean isNidUploadDone = false;
    private ImageView profileIV;
    /**
     * Last picked selfie; it stays null until a capture result arrives, and the selfie upload
     * refuses to run without it.
     */
    private Uri profilePictureUri = null;
    /**
     * Holds only the most recently shown progress dialog, which is the one hideProgressDialog
     * dismisses.
     */
    private ProgressDialog progressDialog;
    private TextView previous, next;
    /**
     * Counts selfie upload attempts; it grows at the start of each uploadProfilePicToServer call,
     * even when no selfie is set, and nothing here resets it.
     */
    private int retryCount = 0;
    private boolean isFaceMatchingAPIAvailable = false;

    /**
     * Read from the launching intent; true changes the progress text and makes the back route lead
     * to the ID scanner instead of the scanned-details screen.
     */
    private boolean isForManualVerification = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        TitleBar.setUp(this, getString(R.string.photo), true);

        PermissionRequestManager.checkPermissions();

        profileIV = findViewById(R.id.selfie);
        next = findViewById(R.id.next);

        // A missing extra defaults to false, which selects the regular validation flow.
        isForManualVerification = getIntent().getBooleanExtra("proceed_to_manual_verification", false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item navigates back, but every item is reported as handled by
        // returning true.
        switch (item.getItemId()) {
            case android.R.id.home:
                startPreviousActivity();
                break;
            default:
                break;
        }
        return true;
    }

    private void startPreviousActivity() {
        Intent intent = new Intent(this, ScannedInformationActivity.class);
        // Both intents are built, but only the one chosen by isForManualVerification is started;
        // finishing removes this screen from the back stack.
        startActivity(isForManualVerification ? new Intent(this, ScanNIDActivity.class) : intent);
        finish();
    }

    @Override
    public void onImagePicked(Uri fileUri, int imagePickRequestCode) {
        this.profilePictureUri = fileUri;
        // The field is overwritten even with null, but the preview and upload logic run only for a
        // real URI.
        if (profilePictureUri != null) {
            ImageUtil.setImageButDefaultOnException(this, profilePictureUri.getPath(), profileIV, R.drawable.ic_take_photo);
            Timber.d("profilePictureUri.getPath() %s", profilePictureUri.getPath());
            // When the ID images are already on the server, a new selfie is uploaded immediately
            // and Next is disabled; otherwise Next is enabled so the user can proceed.
            if (isNidUploadDone) {
                showProgressDialog(getString(R.string.validating_nid_please_wait));
                uploadProfilePicToServer();
                next.setEnabled(false);
            } else {
                next.setEnabled(true);
            }
        }
    }

    @Override
    public void pickCancelled(int imagePickReuqestCode) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only capture results with RESULT_OK and a non-null data URI reach onImagePicked;
        // cancelled or empty results are ignored and the previous selfie stays in place.
        if (requestCode == ProfileActivity.imagePickForNidProfile) {
            if (resultCode == RESULT_OK && null != data) {
                Uri profilePicUri = data.getData();
                if (profilePicUri != null) {
                    onImagePicked(profilePicUri, ProfileActivity.imagePickForNidProfile);
                }
            }
        }
    }

    /**
     * Image Loading
     */
    public void takePhoto(View view)
    {
        // The result comes back through onActivityResult under imagePickForNidProfile.
        Intent intent = new Intent(ProfileActivity.this, SelfieCaptureActivity.class);
        startActivityForResult(intent, ProfileActivity.imagePickForNidProfile);
    }

    /**
     * Click handler that opens the chain; the progress dialog shown here stays up until a step
     * fails or the last step hides it.
     */
    public void uploadAllImages(View view) {
        if (isForManualVerification) {
            showProgressDialog(getString(R.string.we_are_uploading_your_nid_information_please_wait));
        } else {
            showProgressDialog(getString(R.string.we_are_validating_your_nid_information_please_wait));

        }
        // Before the ID images are uploaded, the whole chain runs (front ID, back ID, selfie,
        // profile picture); after that, a retry repeats only the selfie and profile picture steps,
        // so the ID images are not sent again.
        if (!isNidUploadDone) {
            uploadFrontNID();
        } else {
            uploadProfilePicToServer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startPreviousActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps the attempt counter to one of three escalating dialogs; a count outside 1 to 3 shows
     * nothing.
     */
    private void handleSelfieImageValidationFailedResponse() {
        if (retryCount == 1) {
            firstAttemptFailedAlert();
        } else if (retryCount == 2) {
            secondAttemptFailedAlert();
        } else if (retryCount == 3) {
            thirdAttemptFailedAlert();
        }
    }

    private void uploadNidToServer(Uri fileUri, ProfilePictureUploadListener profilePictureUploadListener) {
        Timber.d("uploadNidToServer (front image) fileUri %s", fileUri.toString());
        // The API receives only the path part of the URI.
        ProfileApi.uploadNidPicture(fileUri.getPath(), profilePictureUploadListener);
    }

    private void uploadBackNidToServer(Uri fileUri, ProfilePictureUploadListener profilePictureUploadListener) {
        ProfileApi.uploadNidBackPicture(fileUri.getPath(), profilePictureUploadListener);
    }

    private void uploadProfilePicToServer() {
        // Counted before the null check, so an attempt with no selfie still raises retryCount; for
        // example, two tries without a selfie leave it at 2.
        retryCount += 1;
        if (profilePictureUri != null) {
            // Two-stage upload: this first sends the image through the selfie upload, and only
            // that upload's success triggers the second upload of the same file as the profile
            // picture.
            uploadProfilePicToServer(profilePictureUri, new ProfilePictureUploadListener() {
                @Override
                public void onProfilePictureUploaded() {
                    Timber.d("profilePictureUri: %s", profilePictureUri);
                    uploadProfilePicture(profilePictureUri);
                }

                @Override
                public void onFailure(Exception e) {
                    // Every failure path hides the progress dialog before alerting, because the
                    // user cannot cancel that dialog.
                    hideProgressDialog();
                    Timber.e("uploadProfilePicToServer failed for %s", e.getLocalizedMessage());
                    alert(getString(R.string.error), getString(R.string.selfie_picture_upload_error));
                }
            });
        } else {
            alert(getString(R.string.error), getString(R.string.no_selfie_image_to_verify));
        }
    }

    private void uploadProfilePicToServer(Uri fileUri, ProfilePictureUploadListener profilePictureUploadListener) {
        ProfileApi.uploadSelfiePicture(this, fileUri.getPath(), profilePictureUploadListener);
    }

    private void uploadProfilePicture(Uri fileUri) {
        if (fileUri != null) {
            uploadProfilePic(fileUri, new ProfilePictureUploadListener() {
                @Override
                public void onProfilePictureUploaded() {
                    Timber.d("uploadProfilePicToServer success");
                    // Once the server accepts the picture, the same file is copied to the local
                    // profile picture file, and a broadcast tells listeners to reload it.
                    FileUtil.copyFile(ProfileActivity.this, fileUri, ProfilePicUploadDownloadHelper.getProfilePictureFile(ProfileActivity.this, null));
                    sendSomeoneChangedProfilePictureSignalBroadcast();
                    // Outside NID registration, the stored full name and birth date are pushed as
                    // a profile update; in NID registration the flow ends here with the success
                    // dialog.
                    if (!GlobalFlags.isNidRegistration) {
                        String fullName = PreferenceDataManager.getFullName();
                        String userDOBStr = PreferenceDataManager.getUserDOBStr();
                        // Birth date text must be in yyyy-MM-dd form; for example, 1990-05-17
                        // becomes the epoch milliseconds of that day's midnight in the device's
                        // default time zone, and text that fails to parse is sent as 0.
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        long userDob;
                        try {
                            userDob = dateFormat.parse(userDOBStr).getTime();
                            System.out.println("Date in milli :: " + userDob);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            userDob = 0L;
                        }
                        uploadProfileInfo(fullName, userDob);
                    } else {
                        hideProgressDialog();
                        nidUploadSuccessAlert();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    hideProgressDialog();
                    Timber.e("uploadProfilePicToServer failed for %s", e.getLocalizedMessage());
                    alert(getString(R.string.error), getString(R.string.cannot_upload_profile_pic));
                }
            });
        }
    }

    private void uploadProfilePic(Uri fileUri, ProfilePictureUploadListener profilePictureUploadListener) {
        ProfileApi.uploadProfilePicture(fileUri.getPath(), profilePictureUploadListener);
    }

    private void uploadFrontNID() {
        // Reads the front ID image from its fixed local file rather than from a picked URI;
        // success continues with the back image.
        uploadNidToServer(Uri.fromFile(ProfilePicUploadDownloadHelper.getNIDFrontPictureFile(this, null)), new ProfilePictureUploadListener() {
            @Override
            public void onProfilePictureUploaded() {
                Timber.d("onProfilePictureUploaded for Front NID");
                uploadBackNID();
            }

            @Override
            public void onFailure(Exception e) {
                Timber.e("onFailure e %s", e.toString());
                hideProgressDialog();
                alert(getString(R.string.error), getString(R.string.front_nid_upload_failed));
            }
        });
    }

    private void uploadBackNID() {
        uploadBackNidToServer(Uri.fromFile(ProfilePicUploadDownloadHelper.getNIDBackPictureFile(this, null)), new ProfilePictureUploadListener() {
            @Override
            public void onProfilePictureUploaded() {
                Timber.d("onProfilePictureUploaded for Back NID");
                // Set before the selfie step, so a later failure lets a retry skip both ID
                // uploads.
                isNidUploadDone = true;
                uploadProfilePicToServer();
            }

            @Override
            public void onFailure(Exception e) {
                Timber.e("uploadProfilePicToServer failed for Back NID %s", e.getLocalizedMessage());
                hideProgressDialog();
                alert(getString(R.string.error), getString(R.string.back_nid_upload_failed));
            }
        });
    }

    private void gotoNextActivity() {
        // Stored on every exit that passes through here, before any navigation.
        PreferenceDataManager.quickPut("nid_registration_skip", true);
        // The dialer preparation screen opens only while its completion flag is unset, as a new
        // task that clears the existing one; otherwise this screen just finishes.
        if (!PreferenceDataManager.quickGet("prepare_dialer_activity_done", false)) {
            Intent intent = new Intent(this, PrepareDialerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    private void uploadProfileInfo(String name, long userDob) {
        // The builder carries only the full name and birth date into the update request.
        ProfileApi.updateWithBuilder(ProfileApi.getBuilder().setFullName(name).setDataOfBirth(userDob), new ProfileUpdateCallback() {
            @Override
            public void onSuccess(String response) {
                hideProgressDialog();
                try {
                    JSONObject responseJson = new JSONObject(response);
                    // Name and birth date are saved locally only when status is 0, yet any
                    // parsable response moves on to the next screen; only an unparsable body stops
                    // with an alert.
                    if (responseJson.getInt("status") == 0) {
                        PreferenceDataManager.setFullName(name);
                        PreferenceDataManager.setUserDOB(userDob);
                    }
                    gotoNextActivity();
                } catch (JSONException e) {
                    alert(getString(R.string.profile_update_failed));
                    Timber.e(e, "error");
                }
            }

            @Override
            public void onFailed(String response) {
                hideProgressDialog();
                // Both failure callbacks keep the user on this screen with an alert; running
                // uploadAllImages again repeats the selfie, profile picture and update steps.
                alert(getString(R.string.profile_update_failed_no_response));
            }

            @Override
            public void onFailed(Exception e, String response) {
                hideProgressDialog();
                Timber.e(e, "error");
                alert(getString(R.string.profile_update_failed_no_response));
            }
        });
    }

    /**
     * Shows a full-screen custom layout on a transparent window, so only the inflated layout is
     * visible.
     */
    public void processingAlert() {
        m_2 builder = DialogHelper.createAlertBuilder(this);
        View layout = getLayoutInflater().inflate(R.layout.fullscreen_alert, null);
        builder.a.u = layout;
        Dialog alertDialog = builder.a();

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * Dismiss-only dialog after the first failed attempt; the user stays on this screen to take
     * another selfie.
     */
    public void firstAttemptFailedAlert() {
        m_2 builder = DialogHelper.createAlertBuilder(this);
        builder.a.n = false;
        builder.o(R.string.attempt_failed);
        builder.e(R.string.attempt_failed_des);
        builder.k(R.string.try_again, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog alertDialog = builder.a();
        alertDialog.show();
    }

    public void secondAttemptFailedAlert() {
        m_2 builder = DialogHelper.createAlertBuilder(this);
        builder.a.n = false;
        builder.o(R.string.attempt_failed2);
        builder.e(R.string.attempt_failed_des_2);
        builder.k(R.string.try_again, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog alertDialog = builder.a();
        alertDialog.show();
    }

    /**
     * Third failure dialog: its OK button moves on through gotoNextActivity instead of allowing
     * another try.
     */
    public void thirdAttemptFailedAlert() {
        m_2 builder = DialogHelper.createAlertBuilder(this);
        builder.a.n = false;
        builder.p(getBaseContext().getResources().getString(R.string.attempt_failed_3));
        builder.f(getBaseContext().getResources().getString(R.string.validation_failed_des_3));
        builder.l(getBaseContext().getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                gotoNextActivity();
            }
        });
        Dialog alertDialog = builder.a();
        alertDialog.show();
    }

    /**
     * Final dialog of the NID registration route; OK is its only button and leads to
     * gotoNextActivity.
     */
    public void nidUploadSuccessAlert() {
        m_2 builder = DialogHelper.createAlertBuilder(this);
        builder.a.n = false;
        builder.o(R.string.successful_reg);
        builder.e(R.string.successful_submitted);
        builder.k(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                gotoNextActivity();
            }
        });
        Dialog alertDialog = builder.a();
        alertDialog.show();
    }

    /**
     * Same flow as nidUploadSuccessAlert with different body text: OK dismisses and leaves through
     * gotoNextActivity.
     */
    public void validationSuccessAlert() {
        m_2 builder = DialogHelper.createAlertBuilder(this);
        builder.a.n = false;
        builder.o(R.string.successful_reg);
        builder.e(R.string.successful_reg_2);
        builder.k(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                gotoNextActivity();
            }
        });
        Dialog alertDialog = builder.a();
        alertDialog.show();
    }

    /**
     * Creates a fresh, non-cancellable dialog on each call and stores it, so hideProgressDialog
     * acts on the latest one; any exception while showing is only logged.
     */
    private void showProgressDialog(String message) {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    private void hideProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts locally that someone has changed a profile picture,
     * so that receivers can refresh the profile pictures they show.
     */
    private void sendSomeoneChangedProfilePictureSignalBroadcast() {
        Intent intent = new Intent("com.elvalio.itelmobiledialer.dashboardintent");
        intent.putExtra("TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE", true);
        f2.b_2.a(this).c(intent);
    }

    /**
     * Click handler for the layout's previous control; it takes the same route as the back key and
     * the up button.
     */
    public void gotoPreviousActivity(View view) {
        startPreviousActivity();
    }
}
