/*
 * Lists paged contacts of one type in a RecyclerView built in code, leaving out the given numbers,
 * and keeps the host activity's selection up to date. The selection lives in the host, a
 * ContactPickHost: picked looks a row up in getSelectedContacts by processed number, and a tap
 * calls the host's onContactAdded or onContactRemoved before the row is redrawn. The fragment
 * holds no picks of its own, so the tick drawn at each bind follows what the host reports at that
 * moment.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingDataAdapter;
import androidx.paging.PagingLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.contact.picker.ContactDiffCallback;
import com.elvalio.itelmobiledialer.types.ContactType;
import com.nurutalk.app.R;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem;
import com.solnetro.base.data.db.repo.ContactRepo;

import java.util.Arrays;
import java.util.List;

import contacts.ContactPickHost;

/**
 * The contacts of one kind (argument KEY_CONTACT_TYPE, less KEY_EXCEPTION_CONTACTS) for the screen
 * that hosts it (a ContactPickHost): a tap on a row picks the contact or, when picked, drops
 * it; picked rows carry a tick unless KEY_HIDE_TICK_MARK.
 */
public class ContactSelectionFragment extends Fragment {
    /** The one fragment that the selection screens share. */
    public static ContactSelectionFragment instance;

    /**
     * Set in onCreateView to the contact adapter; onRowClicked redraws tapped rows through it.
     */
    public RecyclerView.Adapter<?> contactAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        ContactType type = (ContactType) arguments.getSerializable("KEY_CONTACT_TYPE");
        String[] exceptions = arguments.getStringArray("KEY_EXCEPTION_CONTACTS");
        // Null when the argument is absent, so the query excludes no numbers.
        List<String> exceptList = exceptions == null ? null : Arrays.asList(exceptions);
        RecyclerView list = new RecyclerView(requireContext());
        list.setId(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // getBoolean gives false for an absent key, so ticks show unless the argument asks to hide
        // them.
        ContactAdapter adapter = new ContactAdapter(arguments.getBoolean("KEY_HIDE_TICK_MARK"));
        contactAdapter = adapter;
        list.setAdapter(adapter);
        Pager<Integer, QueryContactListItem> pager = new Pager<>(new PagingConfig(20),
                () -> ContactRepo.get().getPagedContacts(null, type, exceptList));
        // Pages are observed only while the view lives and go into the adapter created for that
        // view.
        PagingLiveData.getLiveData(pager).observe(getViewLifecycleOwner(), data -> adapter.submitData(getLifecycle(), data));
        return list;
    }

    /** The picked contact of the row's number, or null. */
    private Contact picked(QueryContactListItem item) {
        // The host activity must implement ContactPickHost, and each of its selected items must be
        // a Contact, or the casts throw. The list is scanned once for each bind and each tap.
        for (Object o : ((ContactPickHost) requireActivity()).getSelectedContacts()) {
            Contact contact = (Contact) o;
            // A row without a processed number never matches, so it can't show as picked and a tap
            // adds it again.
            if (item.processedNumber != null && item.processedNumber.equals(contact.processedNumber)) {
                return contact;
            }
        }
        return null;
    }

    private void onRowClicked(QueryContactListItem item, int position) {
        ContactPickHost listener = (ContactPickHost) requireActivity();
        Contact contact = picked(item);
        // A tap toggles: a contact already picked is removed from the host, any other is added.
        if (contact != null) {
            listener.onContactRemoved(contact);
        } else {
            // The new Contact copies the row's identity, number and picture fields; its other
            // fields keep their defaults.
            contact = new Contact();
            contact.contactId = item.contactId;
            contact.name = item.name;
            contact.number = item.number;
            contact.phoneNumber = item.phoneNumber;
            contact.processedNumber = item.processedNumber;
            contact.photoUri = item.photoUri;
            contact.profilePicture = item.profilePicture;
            contact.profileHash = item.profileHash;
            listener.onContactAdded(contact);
        }
        // Rebinding the row redraws its tick from the host's updated selection.
        contactAdapter.notifyItemChanged(position);
    }

    @SuppressWarnings("unchecked")
    private final class ContactAdapter extends PagingDataAdapter<QueryContactListItem, ContactAdapter.Holder> {
        private final boolean hideTickMark;

        ContactAdapter(boolean hideTickMark) {
            super(new ContactDiffCallback(0));
            this.hideTickMark = hideTickMark;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.contact_picker_list_single_item_original, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            QueryContactListItem item = getItem(position);
            if (item == null) {
                return;
            }
            holder.nameText.setText(item.name);
            holder.numberText.setText(item.number);
            holder.tick.setImageResource(R.drawable.ic_check);
            // The tick shows only when ticks aren't hidden and the host holds a contact with the
            // row's processed number.
            holder.tick.setVisibility(!hideTickMark && picked(item) != null ? View.VISIBLE : View.GONE);
            // The position is read at click time, since rows can move after they are bound.
            holder.itemView.setOnClickListener(v -> onRowClicked(item, holder.getBindingAdapterPosition()));
        }

        final class Holder extends RecyclerView.ViewHolder {
            final TextView nameText;
            final TextView numberText;
            final ImageView tick;

            Holder(View view) {
                super(view);
                nameText = view.findViewById(R.id.nameText);
                numberText = view.findViewById(R.id.numberText);
                // The tick uses the shared row layout's statusIcon view.
                tick = view.findViewById(R.id.statusIcon);
            }
        }
    }
}
