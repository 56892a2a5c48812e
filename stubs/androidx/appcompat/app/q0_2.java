/*
 * Stand-in for appcompat's AppCompatDelegateImpl (R8 name q0_2), a package-private class that app
 * code can't reach; only L, the status-bar guard update, which gives the top inset to use. This
 * stand-in has no status guard view, so the top inset stays as it is.
 */
package androidx.appcompat.app;

import android.graphics.Rect;

import androidx.core.view.WindowInsetsCompat;

public class q0_2 {
    public int L(WindowInsetsCompat insets, Rect rectInsets) {
        return insets != null ? insets.getSystemWindowInsetTop() : (rectInsets != null ? rectInsets.top : 0);
    }
}
