package com.solnetro.base.data.db.entities.callLog;

/**
 * One row of the contact list query: a phone number of a contact from the contacts table, with its
 * block state and, when the number belongs to an app subscriber, the subscriber's number and
 * online status.
 */
public class QueryContactListItem {
    /** Id of the contact in the phone's address book. */
    public String contactId;
    public String name;
    /** The number as the address book shows it. */
    public String number;
    /** The number as it is dialed. */
    public String phoneNumber;
    /** The number in the app's international form, the key of subscribers and blocks. */
    public String processedNumber;
    public String photoUri;
    public String profilePicture;
    public String profileHash;
    public boolean isBlocked;
    /** The subscriber's number, or null when the number is not an app subscriber. */
    public String subscribeNumber;
    public int onlineStatus;
}
