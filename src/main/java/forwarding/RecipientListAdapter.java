/*
 * Shows forward recipients in a RecyclerView and lets a tap toggle one through the host screen.
 * setItems copies a list in, onBindViewHolder draws each row and checks it when the shared
 * MessageForwardSelectedItems list holds the item, and the click hands the item to the host's
 * updateSelection before redrawing the row.
 */
package forwarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.solnetro.base.data.db.entities.chat.MessageForwardSingleItem;
import com.solnetro.base.im.forward.MessageForwardSelectedItems;

import java.util.ArrayList;
import java.util.List;

/** A recipient list of the forward screen (recent chats or other contacts): a tap picks or drops the row's recipient. */
public final class RecipientListAdapter extends RecyclerView.Adapter<RecipientListAdapter.Holder> {
    private final RecipientPickHost callback;
    public final boolean recent;
    private final List<MessageForwardSingleItem> items = new ArrayList<>();

    public RecipientListAdapter(RecipientPickHost callback, boolean recent) {
        this.callback = callback;
        this.recent = recent;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list don't
     * reach it; a null list leaves no rows.
     */
    public void setItems(List<MessageForwardSingleItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView number;
        final CheckBox picked;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.nameText);
            number = view.findViewById(R.id.numberText);
            picked = view.findViewById(R.id.checkBox);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.forward_recipient_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MessageForwardSingleItem item = items.get(position);
        holder.name.setText(item.getDisplayName());
        // Group rows get an empty number line, and user rows show their number.
        holder.number.setText(item.groupId == null ? item.number : "");
        // The check state comes from the shared selection rather than from this adapter, so every
        // list showing an item agrees on it; contains relies on the item's equals.
        holder.picked.setChecked(MessageForwardSelectedItems.getInstance().getSelectedItemList().contains(item));
        holder.itemView.setOnClickListener(v -> {
            callback.updateSelection(item);
            // The position is read when the click happens, because the row may have moved since it
            // was bound.
            notifyItemChanged(holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
