/*
 * Concrete binding for the background cell. It has no variables: mapBindings walks the inflated
 * tree into a two-slot array, with the root at index 0 and the image at index 1 as set in
 * sViewsWithIds. The dirty-flag methods only record whether a rebind was requested.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnetro.base.im.R;

/**
 * No variables; this binding only gives access to the background image view.
 */
public class ItemChatImageBackgroundBindingImpl extends ItemChatImageBackgroundBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout rootLayout;
    /**
     * -1 sets every bit until invalidateAll sets the flag to 1 and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Puts the ivBg view id into slot 1 of the bindings array; slot 0 holds the tagged root.
        sViewsWithIds.put(R.id.ivBg, 1);
    }

    public ItemChatImageBackgroundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the size of the bindings array: the root plus ivBg.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemChatImageBackgroundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]);
        rootLayout = (FrameLayout) bindings[0];
        // Clears the tag that the layout carries for data binding, so it does not stay on the
        // view.
        rootLayout.setTag(null);
        // Lets DataBindingUtil find this binding from the root view later.
        setRootTag(root);
        // Starts out dirty, so the first executePendingBindings run clears the flag.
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
        // There are no observed fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, so setting an unknown variable is accepted and ignored.
        return true;
    }
}
