package com.elvalio.itelmobiledialer.ui2.account.editProfile;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Dialog buttons of ProfileInfoUpdateActivityRussianChat, picked by case number. 0: "App
 * settings" of the permission-denied dialog opens the app's page in the system settings. 1: the
 * picture source list; row 0 takes a new photo and row 1 picks one from the gallery, each once its
 * permission is granted (the screen's onRequestPermissionsResult goes on with request 4 for the
 * camera and 1 for the gallery).
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public static final int REQUEST_GALLERY = 1;
    public static final int REQUEST_CAMERA = 4;

    public final ProfileInfoUpdateActivityRussianChat activity;
    public final int caseNo;

    public DialogClickListener(ProfileInfoUpdateActivityRussianChat activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (caseNo) {
            case 0:
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
                break;
            case 1:
                dialog.dismiss();
                if (which == 0) {
                    if (granted(Manifest.permission.CAMERA)) {
                        activity.openCamera();
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                    }
                } else if (which == 1) {
                    String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
                    if (granted(permission)) {
                        activity.pickImageFromGallery();
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_GALLERY);
                    }
                }
                break;
            default:
                throw new IllegalStateException("DialogClickListener: unknown case " + caseNo);
        }
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
