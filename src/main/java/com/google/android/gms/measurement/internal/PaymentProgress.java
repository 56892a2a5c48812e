package com.google.android.gms.measurement.internal;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * App code that R8 placed in a Play services package: the bKash screen's payment helper, which
 * shows a progress dialog while a request is on its way.
 */
public final class PaymentProgress {
    public ProgressDialog progressDialog;

    public void showProgress(Activity activity) {
        dismissProgress();
        progressDialog = ProgressDialog.show(activity, null, activity.getString(com.nurutalk.app.R.string.please_wait), true);
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
