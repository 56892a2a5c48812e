/*
 * The adapter keeps the offered numbers in dids and the checked one in selectedDid. setDids
 * replaces the list and onDidClick changes the choice. Both then redraw every row, because the old
 * and new checked rows can be anywhere in the list.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.add;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ClickDispatcher;

import com.solnetro.base.data.model.did.DIDV3;

import java.util.ArrayList;
import java.util.List;

/**
 * The DID numbers offered for purchase, one checkable row per number; a tap
 * (ClickDispatcher kind 3) makes that number the chosen one.
 */
public final class AvailAbleDidAdapter extends RecyclerView.Adapter<AvailAbleDidAdapter.Holder> {

    /**
     * The list object is never swapped; setDids replaces its contents in place.
     */
    public final List<DIDV3> dids = new ArrayList<>();
    /** The chosen number, or null while none is chosen. */
    public DIDV3 selectedDid;

    /**
     * Static, so the click dispatcher can call it with the adapter and the tapped number.
     */
    public static void onDidClick(AvailAbleDidAdapter adapter, DIDV3 did) {
        adapter.selectedDid = did;
        adapter.notifyDataSetChanged();
    }

    public void setDids(List<DIDV3> list) {
        dids.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            dids.addAll(list);
        }
        // A chosen number that is no longer offered is dropped.
        if (selectedDid != null && !dids.contains(selectedDid)) {
            selectedDid = null;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform single-choice row has a CheckedTextView as text1, which Holder expects.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DIDV3 did = dids.get(position);
        holder.text.setText(did.getDidNumber());
        // The comparison is by reference, so only the exact object held in selectedDid shows as
        // checked.
        holder.text.setChecked(did == selectedDid);
        // A new listener on every bind means a recycled row always carries the number at its
        // current position.
        holder.itemView.setOnClickListener(new ClickDispatcher(3, this, did));
    }

    @Override
    public int getItemCount() {
        return dids.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final CheckedTextView text;

        public Holder(View view) {
            super(view);
            text = view.findViewById(android.R.id.text1);
        }
    }
}
