/*
 * Asks for the app's required permissions at startup and reacts to the answer. The grant button is
 * wired to ButtonClickListener, and results for request code 111 are handled here. If
 * PermissionUtil.verifyPermissions accepts the results, the activity sets RESULT_OK, starts
 * DialerService when activity_opened_from names that service, and finishes. Otherwise it shows a
 * non-cancelable dialog whose Exit and Request Permission buttons are handled by
 * PermissionDeniedDialogButtons.
 */
package com.elvalio.itelmobiledialer.permissions;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.PermissionUtil;
import com.elvalio.itelmobiledialer.service.DialerService;

import dialogs.DialogFactory;

import clicklisteners.ButtonClickListener;

import timber.log.Timber;

public class StartupPermissionsActivity extends AppCompatActivity {
    public static final int defaultResult = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup_permissions);

        // Compared later with DialerService's canonical name to decide whether to start that
        // service after a grant; it is null when the extra is absent.
        openedFrom = getIntent().getStringExtra("activity_opened_from");

        Button turnOn = findViewById(R.id.grant_button);
        turnOn.setOnClickListener(new ButtonClickListener(this, 9));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 111) {
            Timber.i("Received response for required permissions makeRequest.");
            if (PermissionUtil.verifyPermissions(grantResults)) {
                Timber.i("ALL required permissions have been granted, starting DialerService.");
                setResult(RESULT_OK);
                if (openedFrom != null && openedFrom.equals(DialerService.class.getCanonicalName())) {
                    startService(new Intent(this, DialerService.class));
                }
                finish(); // close this activity as permissions have been granted.
            } else {
                Timber.i("Permissions were NOT granted. Showing exit dialog");
                try {
                    AlertDialog.Builder builder = DialogFactory.builder(this);
                    builder.setMessage("You did not grant required permissions. Do you want to exit?");
                    builder.setPositiveButton("Exit", new permissiondialog.PermissionDeniedDialogButtons(
                            this, 0));
                    builder.setNegativeButton("Request Permission", new permissiondialog.PermissionDeniedDialogButtons(this, 1));
                    // Not cancelable, so the user has to pick one of the two buttons.
                    builder.setCancelable(false);
                    builder.create().show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Other request codes go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * defaultResult is 0, the value of RESULT_CANCELED, so the caller sees backing out as a
     * cancel.
     */
    @Override
    public void onBackPressed() {
        setResult(defaultResult);
        super.onBackPressed();
    }

    //------------------------------ Fields -----------------
    public String openedFrom = null;
}
