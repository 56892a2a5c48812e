/*
 * Inflates the contact list fragment layout and exposes its list and its empty view. There are no
 * variables to bind, so the binding cycle only tracks a dirty flag. The constructor maps the
 * views, installs itself on the root and marks itself dirty, and executeBindings later clears the
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

/**
 * Binding of contact_list_fragment_layout: the contact list and the view shown while it is empty.
 * It has no variables, so executeBindings only clears the dirty flag.
 */
public class ContactListFragmentBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RecyclerView recyclerView;
    public final EmptyView emptyView;
    /**
     * Starts at -1, so a new binding reports pending work; 0 means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.emptyView, 2);
    }

    public ContactListFragmentBinding(View view) {
        // Finds three views: the root FrameLayout in slot 0, and the list and empty view in slots
        // 1 and 2 through the id table.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds));
    }

    private ContactListFragmentBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        recyclerView = (RecyclerView) bindings[1];
        emptyView = (EmptyView) bindings[2];
        // Stores this binding on the root view, so it can be looked up again from that view.
        setRootTag(view);
        // Sets the flag to 1 and asks for a rebind, which later runs executeBindings.
        invalidateAll();
    }

    public static ContactListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new ContactListFragmentBinding(inflater.inflate(R.layout.contact_list_fragment_layout, root, attachToRoot));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // Reports every variable as unknown, since this binding declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
