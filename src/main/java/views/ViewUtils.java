package views;

import android.os.Build;
import android.view.View;

/** View helpers shared by the bindings. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Keeps autofill services away from the view and its children (API 26 and later). */
    public static void disableAutofill(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    /**
     * The binding of an included layout: the one already made for view, or a new one when view is
     * the root of a bound layout. Views that are no bound layout's root give null.
     */
    public static androidx.databinding.ViewDataBinding bind(View view) {
        androidx.databinding.ViewDataBinding existing = androidx.databinding.DataBindingUtil.getBinding(view);
        if (existing != null) {
            return existing;
        }
        try {
            return androidx.databinding.DataBindingUtil.bind(view);
        } catch (IllegalArgumentException notBound) {
            return null;
        }
    }
}
