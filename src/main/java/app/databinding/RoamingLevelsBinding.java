/*
 * Binds the roaming levels layout without any expressions: it exposes the five id-mapped views
 * through the base class and keeps no variables. Its bind pass only clears the single dirty bit
 * set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;

public final class RoamingLevelsBinding extends BaseRoamingLevelsBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // These views have no binding tag, so they are found by id and placed at slots 1 to 5; the
        // root NestedScrollView takes slot 0.
        sViewsWithIds.put(R.id.rvSelectedLevels, 1);
        sViewsWithIds.put(R.id.tvNextAction, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.rvNextLevels, 4);
        sViewsWithIds.put(R.id.contactHolder, 5);
    }

    public RoamingLevelsBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private RoamingLevelsBinding(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[5], (ProgressBar) bindings[3], (RecyclerView) bindings[4],
                (RecyclerView) bindings[1], (TextView) bindings[2]);
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * No expressions are bound, so a pass only clears the pending flag.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is ever registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and drops the value, so setting any variable is accepted but
        // has no effect.
        return true;
    }
}
