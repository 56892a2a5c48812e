/*
 * Holds one rate row's view binding plus the adapter that created it; binding reads the country
 * list through that adapter reference.
 */
package com.elvalio.itelmobiledialer.ui.feature.rates;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RateListItemBinding;

public final class RateViewHolder extends RecyclerView.ViewHolder {
    public final RatesAdapter adapter;
    public final RateListItemBinding binding;

    public RateViewHolder(RatesAdapter ratesAdapter, RateListItemBinding rateListItemBinding) {
        super(rateListItemBinding.rootView);
        this.adapter = ratesAdapter;
        this.binding = rateListItemBinding;
    }
}
