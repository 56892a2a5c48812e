/*
 * Gives a reaction picker item typed references to its two image views and binds no data.
 * mapBindings fills three slots: slot 0 is the root RelativeLayout, slot 1 the selection marker
 * and slot 2 the reaction image. Construction and invalidateAll set a single dirty flag and
 * schedule a rebind, and executeBindings only clears it.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnetro.base.im.R;

public class ChatReactionInputSingleItemBindingImpl extends ChatReactionInputSingleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Two ids in slots 1–2 plus the root in slot 0 give the size 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selected, 1);
        sViewsWithIds.put(R.id.reaction, 2);
    }

    @SuppressWarnings("ConstantConditions")
    public ChatReactionInputSingleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChatReactionInputSingleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the reaction image (slot 2) before the selection marker (slot 1).
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]);
        rootLayout = (RelativeLayout) bindings[0];
        // Drops the root tag that mapBindings read.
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
        // Returns true for any id but stores nothing.
        return true;
    }

}
