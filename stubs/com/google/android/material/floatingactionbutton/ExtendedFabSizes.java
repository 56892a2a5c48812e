/*
 * Stand-in accessor for package-private members of material 1.6.0's ExtendedFloatingActionButton,
 * which app code can't reach; only its collapsed size and collapsed padding.
 */
package com.google.android.material.floatingactionbutton;

public final class ExtendedFabSizes {
    private ExtendedFabSizes() {
    }

    public static int collapsedSize(ExtendedFloatingActionButton button) {
        return button.getCollapsedSize();
    }

    public static int collapsedPadding(ExtendedFloatingActionButton button) {
        return button.getCollapsedPadding();
    }
}
