package clicklisteners;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

/**
 * The grant buttons of the permission screens, picked by case number: 9 asks for the permissions
 * the dialer needs at startup (StartupPermissionsActivity), 10 for those a video call needs
 * (VideoPermissionRequestActivity). Both ask with request code 111, which the screens' results
 * check.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public static final int REQUEST_CODE = 111;

    public final Activity activity;
    public final int caseNo;

    public ButtonClickListener(Activity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    /** The permissions each case asks for. */
    public static String[] permissionsFor(int caseNo) {
        switch (caseNo) {
            case 9:
                // The same groups that the sign-up permission step asks for one by one.
                return new String[]{
                        "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                        "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE",
                        "android.permission.RECORD_AUDIO",
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            case 10:
                return new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
            default:
                throw new IllegalStateException("ButtonClickListener: unknown case " + caseNo);
        }
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(activity, permissionsFor(caseNo), REQUEST_CODE);
    }
}
