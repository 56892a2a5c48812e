package com.elvalio.itelmobiledialer.ui.feature.nid.capture;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;

import databinding.NidDigitBinding;

import java.util.ArrayList;

/**
 * Shows one item per entry in digits; each entry is cast to CharSequence on bind, so the list must
 * hold only text.
 */
public final class NidDigitAdapter extends RecyclerView.Adapter {
    public final ArrayList digits = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.digits.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NidDigitViewHolder digitViewHolder = (NidDigitViewHolder) holder;
        ld.b_2.h(digitViewHolder, "holder");
        ((NidDigitBinding) digitViewHolder.binding).digit.setText((CharSequence) this.digits.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ld.b_2.h(parent, "parent");
        // Passes false so RecyclerView attaches the item view itself; attaching it here as well
        // would add it twice.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.nid_info_view_single_digit_layout, parent, false);
        ld.b_2.g(viewDataBinding, "inflate(...)");
        NidDigitBinding digitBinding = (NidDigitBinding) viewDataBinding;
        return new NidDigitViewHolder(digitBinding);
    }
}
