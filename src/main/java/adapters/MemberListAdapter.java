/*
 * Lists the given contacts in order, using the platform's two-line row. The list is held by
 * reference and exposed as members, so code that adds or removes entries must notify the adapter
 * afterwards.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.data.db.entities.Contact;

import java.util.List;

/** The members chosen for a new broadcast list: one row each, name and number. */
public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.Holder> {
    public final List<Contact> members;

    public MemberListAdapter(List<Contact> members) {
        this.members = members;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A contact with a null name shows its phone number on both lines.
        Contact contact = members.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(contact.name != null ? contact.name : contact.phoneNumber);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(contact.phoneNumber);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * Holds no views of its own, so text1 and text2 are looked up again on each bind.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
