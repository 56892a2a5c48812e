/*
 * Asks for the permissions needed before a video call, reusing the startup permissions layout with
 * its own message. For request code 111, accepted results set RESULT_OK, start DialerService only
 * when activity_opened_from names that service, and finish the activity. Refused results show a
 * non-cancelable dialog whose buttons go to VideoPermissionDialogClickListener. Pressing back
 * reports result 0.
 */
package com.elvalio.itelmobiledialer.permissions;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.PermissionUtil;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.service.DialerService;

import dialogs.DialogFactory;

import clicklisteners.ButtonClickListener;

import permissiondialog.VideoPermissionDialogClickListener;

import timber.log.Timber;

public class VideoPermissionRequestActivity extends BaseActivity {
    public static final int defaultResult = 0;
    //------------------------------ Fields -----------------
    public String openedFrom = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup_permissions);

        // Null when the launcher passed no activity_opened_from, in which case DialerService is
        // not started after a grant.
        openedFrom = getIntent().getStringExtra("activity_opened_from");

        TextView messageText = findViewById(R.id.message_textview);
        // Replaces the shared layout's message so the screen reads as a request for a video call.
        messageText.setText("We need some permission to be granted before making video call. Please grant them first.");

        Button turnOn = findViewById(R.id.grant_button);
        // Passes 10 to ButtonClickListener, where the startup permissions screen passes 9.
        turnOn.setOnClickListener(new ButtonClickListener(this, 10));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 111) {
            Timber.i("Received response for required permissions makeRequest.");
            if (PermissionUtil.verifyPermissions(grantResults)) {
                Timber.i("ALL required permissions have been granted, starting DialerService.");
                setResult(RESULT_OK);
                // Calling equals on openedFrom only after the null check keeps a launch without
                // the extra from throwing; only DialerService's canonical name starts the service.
                if (openedFrom != null && openedFrom.equals(DialerService.class.getCanonicalName())) {
                    startService(new Intent(this, DialerService.class));
                }
                finish(); // close this activity as permissions have been granted.
            } else {
                Timber.i("Permissions were NOT granted. Showing exit dialog");
                // Exceptions from building or showing the dialog are printed and swallowed, which
                // leaves the screen without a dialog.
                try {
                    AlertDialog.Builder builder = DialogFactory.builder(this);
                    builder.setMessage("You did not grant required permissions. Do you want to exit?");
                    builder.setPositiveButton("Exit", new VideoPermissionDialogClickListener(
                            this, 0));
                    builder.setNegativeButton("Request Permission", new VideoPermissionDialogClickListener(this, 1));
                    builder.setCancelable(false);
                    builder.create().show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // defaultResult is 0, the same as RESULT_CANCELED, so the caller sees backing out as a
        // cancel.
        setResult(defaultResult);
        super.onBackPressed();
    }
}
