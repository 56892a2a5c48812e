package com.elvalio.itelmobiledialer.ui.feature.nid.capture;

import androidx.recyclerview.widget.RecyclerView;

import databinding.NidDigitBinding;

/**
 * Keeps the inflated binding so the adapter can set the digit text on bind.
 */
public final class NidDigitViewHolder extends RecyclerView.ViewHolder {
    public final NidDigitBinding binding;

    public NidDigitViewHolder(NidDigitBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
