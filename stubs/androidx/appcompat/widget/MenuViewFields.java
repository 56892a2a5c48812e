/*
 * Stand-in accessor for package-private fields of appcompat 1.3.1's ActionMenuView and Toolbar,
 * which app code can't reach; only what the merged class reads: the item-click listener (A) and the
 * menu-builder callback (v) of an ActionMenuView, and a Toolbar's item-click listener (P). M stands
 * for the toolbar's menu host of later appcompat versions; 1.3.1 has none, so no menu provider
 * takes the item.
 */
package androidx.appcompat.widget;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public final class MenuViewFields {
    private MenuViewFields() {
    }

    public static ActionMenuView.OnMenuItemClickListener A(ActionMenuView menuView) {
        return menuView.mOnMenuItemClickListener;
    }

    public static MenuBuilder.Callback v(ActionMenuView menuView) {
        return menuView.mMenuBuilderCallback;
    }

    public static Toolbar.OnMenuItemClickListener P(Toolbar toolbar) {
        return toolbar.mOnMenuItemClickListener;
    }

    public static boolean M(Toolbar toolbar, MenuItem item) {
        return false;
    }
}
