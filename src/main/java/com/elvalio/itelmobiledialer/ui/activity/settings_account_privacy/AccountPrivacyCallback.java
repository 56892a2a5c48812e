package com.elvalio.itelmobiledialer.ui.activity.settings_account_privacy;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

/**
 * Where AccountPrivacyViewModel reports its loads and changes. A screen (a BaseActivity) that
 * implements it shows progress while a change is on its way and says so when the server refused
 * it; it can override these to do otherwise. Called on the main thread.
 */
public interface AccountPrivacyCallback {

    /** A change of the setting of this kind (AccountPrivacyViewModel.KIND_*) was sent. */
    default void onPrivacyChangeStarted(int kind) {
        if (this instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) this;
            activity.showProgress(activity.getString(R.string.please_wait));
        }
    }

    /** The server answered the change; when refused, the setting keeps its old value. */
    default void onPrivacyChanged(int kind, boolean success) {
        if (this instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) this;
            activity.dismissProgress();
            if (!success) {
                activity.toastShort(activity.getString(R.string.sorry_status_changed_failed));
            }
        }
    }
}
