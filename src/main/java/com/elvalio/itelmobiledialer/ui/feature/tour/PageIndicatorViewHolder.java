/*
 * Holds one indicator item's view and its binding; PageIndicatorAdapter assigns the binding right
 * after construction, so it is null until then.
 */
package com.elvalio.itelmobiledialer.ui.feature.tour;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SelectableIconBaseBinding;

public final class PageIndicatorViewHolder extends RecyclerView.ViewHolder {

    public SelectableIconBaseBinding binding;

    public PageIndicatorViewHolder(View view) {
        super(view);
    }
}
