/*
 * Binding for an app bar layout that has no variables or expressions. It only maps two slots,
 * passes the view found at the appBarUniversalID slot to ViewUtils.bind, and clears the tags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.nurutalk.app.R;
import views.ViewUtils;

public final class AppBarBindingImpl extends AppBarBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public AppBarBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, sViewsWithIds));
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only clears the pending bit set by
            // invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Accepts every variable id and ignores the value.
        return true;
    }
    private AppBarBindingImpl(View view, Object[] bindings) {
        // The 0 reserves no observable-field slots, which matches onFieldChange always returning
        // false.
        super(null, view, 0);
        this.mDirtyFlags = -1L;
        View view2 = (View) bindings[1];
        if (view2 != null) {
            ViewUtils.bind(view2);
        }
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.appBarUniversalID, 1);
    }
}
