/*
 * Receives the outcome of a multi-permission request made through Dexter and turns it into
 * PermissionListener calls. It first clears RuntimePermissionRequests.requestInProgress. If any
 * permission is permanently denied, it shows a non-cancelable dialog that sends the user to app
 * settings and falls back to a plain AlertDialog if the custom layout fails. Otherwise it reports
 * granted only when every permission was granted, and rejected in every other case.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nurutalk.app.R;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class PermissionsCheckListener implements MultiplePermissionsListener {
    /**
     * Inserted twice into the settingsExplanation text shown in the settings dialog.
     */
    public final String appName;
    public final Activity activity;
    public final PermissionListener permissionListener;

    public PermissionsCheckListener(Activity activity, PermissionListener permissionListener, String str) {
        this.permissionListener = permissionListener;
        this.activity = activity;
        this.appName = str;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // The request always continues without showing a custom rationale first.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // The flag is cleared before any branch, so a new request can start even while the
        // settings dialog is showing.
        RuntimePermissionRequests.requestInProgress = false;
        // Permanent denial is checked first, so a mix of granted and permanently denied
        // permissions shows the settings dialog rather than reporting success.
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            PermissionListener permissionListener = this.permissionListener;
            // Only listeners that implement RestrictedPermissionListener are told that the system
            // will no longer prompt.
            if (permissionListener instanceof RestrictedPermissionListener) {
                ((RestrictedPermissionListener) permissionListener).appPermissionRequestRestricted();
            }
            Context context = this.activity;
            String str = this.appName;
            try {
                AlertDialog create = new AlertDialog.Builder(context).create();
                View inflate = LayoutInflater.from(context).inflate(R.layout.activity_permission_dialog_layout, null);
                create.setView(inflate);
                try {
                    // The app's launcher icon is shown beside the message.
                    inflate.findViewById(R.id.icon).setBackground(context.getPackageManager().getApplicationIcon(context.getPackageName()));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    // If the icon lookup fails, the message takes the full width (-1 is
                    // MATCH_PARENT, -2 is WRAP_CONTENT) with zero margins and the icon is hidden.
                    ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams.setMargins(0, 0, 0, 0);
                    inflate.findViewById(R.id.message).setLayoutParams(layoutParams);
                    inflate.findViewById(R.id.icon).setVisibility(View.INVISIBLE);
                }
                ((TextView) inflate.findViewById(R.id.message)).setMovementMethod(new ScrollingMovementMethod());
                ((TextView) inflate.findViewById(R.id.message)).setText(context.getString(R.string.settingsExplanation, str, str));
                inflate.findViewById(R.id.allowPermission).setOnClickListener(new AllowPermissionClickListener(create, 0, str, context));
                inflate.findViewById(R.id.cancel).setOnClickListener(new CancelPermissionClickListener(permissionListener, create));
                // A transparent window background lets the inflated layout supply the dialog's
                // visible shape.
                create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // A non-cancelable dialog means back or an outside tap cannot close it; the user
                // must pick a button.
                create.setCancelable(false);
                create.show();
            } catch (Exception e2) {
                // Fallback for any failure in the custom dialog: a standard AlertDialog with the
                // same explanation text and the same two choices.
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(context.getString(R.string.need_permission));
                    builder.setMessage(String.format(context.getString(R.string.settingsExplanation), new Object[]{str, str}));
                    builder.setCancelable(false);
                    builder.setPositiveButton(context.getString(R.string.go_to_settings_btn), new GoToSettingsClickListener(context, 0, str));
                    // Action 0 of DialogClickListener reports onPermissionRejected and then
                    // cancels this dialog.
                    builder.setNegativeButton(context.getString(R.string.cancel), new DialogClickListener(permissionListener, 0));
                    builder.show();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                e2.printStackTrace();
            }
        } else if (multiplePermissionsReport.areAllPermissionsGranted()) {
            this.permissionListener.onPermissionGranted();
        } else {
            // Reached when some permission was denied but none permanently, so the system can
            // still prompt next time.
            this.permissionListener.onPermissionRejected();
        }
    }
}
