package permissiondialog;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.elvalio.itelmobiledialer.permissions.VideoPermissionRequestActivity;

import clicklisteners.ButtonClickListener;

/**
 * Buttons of the dialog that VideoPermissionRequestActivity shows when a permission was denied:
 * 0 "Exit" closes the screen with the cancelled result, 1 "Request Permission" asks again.
 */
public final class VideoPermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final VideoPermissionRequestActivity activity;
    public final int caseNo;

    public VideoPermissionDialogClickListener(VideoPermissionRequestActivity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (caseNo == 0) {
            activity.setResult(VideoPermissionRequestActivity.defaultResult);
            activity.finish();
        } else {
            ActivityCompat.requestPermissions(activity, ButtonClickListener.permissionsFor(10), ButtonClickListener.REQUEST_CODE);
        }
    }
}
