/*
 * Binds one row of the mention dialog. It maps the row's picture and name views into an array of
 * slots and keeps them as non-null fields; it has no setters, so callers fill the views directly.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nurutalk.app.R;

import app.databinding.LayoutOnlyBinding;

/** Binding of the layout fragment_member_list_dialog_item: one member's picture and name. It has no variables. */
public class FragmentMemberListDialogItemBinding extends LayoutOnlyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the picture and slot 2 is the name. Slot 0 is the root, so the array needs 3
        // slots.
        sViewsWithIds.put(R.id.ivProfilePicture, 1);
        sViewsWithIds.put(R.id.tvName, 2);
    }

    @NonNull
    public final ImageView ivProfilePicture;
    @NonNull
    public final TextView tvName;

    public FragmentMemberListDialogItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(root, LayoutOnlyBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentMemberListDialogItemBinding(View root, Object[] bindings) {
        super(root);
        this.ivProfilePicture = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
    }
}
