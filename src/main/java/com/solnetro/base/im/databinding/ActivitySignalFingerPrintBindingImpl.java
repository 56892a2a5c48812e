/*
 * Gives the fingerprint screen typed references to its views and binds no data. mapBindings fills
 * an eight-slot array. Slot 0 is the root ConstraintLayout and slots 1–7 come from the id table,
 * covering the app bar, the fingerprint image and text, the verified indicator, the last-verified
 * text, the scan button and the scanner view. Construction and invalidateAll raise a single dirty
 * flag and schedule a rebind, and executeBindings only lowers it again.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.material.button.MaterialButton;
import com.solnetro.base.im.R;

public class ActivitySignalFingerPrintBindingImpl extends ActivitySignalFingerPrintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * All bits set at first, so hasPendingBindings is true until the first pass; invalidateAll in
     * the constructor then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Slot numbers here must agree with the indexes cast in the private constructor; the array
        // size 8 is the highest slot 7 plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.ivFingerPrint, 2);
        sViewsWithIds.put(R.id.verified_indicator, 3);
        sViewsWithIds.put(R.id.last_verified, 4);
        sViewsWithIds.put(R.id.tvFingerprint, 5);
        sViewsWithIds.put(R.id.scanFP, 6);
        sViewsWithIds.put(R.id.scanner_view, 7);
    }

    @SuppressWarnings("ConstantConditions")
    public ActivitySignalFingerPrintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivitySignalFingerPrintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, which differs from slot order: slots
        // 1, 2, 4, 6, 7, 5, then 3. Adding a view means changing the table, the size and this list
        // together.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (MaterialButton) bindings[6]
                , (CodeScannerView) bindings[7]
                , (TextView) bindings[5]
                , (AppCompatImageView) bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Removes the root's marker tag once mapBindings has used it.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only marks the binding clean.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as accepted but keeps no value.
        return true;
    }

}
