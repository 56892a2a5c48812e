package insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window-inset handlers, picked by kind. 16: the dashboard drawer's header, which is drawn under
 * the status bar, keeps its content below it by taking the top inset as its top padding (its
 * other paddings stay). The insets are passed on unchanged.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (kind == 16) {
            view.setPadding(view.getPaddingLeft(), insets.getSystemWindowInsetTop(),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
        return insets;
    }
}
