/*
 * Gives the chat attachment dialog typed references to its views and binds no data. mapBindings
 * fills sixteen slots. Slot 0 is the root LinearLayout and slots 1–15 come from the id table: the
 * content view, six option rows with their icons, an audio label and a bottom space. Unlike
 * sibling bindings, the root is not kept in a field of its own; slot 0 is passed to the superclass
 * along with the others. A single dirty flag is raised on construction or invalidateAll and
 * cleared by executeBindings.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnetro.base.im.R;

public class ChatAttachmentDialogBindingImpl extends ChatAttachmentDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Every bit set until the constructor's invalidateAll assigns 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Fifteen ids in slots 1–15; with the root in slot 0 this gives the array size 16 passed
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 1);
        sViewsWithIds.put(R.id.sendDocument, 2);
        sViewsWithIds.put(R.id.ivPopDocument, 3);
        sViewsWithIds.put(R.id.openCamera, 4);
        sViewsWithIds.put(R.id.ivPopCamera, 5);
        sViewsWithIds.put(R.id.openGallery, 6);
        sViewsWithIds.put(R.id.ivPopGallery, 7);
        sViewsWithIds.put(R.id.sendAudio, 8);
        sViewsWithIds.put(R.id.ivPopAudio, 9);
        sViewsWithIds.put(R.id.tvAudio, 10);
        sViewsWithIds.put(R.id.sendLocation, 11);
        sViewsWithIds.put(R.id.ivPopLocation, 12);
        sViewsWithIds.put(R.id.sendContact, 13);
        sViewsWithIds.put(R.id.ivPopContact, 14);
        sViewsWithIds.put(R.id.bottomSpace, 15);
    }

    @SuppressWarnings("ConstantConditions")
    public ChatAttachmentDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ChatAttachmentDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is set by the superclass parameters, not by slot: slot 15 first, then 1, the
        // six icons (9, 5, 14, 3, 7, 12), root slot 0, the six rows (4, 6, 8, 13, 2, 11) and
        // finally 10. A mismatch here gives a ClassCastException or a view in the wrong field.
        super(bindingComponent, root, 0
                , (View) bindings[15]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[9]
                , (ImageView) bindings[5]
                , (ImageView) bindings[14]
                , (ImageView) bindings[3]
                , (ImageView) bindings[7]
                , (ImageView) bindings[12]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[10]);
        // Only this superclass field has its tag cleared; slots 1–15 are found through the id
        // table rather than by tag.
        mainView.setTag(null);
        setRootTag(root);
        // Raises the dirty flag and schedules a pass, which here only lowers it again.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing a value.
        return true;
    }

}
