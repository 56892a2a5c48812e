package app.databinding;

import android.view.View;

/** Binding of the layout activity_tour; its screen looks its views up itself. */
public class TourActivityBinding extends LayoutOnlyBinding {

    public TourActivityBinding(View root) {
        super(root);
    }
}
