/*
 * Binds the recharge report fragment. The view model's loading flag, observed in slot 0, shows or
 * hides the progress bar, and the report adapter feeds the list. The setters and onFieldChange
 * raise dirty and lead to a rebind, and each pass of executeBindings redoes both steps.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.report.RechargeReportViewModel;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.report.ReportAdapter;

/**
 * Binding for the recharge report (fragment_recharge_report): the entries list (the adapter) and
 * the progress, shown while the view model is loading (live data slot 0).
 */
public class FragmentRechargeReportBinding extends ViewDataBinding {

    public final ListView reportList;
    public final ProgressBar reportProgress;

    public RechargeReportViewModel viewModel;
    public ReportAdapter adapter;

    /** Set while a change waits to be bound (executePendingBindings binds only then). */
    private boolean dirty;

    public FragmentRechargeReportBinding(View root) {
        // One observable slot, for the loading live data.
        super((Object) null, root, 1);
        reportList = root.findViewById(R.id.reportList);
        reportProgress = root.findViewById(R.id.reportProgress);
        // The list shows reportEmptyText by itself whenever its adapter is null or empty, so the
        // empty state needs no binding code.
        reportList.setEmptyView(root.findViewById(R.id.reportEmptyText));
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(RechargeReportViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    public void setAdapter(ReportAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof RechargeReportViewModel) {
            setViewModel((RechargeReportViewModel) value);
        } else if (value instanceof ReportAdapter) {
            setAdapter((ReportAdapter) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        // Without a view model, slot 0 is registered with null and the progress bar is hidden.
        LiveData<Boolean> loading = viewModel != null ? viewModel.loading : null;
        updateLiveDataRegistration(0, loading);
        // Only Boolean.TRUE shows the bar; false, null or an unset value hides it.
        reportProgress.setVisibility(loading != null && Boolean.TRUE.equals(loading.getValue()) ? View.VISIBLE : View.GONE);
        // The adapter is swapped only for a different instance, so a loading change does not
        // reattach the same adapter.
        if (reportList.getAdapter() != adapter) {
            reportList.setAdapter(adapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        // Returning true makes the base class request the rebind.
        return true;
    }
}
