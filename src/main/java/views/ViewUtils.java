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
}
