/*
 * Tells a paged list which rows are the same item and which have unchanged content, choosing by
 * the mode fixed at construction. Mode 2 treats items as call log rows; any other mode, 0
 * included, treats them as contact list rows, so items of another type fail the casts.
 */
package com.elvalio.itelmobiledialer.contact.picker;

import androidx.recyclerview.widget.DiffUtil;

import com.solnetro.base.data.db.entities.callLog.QueryContactListItem;
import com.solnetro.base.data.db.entities.callLog.QueryItemCallLogListAsGroup;

import java.util.Objects;

/**
 * Diff callback of the paged contact lists; mode tells which row type the list holds (0: contact
 * list rows, 2: call log rows).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ContactDiffCallback extends DiffUtil.ItemCallback {
    public final int mode;

    public ContactDiffCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (mode) {
            case 2:
                // Objects.equals lets two rows with null callIds count as the same call.
                return Objects.equals(((QueryItemCallLogListAsGroup) oldItem).callId, ((QueryItemCallLogListAsGroup) newItem).callId);
            default: {
                QueryContactListItem oldContact = (QueryContactListItem) oldItem;
                QueryContactListItem newContact = (QueryContactListItem) newItem;
                // Both parts decide identity: one contact with two numbers gives two rows.
                return Objects.equals(oldContact.contactId, newContact.contactId)
                        && Objects.equals(oldContact.processedNumber, newContact.processedNumber);
            }
        }
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (mode) {
            case 2:
                // Relies on the call log row's own equals.
                return oldItem.equals(newItem);
            default: {
                QueryContactListItem oldContact = (QueryContactListItem) oldItem;
                QueryContactListItem newContact = (QueryContactListItem) newItem;
                // Only these fields are compared; a change in any other field does not rebind the
                // row.
                return Objects.equals(oldContact.name, newContact.name)
                        && Objects.equals(oldContact.number, newContact.number)
                        && Objects.equals(oldContact.photoUri, newContact.photoUri)
                        && Objects.equals(oldContact.profileHash, newContact.profileHash)
                        && Objects.equals(oldContact.subscribeNumber, newContact.subscribeNumber)
                        && oldContact.isBlocked == newContact.isBlocked
                        && oldContact.onlineStatus == newContact.onlineStatus;
            }
        }
    }
}
