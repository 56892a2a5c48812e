/*
 * Gives the select-device screen typed references to its views and binds no data. The public
 * constructor has mapBindings walk the inflated tree into a six-slot array. Slot 0 is the root and
 * slots 1–5 come from the id table. The private constructor passes those slots to the superclass.
 * The only state is one dirty flag: construction and invalidateAll set it and schedule a rebind,
 * and executeBindings just clears it because there is nothing to write.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.im.R;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

public class ActivitySelectDeviceBindingImpl extends ActivitySelectDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Each id maps to a slot in the bindings array; these numbers must match the casts in the
        // private constructor, and mapBindings must be sized one past the highest slot (5 + 1 =
        // 6).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include2, 1);
        sViewsWithIds.put(R.id.textView6, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.empty_box, 4);
        sViewsWithIds.put(R.id.rvDevices, 5);
    }

    @SuppressWarnings("ConstantConditions")
    public ActivitySelectDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivitySelectDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order, so slot 4
        // comes first here.
        super(bindingComponent, root, 0
                , (EmptyView) bindings[4]
                , (View) bindings[1]
                , (ProgressBar) bindings[3]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings read to find the root, before the root tag is
        // set.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything; no variable field exists here.
        return true;
    }

}
