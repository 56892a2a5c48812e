/*
 * Toolbar layout binding with no variables: the constructor only forwards its arguments, a single
 * dirty bit records pending work, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.nurutalk.app.R;

public final class ToolbarBindingImpl extends ToolbarBinding
{

    /**
     * Maps the toolbar id to slot 1; the constructor receives its views directly rather than
     * through this table.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        final SparseIntArray viewsWithIds = new SparseIntArray();
        (sViewsWithIds = viewsWithIds).put(R.id.toolbar, 1);
    }

    /**
     * invalidateAll isn't called here, so mDirtyFlags stays 0 and hasPendingBindings reports false
     * until it is.
     */
    public ToolbarBindingImpl(final Object bindingComponent, final View view, final Object toolbarBinding, final View toolbar) {
        super(bindingComponent, view, toolbarBinding, toolbar);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Accepts every id without storing anything, because no variables are bound.
        return true;
    }
}
