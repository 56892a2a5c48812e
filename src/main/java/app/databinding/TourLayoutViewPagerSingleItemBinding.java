package app.databinding;

import android.view.View;

/** Binding of the layout tour_layout_view_pager_single_item; its screen looks its views up itself. */
public class TourLayoutViewPagerSingleItemBinding extends LayoutOnlyBinding {

    public TourLayoutViewPagerSingleItemBinding(View root) {
        super(root);
    }
}
