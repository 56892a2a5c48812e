/*
 * Gives the chat list fragment typed references to its views and binds no data. mapBindings fills
 * six slots. Slot 0 is the root FrameLayout and slots 1–5 come from the id table: the bottom
 * swipe-refresh container, the list, the swipe hint text, the progress bar and the empty view.
 * Construction and invalidateAll set a single dirty flag and schedule a rebind, and
 * executeBindings just clears it.
 */
package com.solnetro.base.im.databinding;

import android.support.library21.custom.SwipeRefreshLayoutBottom;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.im.R;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

public class ChatListFragmentBindingImpl extends ChatListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout rootLayout;
    /**
     * All bits set at first, then replaced by 1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Slots 1–5 must match the casts below; the size 6 passed to mapBindings is the highest
        // slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvMessagesSwipeToRefresh, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.tvSwipeDownToRefresh, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.empty_chat_layout, 5);
    }

    @SuppressWarnings("ConstantConditions")
    public ChatListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChatListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects slot 5 first, then 2, 4, 1 and 3, which does not follow slot
        // order.
        super(bindingComponent, root, 0
                , (EmptyView) bindings[5]
                , (RecyclerView) bindings[2]
                , (ProgressBar) bindings[4]
                , (SwipeRefreshLayoutBottom) bindings[1]
                , (TextView) bindings[3]);
        rootLayout = (FrameLayout) bindings[0];
        // Removes the tag mapBindings used to find the root.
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
        // Returns true for every id and keeps nothing.
        return true;
    }

}
