package app.databinding;

import android.view.View;

/** Binding of the layout activity_google_in_app_purchase; its screen looks its views up itself. */
public class GoogleInAppPurchaseActivityBinding extends LayoutOnlyBinding {

    public GoogleInAppPurchaseActivityBinding(View root) {
        super(root);
    }
}
