/*
 * Binds the DID numbers fragment. Setting the view model or the adapter raises dirty and requests
 * a rebind. executeBindings then shows or hides the empty text from emptyState, which is observed
 * in slot 0, and attaches the adapter to the list. A change to emptyState comes back through
 * onFieldChange, which raises dirty so the next pass reads the value again. The handler is stored
 * but takes no part in binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersAdapter;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersHandler;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersViewModel;

/**
 * Binding for the DID numbers list (fragment_did_numbers): the list shows the adapter's rows and
 * the empty text shows while the view model's emptyState (live data slot 0) is true.
 */
public class FragmentDidNumbersBinding extends ViewDataBinding {

    public final ListView didList;
    public final TextView emptyText;

    public DIDNumbersViewModel viewModel;
    public DIDNumbersHandler handler;
    public DIDNumbersAdapter adapter;

    /** Set while a change waits to be bound (executePendingBindings binds only then). */
    private boolean dirty;

    public FragmentDidNumbersBinding(View root) {
        // One observable slot, for emptyState.
        super((Object) null, root, 1);
        didList = root.findViewById(R.id.didList);
        emptyText = root.findViewById(R.id.didEmptyText);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(DIDNumbersViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    public void setHandler(DIDNumbersHandler handler) {
        // Storing the handler neither raises dirty nor requests a rebind.
        this.handler = handler;
    }

    public void setAdapter(DIDNumbersAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof DIDNumbersViewModel) {
            setViewModel((DIDNumbersViewModel) value);
        } else if (value instanceof DIDNumbersHandler) {
            setHandler((DIDNumbersHandler) value);
        } else if (value instanceof DIDNumbersAdapter) {
            setAdapter((DIDNumbersAdapter) value);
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
        // Without a view model, slot 0 is registered with null and the empty text is hidden.
        LiveData<Boolean> empty = viewModel != null ? viewModel.emptyState : null;
        updateLiveDataRegistration(0, empty);
        boolean isEmpty = empty != null && Boolean.TRUE.equals(empty.getValue());
        // GONE rather than INVISIBLE, so the hidden text takes no space. For example, emptyState
        // true shows it, while false, null or an unset value hides it.
        emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // Comparing instances keeps a rebind caused only by emptyState from reattaching the same
        // adapter to the list.
        if (didList.getAdapter() != adapter) {
            didList.setAdapter(adapter);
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

    /** A change of emptyState rebinds the empty text. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        // Returning true makes the base class request the rebind.
        return true;
    }
}
