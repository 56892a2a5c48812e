/*
 * Abstract data-binding class for the secure chat device list layout. A concrete subclass finds
 * the layout's views and passes them to the constructor, which stores them in public final fields;
 * the fields are declared non-null.
 */
package com.solnetro.base.im.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.other.EmptyView;

/** Binding class for the layout activity_select_device (the device list of secure chat). */
public abstract class ActivitySelectDeviceBinding extends ViewDataBinding {
    @NonNull
    public final EmptyView emptyBox;
    @NonNull
    public final View include2;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView rvDevices;
    @NonNull
    public final TextView textView6;

    public ActivitySelectDeviceBinding(Object bindingComponent, View root, int localFieldCount, EmptyView emptyBox,
                                       View include2, ProgressBar progressBar, RecyclerView rvDevices, TextView textView6) {
        // The binding component, root and count of observed local fields go to ViewDataBinding
        // unchanged. Only the five views are kept here.
        super(bindingComponent, root, localFieldCount);
        this.emptyBox = emptyBox;
        this.include2 = include2;
        this.progressBar = progressBar;
        this.rvDevices = rvDevices;
        this.textView6 = textView6;
    }
}
