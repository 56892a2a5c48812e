package clipboard;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * Copies a value of the M-Pesa recharge instructions to the clipboard. Built with the screen
 * first, it copies the M-Pesa business number (as the server configured it, "mpesa_business_number");
 * built with the clipboard first, the account reference (the user name) to pay for.
 */
public final class ClipboardCopyListener implements View.OnClickListener {

    private final Activity activity;
    private final ClipboardManager clipboard;
    private final boolean copyAccount;

    /** Copies the business number. */
    public ClipboardCopyListener(Activity activity, ClipboardManager clipboard) {
        this.activity = activity;
        this.clipboard = clipboard;
        this.copyAccount = false;
    }

    /** Copies the account reference. */
    public ClipboardCopyListener(ClipboardManager clipboard, Activity activity) {
        this.activity = activity;
        this.clipboard = clipboard;
        this.copyAccount = true;
    }

    @Override
    public void onClick(View view) {
        String value = copyAccount ? PreferenceDataManager.getUserName() : PreferenceDataManager.quickGet("mpesa_business_number", "");
        clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.mpesa), value));
        Toast.makeText(activity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
    }
}
