package app.databinding;

import android.view.View;

/** Binding of the layout rate_list_single_country_kt; its screen looks its views up itself. */
public class RateListSingleCountryBinding extends LayoutOnlyBinding {

    public RateListSingleCountryBinding(View root) {
        super(root);
    }
}
