package app.databinding;

import android.view.View;

/** Binding of the layout fragment_google_in_app_purchase; its screen looks its views up itself. */
public class FragmentGoogleInAppPurchaseBinding extends LayoutOnlyBinding {

    public FragmentGoogleInAppPurchaseBinding(View root) {
        super(root);
    }
}
