/*
 * Binds activity_blocked_contact's single FrameLayout holder, with no variables. The public
 * constructor maps the view tree into a two-entry array, the root in slot 0 and the holder in slot
 * 1, and the private constructor casts those entries. inflate builds the view from the layout
 * resource first. mDirtyFlags is set to 1 by invalidateAll and read by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.nurutalk.app.R;

/**
 * Binding of activity_blocked_contact: the holder of the blocked contacts list. It has no
 * variables, so executeBindings only clears the dirty flag.
 */
public class BlockedContactActivityBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout blockedContactHolder;
    /**
     * -1 marks the binding pending from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.blockedContactHolder, 1);
    }

    public BlockedContactActivityBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, sViewsWithIds));
    }

    private BlockedContactActivityBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        blockedContactHolder = (FrameLayout) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    public static BlockedContactActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new BlockedContactActivityBinding(inflater.inflate(R.layout.activity_blocked_contact, root, attachToRoot));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
