/*
 * Feeds the More grid from a fixed list of MoreItem tiles. Each row is bound into a
 * MoreItemBaseBinding, and its root gets a click handler built from the holder and that row's
 * item. Every holder also carries the MoreClickListener handed to the adapter at creation, usually
 * the fragment.
 */
package com.elvalio.itelmobiledialer.ui.fragment.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MoreItemBaseBinding;

import app.clicks.ClickDispatcher;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class MoreItemAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * A raw List held as passed in. Every element must be a MoreItem, because onBindViewHolder
     * casts each one.
     */
    public final List items;
    public final MoreClickListener clickListener;

    public MoreItemAdapter(ArrayList items, MoreClickListener clickListener) {
        super();
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MoreItemViewHolder holder = (MoreItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        MoreItem moreItem = (MoreItem) this.items.get(position);
        Intrinsics.checkNotNullParameter(moreItem, "moreItem");
        MoreItemBaseBinding binding = holder.binding;
        binding.setMoreItem(moreItem);
        // A new click handler is set on every bind, so a recycled row always dispatches for the
        // item it currently shows.
        binding.getRoot().setOnClickListener(new ClickDispatcher(9, holder, moreItem));
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");

        MoreItemBaseBinding b;

        Context localContext = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(localContext, "getContext(...)");
        // Captured from the parent each time a holder is made. It was assigned just above, so the
        // holder is given that parent's context.
        this.context = localContext;

        LayoutInflater from = LayoutInflater.from(localContext);
        b = MoreItemBaseBinding.inflate(from, viewGroup, false);

        Intrinsics.checkNotNullExpressionValue(b, "inflate(...)");

        Context holderContext;
        Context currentContext = this.context;
        if (currentContext != null) {
            holderContext = currentContext;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            holderContext = null;
        }

        return new MoreItemViewHolder(holderContext, this.clickListener, b);
    }
}
