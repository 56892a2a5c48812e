/*
 * Handles the actions offered for a directory search result on the emergency contacts screen, with
 * the owning activity as context and the contact's processed number as input. Calling starts a
 * call. Messaging opens a chat window unless that number equals the stored user name, in which
 * case a long toast is shown instead.
 */
package com.elvalio.itelmobiledialer.ui.activity.emergency_contacts;

import app.settings.AppFlags2;

import android.widget.Toast;

import com.bumptech.glide.c_2;
import com.nurutalk.app.R;
import com.solnetro.base.data.db.entities.contact.DirectorySearchContact;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.chat_window.Switcher;
import com.elvalio.itelmobiledialer.contact.directorysearch.DirectorySearchFragment;
import com.elvalio.itelmobiledialer.util.CallUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ContactActionListener implements DirectorySearchFragment.OnItemClick {
    /**
     * Context for every action; set once in the constructor.
     */
    public final EmergencyContactsActivity activity;

    public ContactActionListener(EmergencyContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAddToContact(DirectorySearchContact contact) {
        String number = contact.processedNumber;
        c_2.p(activity, number, false);
    }

    @Override
    public final void onCall(DirectorySearchContact contact) {
        String number = contact.processedNumber;
        CallUtil.startCall(activity, number, true);
    }

    @Override
    public final void onMessage(DirectorySearchContact contact) {
        // Intrinsics.areEqual tolerates nulls, so a missing user name or number simply counts as
        // different and the chat opens.
        if (!Intrinsics.areEqual(PreferenceDataManager.getUserName(), contact.processedNumber)) {
            // The encryption setting comes from the global AppFlags2.defaultEncrypted, not from
            // anything on the contact.
            Switcher.switchToChatWindow(activity, contact.processedNumber, false, false, false, AppFlags2.defaultEncrypted);
        } else {
            Toast.makeText(activity, R.string.you_shall_not_be_able_send_message_to_yourself, Toast.LENGTH_LONG).show();
        }
    }
}
