/*
 * Fills one call log row from its CallLogItem and sends row clicks to its CallLogNavigator. The
 * constructor makes this binding the click listener of the row's root LinearLayout, and onClick
 * calls the navigator read at click time. setItem and invalidateAll set dirty bits and request a
 * rebind. executeBindings takes and clears the bits and copies the item's fields into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nurutalk.app.R;

import calllog.CallLogItem;
import calllog.CallLogNavigator;

/**
 * Binds call_log_list_single_item_alaap to its CallLogItem (dirty bit 0x1) and CallLogNavigator
 * (0x2); 0x4 is a full rebind.
 */
public final class CallLogListSingleItemBinding extends CallLogItemBinding implements View.OnClickListener {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.nameView, 2);
        sViewsWithIds.put(R.id.callTypeIcon, 3);
        sViewsWithIds.put(R.id.callTimeView, 4);
        sViewsWithIds.put(R.id.callDurationView, 5);
        sViewsWithIds.put(R.id.callRecordIndicator, 6);
    }

    public CallLogListSingleItemBinding(View view) {
        // Seven slots: the root in 0 and the six mapped views in 1 to 6.
        this(view, mapBindings(null, view, 7, null, sViewsWithIds));
    }

    private CallLogListSingleItemBinding(View view, Object[] bindings) {
        super(null, view, (ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (ImageView) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[0]).setOnClickListener(this);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setItem(CallLogItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setNavigator(CallLogNavigator navigator) {
        this.mNavigator = navigator;
        synchronized (this) {
            // No rebind is requested because the navigator is only read on click, not in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
    }

    /** A click on the row opens the call details through the row's navigator. */
    @Override
    public void onClick(View view) {
        CallLogNavigator navigator = mNavigator;
        if (navigator != null) {
            navigator.openCallDetails();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Always false, so the item and navigator can be set only through setItem and
        // setNavigator, not by variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CallLogItem item = mItem;
        // 0x5 is the item bit plus the full-refresh bit, so a navigator change (0x2) alone skips
        // this. A null item leaves the views as they were, not cleared.
        if ((dirtyFlags & 0x5L) != 0 && item != null) {
            nameView.setText(item.name);
            // An id of 0 names no resource, so in that case the icon keeps its previous image.
            if (item.callTypeResourceId != 0) {
                callTypeIcon.setImageResource(item.callTypeResourceId);
            }
            callTimeView.setText(item.callTime);
            callDurationView.setText(item.callDuration);
            // The value goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or
            // GONE.
            callRecordIndicator.setVisibility(item.callRecordIndicatorVisibility);
        }
    }
}
