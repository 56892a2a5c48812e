package deleteaccount;

import android.os.AsyncTask;

import com.elvalio.itelmobiledialer.ui.activity.settings_delete_my_account.DeleteMyAccountActivity;

import logout.LogoutTask;

/**
 * Runs once the server has deleted the account: the account is logged out on this device, as a
 * logout does (stored credentials cleared, dialer service stopped, sign-up opened).
 */
public final class DeleteAccountTask extends AsyncTask<String, Void, Void> {
    private final DeleteMyAccountActivity activity;

    public DeleteAccountTask(DeleteMyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... params) {
        new LogoutTask(activity, 0).run();
        return null;
    }
}
