/*
 * Binds each RateListSingleItem to a row and turns taps into a cycle of three states kept on the
 * item itself: collapsed, expanded, or fetching. All row visibilities and the detailsShowing,
 * dataFetched and inProgressingMode flags live on the item, so toggle changes the item and then
 * asks for that row to be rebound. The fetch's response, together with the host and the country
 * name, goes to an i_2 that is run in Ion's callback.
 */
package hk;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.camera2.internal.i_2;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.ui2.rates.RateListCallbacks;
import com.koushikdutta.ion.Ion;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.rates.RateListSingleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The countries of the rate list (RateListActivityKt), with a letter header over the first
 * country of each letter. A row tapped fetches its country's rates from the billing server
 * (api/getRates.jsp), which RateApi.fetchRates reads for the host; a row showing its rates folds
 * up when tapped again.
 */
public final class RateListAdapter extends RecyclerView.Adapter<RateListAdapter.Holder> {
    private final RateListCallbacks host;
    /**
     * toggle refreshes the row at item.index, so each item's index has to equal its position in
     * this list, or a different row is redrawn.
     */
    public List<RateListSingleItem> items = new ArrayList<>();

    public RateListAdapter(RateListCallbacks host) {
        this.host = host;
    }

    /**
     * Keeps no view references, so onBindViewHolder looks every view up with findViewById on each
     * bind.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through data binding but keeps only the root view; the binding object itself is
        // dropped.
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.rate_list_single_country_kt, parent, false).getRoot());
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RateListSingleItem item = items.get(position);
        View row = holder.itemView;
        TextView header = row.findViewById(R.id.tvHeader);
        header.setText(item.header);
        // A null header hides the header view, so only rows whose item carries a header show a
        // letter.
        header.setVisibility(item.header == null ? View.GONE : View.VISIBLE);
        ((ImageView) row.findViewById(R.id.ivFlag)).setImageResource(item.flagDrawableId);
        ((TextView) row.findViewById(R.id.tvCountryName)).setText(item.name + " (+" + item.dialingCode + ")");
        ((TextView) row.findViewById(R.id.tvMobileCallRate)).setText(item.mobilePhoneRate);
        ((TextView) row.findViewById(R.id.tvPhoneCallRate)).setText(item.landPhoneRate);
        ((TextView) row.findViewById(R.id.tvMessageRate)).setText(item.smsRate);
        // Visibilities come from the item, so a recycled row shows the state of the item now bound
        // to it, not of the row's previous item.
        row.findViewById(R.id.progressBar).setVisibility(item.progressingViewVisibility);
        row.findViewById(R.id.drawUp).setVisibility(item.upArrowVisibility);
        row.findViewById(R.id.dropDownBtn).setVisibility(item.downArrowVisibility);
        row.findViewById(R.id.rateHolder).setVisibility(item.rateHolderVisibility);
        // The listener is replaced on every bind, so it always captures the item currently shown.
        row.setOnClickListener(v -> toggle(v, item));
    }

    private void toggle(View row, RateListSingleItem item) {
        // Taps during a fetch are ignored, so an item has at most one request in flight from here.
        if (item.inProgressingMode) {
            return;
        }
        // Expanded rows collapse; collapsed rows with rates already fetched expand without a
        // request; any other row starts a fetch.
        if (item.detailsShowing) {
            item.setDetailsShowing(false);
            item.setRateHolderVisibility(View.GONE);
            item.setUpArrowVisibility(View.GONE);
            item.setDownArrowVisibility(View.VISIBLE);
        } else if (item.dataFetched) {
            item.setDetailsShowing(true);
            item.setRateHolderVisibility(View.VISIBLE);
            item.setUpArrowVisibility(View.VISIBLE);
            item.setDownArrowVisibility(View.GONE);
        } else {
            // Nothing in this method clears inProgressingMode or sets dataFetched after the
            // request.
            item.setInProgressingMode(true);
            item.setProgressingViewVisibility(View.VISIBLE);
            item.setDownArrowVisibility(View.GONE);
            // Both values are URL-encoded, so a name like "Trinidad & Tobago" becomes
            // "Trinidad%20%26%20Tobago" and cannot split the query.
            String url = ApiClient.baseUrl + "/api/getRates.jsp?username=" + Uri.encode(ApiClient.username)
                    + "&country=" + Uri.encode(item.name);
            Ion.with(row.getContext()).load(url).asString().withResponse()
                    .setCallback((error, response) -> new i_2(response, 11, host, item.name).run());
        }
        // Runs after each of the three branches, so the row is redrawn with the visibilities just
        // set.
        notifyItemChanged(item.index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
