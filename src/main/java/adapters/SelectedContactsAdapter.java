/*
 * Keeps its own copy of the picked contacts. setContacts replaces the whole contents and redraws
 * every row, so a later change to the list passed in does not reach the strip. A tap only reports
 * the contact to the ContactPickHost through onContactRemoved. The row stays until setContacts is
 * called with a new list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.solnetro.base.data.db.entities.Contact;

import java.util.ArrayList;
import java.util.List;

import contacts.ContactPickHost;

/** The strip of the contacts picked so far on a contact selection screen, by name; a tap on one removes it. */
public final class SelectedContactsAdapter extends RecyclerView.Adapter<SelectedContactsAdapter.Holder> {
    private final ContactPickHost listener;
    private final List<Contact> contacts = new ArrayList<>();

    public SelectedContactsAdapter(Context context, ContactPickHost listener, int mode) {
        this.listener = listener;
    }

    /**
     * The raw list is taken to hold Contact entries.
     */
    @SuppressWarnings("unchecked")
    public void setContacts(ArrayList list) {
        contacts.clear();
        contacts.addAll(list);
        notifyDataSetChanged();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.textView1);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows reuse the in-app purchase item layout, and only its textView1 is used.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.google_in_app_purchase_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Contact contact = contacts.get(position);
        holder.name.setText(contact.name);
        // The contact is captured at bind time, and rebinding after setContacts gives each row its
        // current contact.
        holder.itemView.setOnClickListener(v -> listener.onContactRemoved(contact));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
}
