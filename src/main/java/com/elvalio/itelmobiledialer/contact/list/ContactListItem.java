package com.elvalio.itelmobiledialer.contact.list;

import android.text.TextUtils;
import android.view.View;

import com.nurutalk.app.R;

/**
 * One row of a contact list, as the list rows (contact/list/adapter/BaseViewHolder) show it: the
 * contact's name, picture and numbers, whether it is an app user (subscriberId), blocked or the
 * support contact, its presence icon and the letter header above it.
 */
public class ContactListItem {
    public String contactId;
    public String name;
    /** The number as it is dialed. */
    public String phoneNumber;
    /** The number as the address book holds it. */
    public String contactNumber;
    /** The number as the row shows it. */
    public String displayNumber;
    /** The app user's id; empty for a contact who is no app user. */
    public String subscriberId;
    public String imagePath;
    public String headerCharacter;
    /** View.VISIBLE on the first row of its letter, else View.GONE. */
    public int headerVisibility = View.GONE;
    public boolean isBlocked;
    public boolean isSupport;
    public int onlineStatusIcon = R.drawable.ic_presence_offline;

    /** The name, or the number when the contact has none. */
    public String displayName() {
        return TextUtils.isEmpty(name) ? displayNumber : name;
    }
}
