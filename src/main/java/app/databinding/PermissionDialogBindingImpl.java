/*
 * Locates the views of a permission dialog layout and hands its continue button, image and two
 * text views to the base class. No variables are bound, so a single dirty bit is tracked and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.nurutalk.app.R;

public final class PermissionDialogBindingImpl extends PermissionDialogBinding {

    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.tvTitle, 1);
        sparseIntArray.put(R.id.tvMessage, 2);
        sparseIntArray.put(R.id.rtlContainer, 3);
        sparseIntArray.put(R.id.ivPermissionImage, 4);
        sparseIntArray.put(R.id.btnContinue, 5);
    }

    public PermissionDialogBindingImpl(final View view) {
        // 6 slots: the root at 0 and the five views listed in viewIds at 1 to 5.
        this(view, mapBindings(null, view, 6, null, PermissionDialogBindingImpl.viewIds));
    }

    private PermissionDialogBindingImpl(final View view, final Object[] bindings) {
        // rtlContainer (slot 3) is located but not passed to the base class.
        super((Object)null, view, (MaterialButton) bindings[5], (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag((Object)null);
        this.setRootTag(view);
        // Replaces the -1 with 1 and requests the first rebind.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Every id is accepted and ignored, because the layout has no variables.
        return true;
    }
}
