/*
 * Shows the user's DIDs as radio rows and checks the row whose number equals currentCallerId. A
 * tap on a row or its radio button passes that row's number and country name to the listener.
 * setItems and setCurrentCallerId each redraw the whole list. Items are copied into the adapter's
 * own list, so changes to the caller's list appear only after another setItems.
 */
package callerid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.solnetro.base.data.model.did.DIDV3;

import java.util.ArrayList;
import java.util.List;

/**
 * The numbers that can be the caller ID (the user's active DIDs), each with its country; the one in
 * use is checked. A tap asks the screen to change the caller ID to that number.
 */
public class CallerIdAdapter extends RecyclerView.Adapter<CallerIdAdapter.Holder> {

    private final CallerIdSelectionListener listener;
    private final List<DIDV3> dids = new ArrayList<>();
    /**
     * Kept non-null so the equals test in onBindViewHolder has a value to compare; a null from
     * setCurrentCallerId also becomes "".
     */
    private String currentCallerId = "";
    /** The radio button of the row that is checked now (null until that row is shown). */
    public CompoundButton selectedButton;

    public CallerIdAdapter(CallerIdSelectionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<DIDV3> items) {
        dids.clear();
        if (items != null) {
            dids.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setCurrentCallerId(String callerId) {
        currentCallerId = callerId == null ? "" : callerId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.caller_id_list_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DIDV3 did = dids.get(position);
        String number = did.getDidNumber();
        // A missing country becomes "", so neither the row text nor the listener gets null as the
        // name.
        String name = did.getCountryName() == null ? "" : did.getCountryName();
        holder.number.setText(number);
        holder.name.setText(name);
        // Set on every bind because row views are recycled: a check left from an earlier number
        // must be cleared. A DID with a null number is never checked.
        holder.selected.setChecked(number != null && number.equals(currentCallerId));
        // This field is only set here, never cleared, so it keeps the button of the last checked
        // row that was bound.
        if (holder.selected.isChecked()) {
            selectedButton = holder.selected;
        }
        View.OnClickListener pick = v -> listener.changeCallerId(number, name);
        holder.itemView.setOnClickListener(pick);
        holder.selected.setOnClickListener(pick);
    }

    @Override
    public int getItemCount() {
        return dids.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView name;
        final RadioButton selected;

        Holder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.callerIdNumber);
            name = itemView.findViewById(R.id.callerIdName);
            selected = itemView.findViewById(R.id.callerIdSelected);
        }
    }
}
