/*
 * Keeps one More tile's binding, whose root is the holder's item view, together with the click
 * listener from its adapter. This lets code that holds the holder reach both the tile's views and
 * the listener.
 */
package com.elvalio.itelmobiledialer.ui.fragment.more;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MoreItemBaseBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MoreItemViewHolder extends RecyclerView.ViewHolder {

    public static final int viewType = 0;
    public final MoreItemBaseBinding binding;
    public final MoreClickListener clickListener;

    public MoreItemViewHolder(Context context, MoreClickListener clickListener, MoreItemBaseBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.binding = binding;
        this.clickListener = clickListener;
    }
}
