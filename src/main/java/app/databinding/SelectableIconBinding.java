/*
 * Binds a RelativeLayout holding the two image views with ids selected and unselected. There are
 * no variables or observables, so executeBindings only clears the dirty flag and a binding pass
 * changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.nurutalk.app.R;

public final class SelectableIconBinding extends SelectableIconBaseBinding {

    public static final SparseIntArray viewIds;

    public long dirtyFlags = -1L;

    public SelectableIconBinding(View view) {
        // Three slots: the root at 0, plus slots 1 and 2 that viewIds maps by id.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewIds));
    }

    private SelectableIconBinding(View view, Object[] bindings) {
        super(null, view, (ImageView) bindings[2], (ImageView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.unselected, 1);
        viewIds.put(R.id.selected, 2);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and ignored, so this always reports success.
        return true;
    }
}
