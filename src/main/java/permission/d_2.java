/*
 * Handles the confirm button of a package purchase. Case 2 casts the three untyped fields to the
 * listener, its activity and the item, then asks the listener's view model to subscribe, passing a
 * PackageActionCallback built from that view model and listener.
 */
package permission;

import android.content.DialogInterface;

import com.solnetro.base.data.api.roaming.PackageItem;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageActionCallback;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageListActivity;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageListenerImpl;

/**
 * Dialog button handler whose case number picks the action. Case 2: the OK of the package
 * purchase confirmation (first = PackageListenerImpl, second = its PackageListActivity,
 * third = the PackageItem) buys the package.
 */
public final class d_2 implements DialogInterface.OnClickListener {
    public final Object first;
    public final int type;
    public final Object second;
    public final Object third;

    public d_2(Object first, int type, Object second, Object third) {
        this.first = first;
        this.type = type;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 2: {
                // These casts throw ClassCastException if the constructor was not given these
                // kinds of objects in this order.
                PackageListenerImpl listener = (PackageListenerImpl) this.first;
                PackageListActivity activity = (PackageListActivity) this.second;
                PackageItem item = (PackageItem) this.third;
                // The dialog is dismissed before the finishing check, so it closes even when the
                // purchase is skipped.
                dialogInterface.dismiss();
                // When the activity is finishing, the screen is going away and no purchase is
                // started.
                if (activity.isFinishing()) {
                    return;
                }
                listener.viewModel.subscribePackageNow(item, new PackageActionCallback(listener.viewModel, listener));
                return;
            }
            default:
                // Any case other than 2 fails loudly instead of being ignored.
                throw new IllegalStateException("Unknown dialog action " + this.type);
        }
    }
}
