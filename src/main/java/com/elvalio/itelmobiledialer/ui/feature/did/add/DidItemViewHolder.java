/*
 * Holds the views of one DID list row, looked up once when the holder is built, so the row's
 * number, costs, info button, flag and verification text can be bound without repeated lookups.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;

public final class DidItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView numberText;
    public final TextView costText;
    public final Button infoButton;
    public final ImageView flagImage;
    public final TextView oneTimeCostText;
    public final TextView veriNeededText;

    public DidItemViewHolder(View view) {
        super(view);
        view.findViewById(R.id.did_layout);
        // Each cast assumes the layout declares that id with that widget type, and a mismatch
        // throws ClassCastException. A missing id leaves the field null.
        this.numberText = (TextView) view.findViewById(R.id.did_item_number);
        this.costText = (TextView) view.findViewById(R.id.did_item_cost);
        this.infoButton = (Button) view.findViewById(R.id.show_did_Info);
        this.flagImage = (ImageView) view.findViewById(R.id.flag);
        this.oneTimeCostText = (TextView) view.findViewById(R.id.one_time_setup_cost);
        this.veriNeededText = (TextView) view.findViewById(R.id.is_veri_needed);
    }
}
