package registration;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.elvalio.itelmobiledialer.signup.RegitrationSuccessfulActivity;
import com.solnetro.base.data.api.signup.VirtualNumberAPI;

/**
 * The answer to the virtual number request that follows a registration: the form's progress
 * closes and the success screen opens, which tells whether the number is given (then it shows it)
 * or the request is submitted; the form finishes.
 */
public final class SalamNumberCallback implements VirtualNumberAPI.FileUploadListener {
    private final RegistrationController controller;
    private final Dialog progressDialog;

    public SalamNumberCallback(RegistrationController controller, Dialog progressDialog) {
        this.controller = controller;
        this.progressDialog = progressDialog;
    }

    @Override
    public void OnUploadFinished(boolean successful) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Activity form = controller.activityHolder.activity;
        form.startActivity(new Intent(form, RegitrationSuccessfulActivity.class));
        form.finish();
    }
}
