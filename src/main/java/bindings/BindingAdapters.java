package bindings;

import android.view.View;

/** Binding adapters of the app's layouts. */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /** Shows the view when visible is true and removes it from the layout (GONE) otherwise. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
