package com.elvalio.itelmobiledialer.ui2.account;

import android.content.DialogInterface;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.api.login.PasswordChangeApi;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ToastHelper;

import session.LogoutManager;

/**
 * Yes of EditMyAccountAlapActivity's logout confirmation; the way chooser (chooser) closes too.
 * This device: the logout screen opens. All devices: the password changes to a new random one
 * first, as My account does it, so the other devices are signed out, and then this one logs out.
 */
public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final EditMyAccountAlapActivity activity;
    public final boolean isAllDevice;
    public final DialogInterface chooser;

    public LogoutConfirmListener(EditMyAccountAlapActivity activity, boolean isAllDevice, DialogInterface chooser) {
        this.activity = activity;
        this.isAllDevice = isAllDevice;
        this.chooser = chooser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        chooser.dismiss();
        if (!isAllDevice) {
            LogoutManager.logoutThisDevice(activity);
            return;
        }
        activity.showProgressDialog();
        String newPassword = Util.getRandomString(6, true);
        PasswordChangeApi.getInstance().changePassword(newPassword, (e, success) -> activity.runOnUiThread(() -> {
            EditMyAccountAlapActivity.dismissProgressDialog(activity);
            if (success) {
                PreferenceDataManager.setUserPassword(newPassword);
                LogoutManager.logoutThisDevice(activity);
            } else {
                ToastHelper.toast(R.string.logout_all_device_failed);
            }
        }));
    }
}
