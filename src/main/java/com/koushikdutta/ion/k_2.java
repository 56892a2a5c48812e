package com.koushikdutta.ion;

import android.view.View;

import com.solnetro.base.data.api.rates.Rate;
import com.solnetro.base.util.Country;
import com.solnetro.base.util.ToastHelper;
import com.elvalio.itelmobiledialer.ui.feature.rates.RateViewHolder;

import databinding.RateListItemBinding;

/**
 * App code that stands in this package under this name: the answer to a rates request, chosen by
 * kind. Kind 4 (a rate row, b its country): the row's rates part shows the rates (i), or the row
 * closes again and the error is shown (h). Both run on the main thread.
 */
public final class k_2 {

    public final int a;
    public final Object b;
    public final Object c;

    public k_2(int kind, Object target, Object payload) {
        this.a = kind;
        this.b = target;
        this.c = payload;
    }

    /** The rates arrived. */
    public void i(Rate rate) {
        if (a != 4) {
            return;
        }
        RateViewHolder holder = (RateViewHolder) b;
        holder.itemView.post(() -> {
            RateListItemBinding binding = holder.binding;
            binding.progressBar.setVisibility(View.GONE);
            binding.tvPhoneCallRate.setText(rate.landlineRate);
            binding.tvMobileCallRate.setText(rate.mobileRate);
            binding.tvMessageRate.setText(rate.smsRate);
            binding.rateHolder.setVisibility(View.VISIBLE);
            binding.drawUp.setVisibility(View.VISIBLE);
            binding.dropDownBtn.setVisibility(View.GONE);
        });
    }

    /** The request failed with this message (may be null). */
    public void h(String error) {
        if (a != 4) {
            return;
        }
        RateViewHolder holder = (RateViewHolder) b;
        Country country = (Country) c;
        holder.itemView.post(() -> {
            RateListItemBinding binding = holder.binding;
            binding.progressBar.setVisibility(View.GONE);
            binding.rateHolder.setVisibility(View.GONE);
            binding.drawUp.setVisibility(View.GONE);
            binding.dropDownBtn.setVisibility(View.VISIBLE);
        });
        ToastHelper.toast(country.name + ": " + (error == null ? "" : error));
    }
}
