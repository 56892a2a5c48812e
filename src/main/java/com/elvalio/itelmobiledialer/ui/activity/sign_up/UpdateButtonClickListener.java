package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The buttons of the update dialogs. 0 is Update on the optional dialog, 1 its Not now, and 2
 * Update on the mandatory dialog, which stays open: the app cannot be used until it is updated.
 */
public final class UpdateButtonClickListener implements View.OnClickListener {
    public final SignUpActivity activity;
    public final int button;

    public UpdateButtonClickListener(SignUpActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        switch (button) {
            case 0:
                activity.updateDialog.dismiss();
                openStore();
                return;
            case 1:
                activity.updateDialog.dismiss();
                return;
            default:
                openStore();
        }
    }

    /** The app's page in the Play Store app, or on the web when the store app is missing. */
    private void openStore() {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
