/*
 * Shows a list of strings, one per RecyclerView row. Each row inflates the single-digit layout
 * through data binding and is kept in a NidDigitViewHolder. On bind, the row's text is set to the
 * entry at that position in digits.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.capture;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;

import app.databinding.NidInfoViewSingleDigitBinding;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class NidDigitAdapter extends RecyclerView.Adapter {
    /**
     * The list is raw, and each entry is cast to CharSequence on bind, so every element must be
     * one. getItemCount reads the size directly, so after the list changes the adapter needs a
     * notify call before rows update.
     */
    public final ArrayList digits = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.digits.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NidDigitViewHolder digitViewHolder = (NidDigitViewHolder) holder;
        Intrinsics.checkNotNullParameter(digitViewHolder, "holder");
        ((NidInfoViewSingleDigitBinding) digitViewHolder.binding).digitText.setText((CharSequence) this.digits.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.nid_info_view_single_digit_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(...)");
        NidInfoViewSingleDigitBinding digitBinding = (NidInfoViewSingleDigitBinding) viewDataBinding;
        return new NidDigitViewHolder(digitBinding);
    }
}
