/*
 * Stand-in for appcompat's ToolbarActionBar (R8 name d1_2), a package-private class that app code
 * can't reach; only its window callback (b), which the merged class hands menu items to.
 */
package androidx.appcompat.app;

import android.view.Window;

public class d1_2 {
    public final Window.Callback b;

    public d1_2(Window.Callback windowCallback) {
        this.b = windowCallback;
    }
}
