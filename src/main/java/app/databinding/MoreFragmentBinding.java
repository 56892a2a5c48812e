/*
 * Binds the More screen: a RecyclerView whose adapter, visibility, span count and divider are set
 * here, plus an included header binding that receives the same view model. Setters OR bits into
 * mDirtyFlags and request a rebind. executeBindings copies and clears those bits, applies only the
 * parts whose bits are set, then flushes the header in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also reach the header, so the two bindings stay in
 * step.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bindings.BindingAdapters;
import com.google.android.material.divider.MaterialDividerItemDecoration;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreItemAdapter;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreNavigator;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreViewModel;
import app.settings.MorePageState;

import timber.log.Timber;

public final class MoreFragmentBinding extends BaseMoreFragmentBinding {
    /**
     * Describes one include: inside the layout at slot 1, fragment_more_top_view fills slot 3 of
     * the 4-slot array built by mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public long mDirtyFlags = -1L;
    public final MoreHeaderBinding includedTopView;
    public final RecyclerView recyclerView;

    static {
        sIncludes.setIncludes(1, new String[]{"fragment_more_top_view"}, new int[]{3},
                new int[]{R.layout.fragment_more_top_view});
    }

    public MoreFragmentBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, sIncludes, null));
    }

    private MoreFragmentBinding(View view, Object[] bindings) {
        // The 1 is the number of local observer ids this binding may register; only id 0 is used,
        // for list visibility.
        super(null, view, 1);
        ((NestedScrollView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        includedTopView = (MoreHeaderBinding) bindings[3];
        // Registers the header as a child binding, so its rebind requests go through this binding.
        setContainedBinding(includedTopView);
        recyclerView = (RecyclerView) bindings[2];
        recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MoreItemAdapter adapter = this.adapter;
        MoreViewModel viewModel = this.viewModel;
        // Bits: 0x1 list visibility data, 0x2 handler, 0x4 adapter, 0x8 view model, 0x10 full rebind.
        long handlerDirty = 0x12L & dirtyFlags;
        // Example: setAdapter sets 0x4. Since 0x14 & 0x4 is nonzero, the adapter is set; since
        // 0x19 & 0x4 is zero, visibility is left alone.
        long adapterDirty = 0x14L & dirtyFlags;
        long visibilityDirty = 0x19L & dirtyFlags;
        boolean listVisible;
        // The LiveData held as the current value of listVisible is what gets registered under id
        // 0. A change inside that held LiveData sets bit 0x1, but swapping the held value is only
        // noticed on a pass started by another bit.
        if (visibilityDirty != 0L) {
            LiveData listVisibleData;
            if (viewModel != null) {
                listVisibleData = (MutableLiveData) viewModel.listVisible.getValue();
            } else {
                listVisibleData = null;
            }
            updateLiveDataRegistration(0, listVisibleData);
            // A null view model, or a null held value, binds as false.
            listVisible = ViewDataBinding.safeUnbox(listVisibleData != null ? (Boolean) listVisibleData.getValue() : null);
        } else {
            listVisible = false;
        }
        if (handlerDirty != 0L) {
            includedTopView.getClass();
        }
        // The header gets the view model on a view-model change or a full rebind (0x18).
        if ((0x18L & dirtyFlags) != 0L) {
            includedTopView.setViewModel(viewModel);
        }
        if (adapterDirty != 0L) {
            this.recyclerView.setAdapter(adapter);
        }
        if (visibilityDirty != 0L) {
            BindingAdapters.setVisible(this.recyclerView, listVisible);
        }
        // Runs only on a full rebind. The span count is applied only when the list already has a
        // GridLayoutManager; any other layout manager is left as it is.
        if ((dirtyFlags & 0x10L) != 0L) {
            RecyclerView list = this.recyclerView;
            int spanCount = MorePageState.spanCount;
            RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
            }
            Object[] logArgs = new Object[1];
            RecyclerView dividerList = this.recyclerView;
            int colorFromResource = ViewDataBinding.getColorFromResource(dividerList, R.color.dividerColor);
            int dividerThickness = this.recyclerView.getResources().getInteger(R.integer.dividerThickness);
            int dividerInsetStart = this.recyclerView.getResources().getInteger(R.integer.dividerInsetStart);
            int dividerInsetEnd = this.recyclerView.getResources().getInteger(R.integer.dividerInsetEnd);
            logArgs[0] = dividerList.getItemDecorationCount();
            Timber.d("setDividerItemDecoration called, dividerThickness: %s", logArgs);
            // Only one divider decoration is ever added to the list.
            if (dividerList.getItemDecorationCount() == 0) {
                // Orientation 1 is vertical, and the last item gets no divider below it.
                MaterialDividerItemDecoration decoration = new MaterialDividerItemDecoration(dividerList.getContext(), null, 1);
                decoration.setLastItemDecorated(false);
                decoration.setDividerColor(colorFromResource);
                decoration.setDividerThickness(dividerThickness);
                decoration.setDividerInsetStart(dividerInsetStart);
                decoration.setDividerInsetEnd(dividerInsetEnd);
                dividerList.addItemDecoration(decoration);
            }
        }
        // Flushes pending header work now, after the header's view model has been set above.
        ViewDataBinding.executeBindingsOn(includedTopView);
    }

    /**
     * Pending work in the header counts too, so this returns true even when this binding has no
     * bits of its own.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (includedTopView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 replaces bits from individual setters, which is enough because 0x10
            // is part of every mask tested in executeBindings.
            mDirtyFlags = 16L;
        }
        includedTopView.invalidateAll();
        requestRebind();
    }

    /**
     * Only observer id 0, the held list-visibility LiveData, is registered; a fieldId of 0 marks
     * bit 0x1.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = false;
        if (localFieldId != 0) {
            return false;
        }
        MutableLiveData liveData = (MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public final void setAdapter(MoreItemAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The header gets the same lifecycle owner, so its LiveData bindings follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedTopView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Variable ids are 32 for the event handler, 1 for the adapter and 39 for the view model; any
     * other id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (32 == variableId) {
            setEventHandler((MoreNavigator) variable);
        } else if (1 == variableId) {
            setAdapter((MoreItemAdapter) variable);
        } else if (39 == variableId) {
            setViewModel((MoreViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setEventHandler(MoreNavigator handler) {
        // Sets bit 0x2, but no view of this layout is updated from the handler.
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(MoreViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
}
