/*
 * Handles a dialog button by a fixed case number. Case 1 reads the receiver number and closes the
 * dialog. It then either alerts on an empty entry or has the listener's view model share the
 * package item with that number.
 */
package app.signup;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.roaming.PackageItem;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageActionCallback;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageListActivity;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageListenerImpl;

/**
 * Dialog button handler whose case number picks the action. Case 1: Continue of the gift dialog
 * (input = the receiver number field) buys item for the entered number.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final PackageListActivity activity;
    public final PackageListenerImpl listener;
    public final PackageItem item;
    public final int type;

    public DialogClickListener(EditText input, PackageListActivity activity, PackageListenerImpl listener,
                               PackageItem item, int type) {
        this.input = input;
        this.activity = activity;
        this.listener = listener;
        this.item = item;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The clicked button index is ignored; only type picks the branch.
        switch (this.type) {
            case 1: {
                // Trimmed, so an entry of only spaces counts as empty below.
                String receiver = this.input.getText().toString().trim();
                // The dialog closes before the check, so it is gone on both paths.
                dialogInterface.dismiss();
                // An empty number asks again instead of buying for nobody.
                if (TextUtils.isEmpty(receiver)) {
                    this.activity.alert(this.activity.getString(R.string.error_title),
                            this.activity.getString(R.string.enterReceiverNumber));
                    return;
                }
                // The callback is built from this same listener and its view model.
                this.listener.viewModel.sharePackageNow(receiver, this.item,
                        new PackageActionCallback(this.listener, this.listener.viewModel));
                return;
            }
            default:
                // The constructor takes any int, so a bad type only fails here, at click time.
                throw new IllegalStateException("Unknown dialog action " + this.type);
        }
    }
}
