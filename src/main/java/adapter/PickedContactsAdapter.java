/*
 * Keeps no list of its own. The count and each name are read from the MessageForwardSelectedItems
 * singleton at the moment of binding, so the strip shows whatever that list holds then. After the
 * list changes, the adapter has to be notified, or the shown rows can disagree with the count.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.solnetro.base.im.forward.MessageForwardSelectedItems;

/** The strip of contacts picked on the share screen, one name each. */
public final class PickedContactsAdapter extends RecyclerView.Adapter<PickedContactsAdapter.Holder> {

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            // The row layout is the in-app purchase item, and only its textView1 is used.
            name = view.findViewById(R.id.textView1);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.google_in_app_purchase_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(MessageForwardSelectedItems.getInstance().getSelectedItemList().get(position).getDisplayName());
    }

    @Override
    public int getItemCount() {
        return MessageForwardSelectedItems.getInstance().getSelectedItemList().size();
    }
}
