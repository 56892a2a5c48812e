package snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Makes the snackbars of the sign-up screens (shown by whoever makes one). */
public final class SnackbarHelper {

    private SnackbarHelper() {
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return Snackbar.make(view, text, duration);
    }
}
