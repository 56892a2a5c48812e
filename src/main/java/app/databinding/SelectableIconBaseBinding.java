package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of tour_page_indicator_single_item: one page dot, with the icon shown when its page is
 * the current one and the icon shown otherwise.
 */
public abstract class SelectableIconBaseBinding extends ViewDataBinding {
    public final ImageView selectedIndicator;
    public final ImageView unselectedIndicator;

    protected SelectableIconBaseBinding(Object bindingComponent, View root, ImageView selectedIndicator,
            ImageView unselectedIndicator) {
        super(bindingComponent, root, 0);
        this.selectedIndicator = selectedIndicator;
        this.unselectedIndicator = unselectedIndicator;
    }
}
