/*
 * Keeps one row's single-digit binding so the adapter can set its text directly on each bind.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.capture;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.NidInfoViewSingleDigitBinding;

public final class NidDigitViewHolder extends RecyclerView.ViewHolder {
    public final NidInfoViewSingleDigitBinding binding;

    public NidDigitViewHolder(NidInfoViewSingleDigitBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
