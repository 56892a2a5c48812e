/*
 * Implements the contact picker's OnContactPickedListener for a P2PCallActivity, sending each pick
 * result to the add, transfer or share handler selected by action. Both lists are passed on as
 * they are, only cast from List to ArrayList.
 */
package com.solnetro.base.callrtc.ui;

import com.elvalio.itelmobiledialer.contact.picker.OnContactPickedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards picked contacts to the {@link P2PCallActivity} handler selected by {@code action}.
 */
public final class ContactPickedHandler implements OnContactPickedListener {
    public final int action;
    public final P2PCallActivity activity;

    public ContactPickedHandler(P2PCallActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onContactPicked(List selectedContacts, List phoneNumbers) {
        switch (this.action) {
            case 0: {
                P2PCallActivity.onContactsPickedForAdd(this.activity, (ArrayList) selectedContacts, (ArrayList) phoneNumbers);
                break;
            }
            case 1: {
                P2PCallActivity.onContactsPickedForTransfer(this.activity, (ArrayList) selectedContacts, (ArrayList) phoneNumbers);
                break;
            }
            // Action 2 and any value other than 0 and 1 take the share path.
            default: {
                P2PCallActivity.onContactsPickedForShare(this.activity, (ArrayList) selectedContacts, (ArrayList) phoneNumbers);
            }
        }
    }
}
