package com.elvalio.itelmobiledialer.contact.list.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem;
import com.elvalio.itelmobiledialer.contact.picker.ContactDiffCallback;
import com.elvalio.itelmobiledialer.types.ContactType;

/**
 * Paged adapter of the contact list. A row not loaded yet (null item) gets the empty row; a
 * loaded one a QueryBaseViewHolder, whose letter header shows where the first letter of the name
 * changes from the row above.
 */
@SuppressWarnings("unchecked")
public class ContactListAdapter extends PagingDataAdapter<QueryContactListItem, RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_CONTACT = 1;

    public final ContactType contactType;

    public ContactListAdapter(ContactType contactType) {
        super(new ContactDiffCallback(0));
        this.contactType = contactType;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? VIEW_TYPE_EMPTY : VIEW_TYPE_CONTACT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_EMPTY) {
            return new EmptyContactViewHolder(inflater.inflate(R.layout.empty_contact_layout, parent, false));
        }
        View view = inflater.inflate(R.layout.contact_list_single_item_original, parent, false);
        return new QueryBaseViewHolder(view, contactType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyContactViewHolder) {
            ((EmptyContactViewHolder) holder).bindView();
            return;
        }
        QueryContactListItem item = getItem(position);
        // peek does not trigger a page load for the row above.
        QueryContactListItem previous = position > 0 ? peek(position - 1) : null;
        boolean showHeader = item != null && (previous == null || !firstLetter(previous.name).equals(firstLetter(item.name)));
        ((QueryBaseViewHolder) holder).bindView(item, showHeader);
    }

    private static String firstLetter(String name) {
        return TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase();
    }
}
