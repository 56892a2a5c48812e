/*
 * Renders a row of page indicators, one item for each of itemCount, in which the item at
 * selectedPosition shows its selected view and every other item shows its unselected view.
 * onCreateViewHolder inflates one indicator layout and stores its binding on the holder.
 * onBindViewHolder reads that binding and the two public fields each time an item is bound.
 */
package com.elvalio.itelmobiledialer.ui.feature.tour;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;

import app.databinding.SelectableIconBaseBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PageIndicatorAdapter extends RecyclerView.Adapter {

    /**
     * Read only by getItemCount; the adapter never notifies itself, so a change shows only after
     * the owner triggers a rebind.
     */
    public int itemCount;
    /**
     * Compared with each bound position; a value outside 0 to itemCount - 1 leaves every item
     * showing the unselected view.
     */
    public int selectedPosition;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PageIndicatorViewHolder holder = (PageIndicatorViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        SelectableIconBaseBinding itemBinding = holder.binding;
        // For any position, one of the two indicator views is gone and the other is visible.
        int visibility = View.GONE;
        itemBinding.selectedIndicator.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        if (position != selectedPosition) {
            visibility = View.VISIBLE;
        }
        itemBinding.unselectedIndicator.setVisibility(visibility);
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        SelectableIconBaseBinding binding;
        Object invoke = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.tour_page_indicator_single_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(invoke, "inflate(...)");
        binding = (SelectableIconBaseBinding) invoke;

        View itemView = binding.getRoot();
        PageIndicatorViewHolder holder = new PageIndicatorViewHolder(itemView);

        // onBindViewHolder reads holder.binding, so it has to be set before the holder is
        // returned.
        holder.binding = binding;

        return holder;

    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }
}
