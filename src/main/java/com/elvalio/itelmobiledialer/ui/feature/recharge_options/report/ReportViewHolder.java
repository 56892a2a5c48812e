/*
 * Caches the four TextViews of one report row, found once when the row is inflated, so
 * ReportAdapter can refill a recycled row without searching the view tree again.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report;

import android.view.View;
import android.widget.TextView;

import com.nurutalk.app.R;

public final class ReportViewHolder {
    public final TextView rechargeType;
    public final TextView date;
    public final TextView amount;
    public final TextView transactionId;

    public ReportViewHolder(View view) {
        this.rechargeType = view.findViewById(R.id.rechargeType);
        this.date = view.findViewById(R.id.date);
        this.amount = view.findViewById(R.id.amount);
        this.transactionId = view.findViewById(R.id.transactionID);
    }
}
