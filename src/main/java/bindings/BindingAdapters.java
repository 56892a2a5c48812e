package bindings;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Binding adapters of the app's layouts. */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /** Shows the view when visible is true and removes it from the layout (GONE) otherwise. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Marks the view active (activated state, which its drawable states show) or not. */
    public static void setActive(View view, boolean active) {
        view.setActivated(active);
    }

    /** Shows the button (animated) when shown is true and hides it otherwise. */
    public static void setFabShown(FloatingActionButton button, boolean shown) {
        if (shown) {
            button.show();
        } else {
            button.hide();
        }
    }
}
