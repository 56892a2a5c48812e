package app.databinding;

import android.view.View;

/** Binding of the layout tour_layout_view_pager_single_item: one page of the tour. */
public class TourLayoutViewPagerSingleItemBinding extends databinding.TourPageBinding {

    public TourLayoutViewPagerSingleItemBinding(View root) {
        super(root);
    }
}
