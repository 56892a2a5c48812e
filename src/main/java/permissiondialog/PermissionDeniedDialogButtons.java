package permissiondialog;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.elvalio.itelmobiledialer.permissions.StartupPermissionsActivity;

import clicklisteners.ButtonClickListener;

/**
 * Buttons of the dialog that StartupPermissionsActivity shows when a required permission was
 * denied: 0 "Exit" closes the screen with the cancelled result, 1 "Request Permission" asks again.
 */
public final class PermissionDeniedDialogButtons implements DialogInterface.OnClickListener {
    public final StartupPermissionsActivity activity;
    public final int caseNo;

    public PermissionDeniedDialogButtons(StartupPermissionsActivity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (caseNo == 0) {
            activity.setResult(StartupPermissionsActivity.defaultResult);
            activity.finish();
        } else {
            ActivityCompat.requestPermissions(activity, ButtonClickListener.permissionsFor(9), ButtonClickListener.REQUEST_CODE);
        }
    }
}
