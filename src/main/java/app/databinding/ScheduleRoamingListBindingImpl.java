/*
 * Binds the scheduled roaming list screen: an add button that navigates to the scheduling
 * destination, an empty view shown from the view model's showEmptyView LiveData, and a
 * RecyclerView given the adapter variable. The setters for the handler, the adapter and the view
 * model each raise a dirty bit and request a rebind, and a LiveData change raises bit 1 through
 * onFieldChange. executeBindings turns those bits into the three view updates. The button's single
 * callback reads the handler only when tapped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.ScheduleRoamingListAdapter;
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.RoamingListClickHandler;
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.ScheduleRoamingListViewModel;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;
import bindings.BindingAdapters;
import callback.ClickCallback;
import callback.ClickCallback2;
import navigation.NavigationHelper;

public final class ScheduleRoamingListBindingImpl extends ScheduledRoamingListBinding implements ClickCallback {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 showEmptyView changed, 2 handler, 4 adapter, 8 view model, 16 full rebind.
     */
    public long mDirtyFlags;
    public final ClickCallback2 mCallback1;

    public ScheduleRoamingListBindingImpl(View view) {
        // Thirteen slots: 0 is the root, 1 to 3 are the bound views, and 4 to 12 are the id-only
        // views listed in sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, sViewsWithIds));
    }


    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Only one callback exists, so the id is not checked. With no handler set, a tap does
        // nothing.
        RoamingListClickHandler handler = this.handler;
        if (handler != null) {
            // Navigates through the NavController found for the handler's fragment, using the
            // toScheduleRoamingFragment id with no arguments.
            NavigationHelper.findNavController(handler.fragment).navigate(R.id.toScheduleRoamingFragment, null);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ScheduleRoamingListAdapter adapter = this.adapterModel;
        ScheduleRoamingListViewModel viewModel = this.scheduleModel;
        // 20 is 16|4, so the adapter is reapplied only on a full rebind or when a new adapter is
        // set.
        long adapterMask = 20;
        long adapterDirty = dirtyFlags & adapterMask;
        // 25 is 16|8|1, so visibility is recomputed on a full rebind, a new view model or a
        // showEmptyView change. For example, a change alone sets 1, so 1 & 25 is nonzero while 1 &
        // 20 is zero and the adapter is left alone.
        long visibilityMask = 25;
        long visibilityDirty = visibilityMask & dirtyFlags;
        boolean showEmpty = false;
        if (visibilityDirty != 0) {
            LiveData showEmptyData = viewModel != null ? viewModel.showEmptyView : null;
            updateLiveDataRegistration(0, showEmptyData);
            // safeUnbox turns a null Boolean into false, so with no view model or no value yet the
            // empty view is hidden.
            showEmpty = ViewDataBinding.safeUnbox(showEmptyData != null ? (Boolean) showEmptyData.getValue() : null);
        }
        // The listener is attached only on a full rebind. Bit 2 from setHandler is in no mask
        // because the click reads this.handler when it happens.
        if ((dirtyFlags & 16) != 0) {
            this.addScheduleButton.setOnClickListener(this.mCallback1);
        }
        if (visibilityDirty != 0) {
            BindingAdapters.setVisible(this.emptyView, showEmpty);
        }
        if (adapterDirty != 0) {
            this.scheduleList.setAdapter(adapter);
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
            // Replaces all bits with 16, which 20 and 25 both include, so the next pass updates
            // all three views.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        // Slot 0 is the only slot, registered for showEmptyView in executeBindings.
        if (i != 0) {
            return false;
        }
        return onChangeScheduleModelVisibility((androidx.lifecycle.MutableLiveData) obj, fieldId);
    }

    private boolean onChangeScheduleModelVisibility(androidx.lifecycle.MutableLiveData liveData, int i) {
        // Only field id 0 marks bit 1; returning true makes the framework schedule a rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Id 32 sets the handler, 1 the adapter and 39 the view model; any other id returns false.
        boolean z = true;
        if (32 == i) {
            setHandler((RoamingListClickHandler) obj);
        } else if (1 == i) {
            setAdapterModel((ScheduleRoamingListAdapter) obj);
        } else if (39 == i) {
            setScheduleModel((ScheduleRoamingListViewModel) obj);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final void setAdapterModel(ScheduleRoamingListAdapter adapter) {
        this.adapterModel = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void setHandler(RoamingListClickHandler handler) {
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final void setScheduleModel(ScheduleRoamingListViewModel viewModel) {
        this.scheduleModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    private ScheduleRoamingListBindingImpl(View view, Object[] bindings) {
        super(null, view, (Button) bindings[2], (EmptyView) bindings[3], (RecyclerView) bindings[1]);
        // All bits are set until invalidateAll replaces them with 16.
        this.mDirtyFlags = -1L;
        ImageView deleteSchedule = (ImageView) bindings[11];
        ImageView editSchedule = (ImageView) bindings[10];
        Guideline guideline1 = (Guideline) bindings[7];
        Guideline guideline2 = (Guideline) bindings[9];
        View lineSeparator = (View) bindings[12];
        TextView scheduledDate = (TextView) bindings[6];
        TextView scheduledTime = (TextView) bindings[8];
        TextView schedulingListTitle = (TextView) bindings[4];
        ConstraintLayout titleBar = (ConstraintLayout) bindings[5];
        this.addScheduleButton.setTag(null);
        this.emptyView.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        relativeLayout.setTag(null);
        this.scheduleList.setTag(null);
        setRootTag(view);
        this.mCallback1 = new ClickCallback2(this, 1);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.scheduling_list_title, 4);
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.scheduledDate, 6);
        sViewsWithIds.put(R.id.guideline1, 7);
        sViewsWithIds.put(R.id.scheduledTime, 8);
        sViewsWithIds.put(R.id.guideline2, 9);
        sViewsWithIds.put(R.id.editSchedule, 10);
        sViewsWithIds.put(R.id.deleteSchedule, 11);
        sViewsWithIds.put(R.id.line_separator, 12);
    }
}
