/*
 * Keeps the caller ID screen's views in step with three bound objects. Each setter stores its
 * variable, raises the dirty flag and asks for a rebind, and executeBindings then copies the
 * current state into the views. The caller ID text comes from callerIdLiveData, which is observed
 * in slot 0. A new value reaches onFieldChange, which raises the flag again and leads to another
 * pass. Any change, whether to a variable or to the observed value, redoes the whole pass, so each
 * pass rewrites the text, checks the adapter and resets the button listener.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;

import callerid.CallerIdAdapter;
import callerid.CallerIdClickListener;
import callerid.CallerIdViewModel;

/**
 * Binding for the caller ID screen (activity_callerid_selection): the caller ID in use (the view
 * model's callerIdLiveData, live data slot 0), the list of numbers (the adapter) and the
 * "use my number" button (the click listener).
 */
public class ActivityCallerIdSelectionBinding extends ViewDataBinding {

    public final TextView currentCallerIdText;
    public final RecyclerView callerIdList;
    public final View ownNumberButton;

    public CallerIdViewModel viewModel;
    public CallerIdClickListener clickListener;
    public CallerIdAdapter adapter;

    /** Set while a change waits to be bound (executePendingBindings binds only then). */
    private boolean dirty;

    public ActivityCallerIdSelectionBinding(View root) {
        // One observable slot, used for the caller ID live data.
        super((Object) null, root, 1);
        currentCallerIdText = root.findViewById(R.id.currentCallerIdText);
        callerIdList = root.findViewById(R.id.callerIdList);
        ownNumberButton = root.findViewById(R.id.ownNumberButton);
        // The list gets a vertical linear layout manager here, once; without a layout manager a
        // RecyclerView lays out no rows.
        callerIdList.setLayoutManager(new LinearLayoutManager(root.getContext()));
        setRootTag(root);
        // Marks the binding dirty so the first frame binds whatever variables have been set by
        // then.
        invalidateAll();
    }

    public void setViewModel(CallerIdViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    public void setClickListener(CallerIdClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    public void setAdapter(CallerIdAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof CallerIdViewModel) {
            setViewModel((CallerIdViewModel) value);
        } else if (value instanceof CallerIdClickListener) {
            setClickListener((CallerIdClickListener) value);
        } else if (value instanceof CallerIdAdapter) {
            setAdapter((CallerIdAdapter) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the variables are read, so a setter that runs during this
            // pass marks the binding dirty again and leads to one more pass.
            dirty = false;
        }
        // With no view model, slot 0 is registered with null, which drops any earlier observer,
        // and the text is cleared.
        LiveData<String> callerId = viewModel != null ? viewModel.callerIdLiveData : null;
        updateLiveDataRegistration(0, callerId);
        currentCallerIdText.setText(callerId != null ? callerId.getValue() : null);
        // The adapter is swapped only when the instance differs, so a rebind caused only by a new
        // caller ID value does not reattach the same adapter.
        if (callerIdList.getAdapter() != adapter) {
            callerIdList.setAdapter(adapter);
        }
        CallerIdClickListener listener = clickListener;
        // A null listener leaves the button with no click handler; otherwise a tap calls
        // onOwnNumberClick with the tapped view.
        ownNumberButton.setOnClickListener(listener == null ? null : listener::onOwnNumberClick);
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

    /** A change of the caller ID rebinds its text. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        // Returning true makes the base class request the rebind; the slot id is not read because
        // slot 0 is the only one.
        return true;
    }
}
