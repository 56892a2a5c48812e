package com.elvalio.itelmobiledialer.ui.activity.settings_delete_my_account;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.l0_2;

import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.nurutalk.app.R;

import permission.DialogClickListener;

/**
 * The screen that deletes the user's account. It asks first; confirming shows progress and sends
 * the delete request (DialogClickListener action 9). The server's answer comes back as the
 * "com.elvalio.itelmobiledialer.deleteaccount" broadcast, which the app's receiver (l0_2 case 19)
 * handles for this screen: on "success" the account is logged out here (DeleteAccountTask), on
 * "failed" the failure is shown in alertDialog.
 */
public class DeleteMyAccountActivity extends BaseActivity {
    public static int stableState;
    /** The request code of the delete-account flow. */
    public static final int REQUEST_CODE = 1001;

    /** The failure dialog, kept so that it is built once per failure. */
    public AlertDialog.Builder alertDialog;

    private final l0_2 deleteAccountReceiver = new l0_2(this, 19);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_my_account);
        registerBroadcastReceiver(deleteAccountReceiver, new IntentFilter("com.elvalio.itelmobiledialer.deleteaccount"));
        new AlertDialog.Builder(this)
                .setTitle(R.string.my_account_delete_account)
                .setMessage(R.string.delete_account_confirm)
                .setCancelable(false)
                .setPositiveButton(R.string.delete, new DialogClickListener(this, 9))
                .setNegativeButton(R.string.cancel, (dialog, which) -> finish())
                .show();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(deleteAccountReceiver);
        super.onDestroy();
    }
}
