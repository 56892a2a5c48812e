package app.databinding;

import android.view.View;

/** Binding of the layout activity_terms_condition; its screen looks its views up itself. */
public class TermsConditionActivityBinding extends LayoutOnlyBinding {

    public TermsConditionActivityBinding(View root) {
        super(root);
    }
}
