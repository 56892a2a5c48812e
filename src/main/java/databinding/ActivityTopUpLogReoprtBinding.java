/*
 * setViewModel and setAdapter each mark the binding dirty and request a rebind, while
 * setClickHandler wires the refresh button at once. executeBindings registers the items and
 * emptyState live data, attaches the adapter to the list when it differs, and hands the adapter
 * the current items. A change in either live data reaches onFieldChange, so new items or a new
 * empty state are rebound on the next pass.
 */
package databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.nurutalk.app.R;

import java.util.List;

import topup.TopUpLogItem;
import topupreport.TopUpLogAdapter;
import topupreport.TopUpLogClickHandler;
import topupreport.TopUpLogViewModel;

/**
 * Binding for the top-up history (activity_top_up_log_reoprt): the rows (the view model's items,
 * live data slot 0, through the adapter), the empty text (emptyState, slot 1) and the refresh
 * button (the click handler).
 */
public class ActivityTopUpLogReoprtBinding extends ViewDataBinding {

    public final ListView topUpLogList;
    public final View emptyText;
    public final View refreshButton;

    public TopUpLogViewModel viewModel;
    public TopUpLogAdapter adapter;
    public TopUpLogClickHandler clickHandler;

    private boolean dirty;

    public ActivityTopUpLogReoprtBinding(View root) {
        super((Object) null, root, 2);
        topUpLogList = root.findViewById(R.id.topUpLogList);
        emptyText = root.findViewById(R.id.topUpLogEmptyText);
        refreshButton = root.findViewById(R.id.topUpLogRefreshButton);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(TopUpLogViewModel viewModel) {
        this.viewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    public void setAdapter(TopUpLogAdapter adapter) {
        this.adapter = adapter;
        dirty = true;
        requestRebind();
    }

    public void setClickHandler(TopUpLogClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        // Passing null removes the refresh button's listener.
        refreshButton.setOnClickListener(clickHandler == null ? null : clickHandler::onRefreshClick);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variables are told apart by type and the id is ignored; any other value returns false
        // without a rebind.
        if (value instanceof TopUpLogViewModel) {
            setViewModel((TopUpLogViewModel) value);
        } else if (value instanceof TopUpLogAdapter) {
            setAdapter((TopUpLogAdapter) value);
        } else if (value instanceof TopUpLogClickHandler) {
            setClickHandler((TopUpLogClickHandler) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        LiveData<List<TopUpLogItem>> items = viewModel != null ? viewModel.items : null;
        LiveData<Boolean> empty = viewModel != null ? viewModel.emptyState : null;
        updateLiveDataRegistration(0, items);
        updateLiveDataRegistration(1, empty);
        // The adapter is set only when it differs from the list's current one, so repeated passes
        // leave it in place; a null adapter clears the list's adapter.
        if (topUpLogList.getAdapter() != adapter) {
            topUpLogList.setAdapter(adapter);
        }
        if (adapter != null) {
            // With no view model, or no items value yet, the adapter is given null.
            adapter.setItems(items != null ? items.getValue() : null);
        }
        // A null or false emptyState hides the empty text with GONE.
        emptyText.setVisibility(empty != null && Boolean.TRUE.equals(empty.getValue()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    /**
     * Marking the binding dirty and returning true asks for a rebind, so new items reach the
     * adapter.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }
}
