package app.databinding;

import android.view.View;

/** Binding of the layout activity_google_in_app_purchase, with the views of GoogleInAppPurchaseBinding. */
public class GoogleInAppPurchaseActivityBinding extends bindings.GoogleInAppPurchaseBinding {

    public GoogleInAppPurchaseActivityBinding(View root) {
        super(root);
    }
}
