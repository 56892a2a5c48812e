/*
 * Binds the schedule-roaming list layout: a button whose tap navigates through the handler's
 * fragment, and a RecyclerView that takes the adapter variable. setVariable stores the handler and
 * adapter, marks bits in mDirtyFlags and requests a rebind. executeBindings attaches the click
 * listener on a full rebind and sets the adapter when bit 0x2 or 0x8 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickCallback;
import callback.ClickCallback2;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.ScheduleRoamingListAdapter;
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.RoamingListClickHandler;
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.ScheduleRoamingListViewModel;
import navigation.NavigationHelper;

public final class ScheduleRoamingListBinding extends BaseScheduleRoamingListBinding implements ClickCallback {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    /**
     * This is the only click source, id 1, so the click handler does not look at the id.
     */
    public final ClickCallback2 clickListener;

    static {
        // The title has no binding tag, so it is found by id and placed at slot 3 of the 4-slot
        // array.
        sViewsWithIds.put(R.id.scheduling_list_title, 3);
    }

    public ScheduleRoamingListBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private ScheduleRoamingListBinding(View view, Object[] bindings) {
        super(null, view, (Button) bindings[1], (RecyclerView) bindings[2]);
        TextView title = (TextView) bindings[3];
        ((Button) scheduleButton).setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((RecyclerView) recyclerView).setTag(null);
        setRootTag(view);
        clickListener = new ClickCallback2(this, 1);
        invalidateAll();
    }

    /**
     * With a null handler the tap does nothing. Otherwise the nav controller of handler.fragment
     * follows toScheduleRoamingFragment with no arguments. The handler is read at tap time, so a
     * handler set after binding still takes effect.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        RoamingListClickHandler handler = (RoamingListClickHandler) this.handler;
        if (handler != null) {
            NavigationHelper.findNavController(handler.fragment).navigate(R.id.toScheduleRoamingFragment, null);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ScheduleRoamingListAdapter adapter = (ScheduleRoamingListAdapter) this.adapter;
        // Bits: 0x1 handler, 0x2 adapter, 0x8 full rebind.
        long adapterDirty = 0xaL & dirtyFlags;
        if ((dirtyFlags & 8L) != 0L) {
            ((Button) scheduleButton).setOnClickListener(clickListener);
        }
        if (adapterDirty != 0L) {
            ((RecyclerView) recyclerView).setAdapter(adapter);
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
            // Assigning 0x8 rather than OR-ing is enough, since 0x8 makes both branches of
            // executeBindings run.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is observed, so field changes are never handled.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (32 == variableId) {
            handler = (RoamingListClickHandler) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(32);
            super.requestRebind();
        } else if (1 == variableId) {
            adapter = (ScheduleRoamingListAdapter) variable;
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else if (39 == variableId) {
            // The view model is stored without a dirty bit or rebind request, since no view in
            // this layout reads it.
            viewModel = (ScheduleRoamingListViewModel) variable;
        } else {
            handled = false;
        }
        return handled;
    }
}
