/*
 * Binds the mention dialog's member list. The public constructor maps the layout's views into an
 * array, and the private one takes the RecyclerView from it and gives the list a vertical linear
 * layout. The adapter getter and setter go straight to the list.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;

import app.databinding.LayoutOnlyBinding;

/** Binding of the layout fragment_member_list_dialog: the list of group members to mention; its variable is the list's adapter. */
public class FragmentMemberListDialogBinding extends LayoutOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the list's view id to slot 1 of the bindings array. Slot 0 is read as the root
        // view.
        sViewsWithIds.put(R.id.list, 1);
    }

    @NonNull
    public final RecyclerView list;

    public FragmentMemberListDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // This asks for 2 slots in the array, the root and the list, and passes no includes.
        this(root, LayoutOnlyBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentMemberListDialogBinding(View root, Object[] bindings) {
        super(root);
        this.list = (RecyclerView) bindings[1];
        // The layout manager is set here so the list can show items as soon as setAdapter is
        // called.
        this.list.setLayoutManager(new LinearLayoutManager(root.getContext()));
        ((View) bindings[0]).setTag(null);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return list.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        list.setAdapter(adapter);
    }
}
