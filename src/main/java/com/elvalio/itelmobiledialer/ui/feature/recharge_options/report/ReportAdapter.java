/*
 * Backs a list view of ReportObj records. It inflates a row layout or reuses a recycled one, then
 * fills the row's four text fields from the record at that position.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report;

import settings.AppConfig;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.model.ReportObj;

import java.util.ArrayList;

public final class ReportAdapter extends BaseAdapter {
    /**
     * Must be assigned before the adapter is used, since getCount and getItem read it directly.
     * The fragment sets an empty list.
     */
    public ArrayList items;

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // Ids are plain positions, not stable per record, so they change whenever the list order
        // changes.
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ReportViewHolder holder = null;
        View view;
        if (convertView == null) {
            // A new row's holder is stored as the view's tag, so a recycled convertView gives its
            // holder back without new lookups.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_card_number_individual, (ViewGroup) null);
            holder = new ReportViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            Object tag = convertView.getTag();
            holder = (ReportViewHolder) tag;
        }

        String format;
        // The config flag picks the second line: the formatted transaction id through the trnx_id
        // pattern, or the description through trnx_info.
        if (AppConfig.showTransactionId) {
            holder.rechargeType.setText(((ReportObj) this.items.get(position)).getGatewayType());
            format = String.format(Supplier.getString(R.string.trnx_id), ((ReportObj) this.items.get(position)).getFormattedTransactionID());
            holder.transactionId.setText(format);
        } else {
            holder.rechargeType.setText(((ReportObj) this.items.get(position)).getGatewayType());
            format = String.format(Supplier.getString(R.string.trnx_info), ((ReportObj) this.items.get(position)).getDescription());
            holder.transactionId.setText(format);
        }

        holder.date.setText(((ReportObj) this.items.get(position)).getDate());
        format = ((ReportObj) this.items.get(position)).getFormattedAmount();
        holder.amount.setText(format);
        return view;
    }
}
