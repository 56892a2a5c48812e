package app.databinding;

import android.view.View;

/** Binding of the layout country_row_flag; its screen looks its views up itself. */
public class CountryRowFlagBinding extends LayoutOnlyBinding {

    public CountryRowFlagBinding(View root) {
        super(root);
    }
}
